/*
 * Adapter item for a reply from the developer side. bindViews looks up the one text view in the
 * umeng_fb_dev_reply layout once, and handleData then writes each reply's content into it.
 */
package com.belrofen.sport.feedback;

import android.view.View;
import android.widget.TextView;

import com.belrofen.sport.R;
import com.belrofen.sport.adapter.item.AdapterItem;
import com.umeng.fb.model.Reply;

public class DevReplyItem implements AdapterItem<Reply> {

    TextView textMsgTv;

    @Override
    public int getLayoutResId() {
        return R.layout.umeng_fb_dev_reply;
    }

    @Override
    public void bindViews(View root) {
        textMsgTv = (TextView) root.findViewById(R.id.dev_textMsg_textView);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(Reply reply, int position) {
        textMsgTv.setText(reply.content);
    }
}
