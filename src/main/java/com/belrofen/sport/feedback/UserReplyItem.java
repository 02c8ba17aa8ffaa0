/*
 * Renders one reply sent by the user: a text or image body plus a send-status indicator. bindViews
 * caches the context and views once. handleData then picks the body by content type and shows the
 * spinner or error icon by status. Image replies are drawn through UMengImageUtil at a size equal
 * to the screen's shorter side.
 */
package com.belrofen.sport.feedback;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrofen.sport.R;
import com.belrofen.sport.adapter.item.AdapterItem;
import com.umeng.fb.model.Reply;

import kale.sdk.umeng.fb.UMengImageUtil;

public class UserReplyItem implements AdapterItem<Reply> {

    private Context context;
    TextView textMsgTv;
    ImageView photoMsgIv;
    ImageView msgErrorIv;
    ProgressBar msgSendingPb;

    @Override
    public int getLayoutResId() {
        return R.layout.umeng_fb_user_reply;
    }

    @Override
    public void bindViews(View root) {
        // The context is kept for image loading and screen measuring in setContent.
        context = root.getContext();
        textMsgTv = (TextView) root.findViewById(R.id.textMsg_textView);
        photoMsgIv = (ImageView) root.findViewById(R.id.photoMsg_imageView);
        msgErrorIv = (ImageView) root.findViewById(R.id.msg_error_imageView);
        msgSendingPb = (ProgressBar) root.findViewById(R.id.msg_progressBar);
    }

    @Override
    public void setViews() {
    }

    @Override
    public void handleData(Reply reply, int position) {
        setContent(reply);
        setHint(reply.status);
    }

    private void setContent(Reply reply) {
        switch (reply.content_type) {
            case "text_reply":
                photoMsgIv.setVisibility(View.GONE);
                textMsgTv.setVisibility(View.VISIBLE);
                textMsgTv.setText(reply.content);
                break;
            case "image_reply":
                textMsgTv.setVisibility(View.GONE);
                photoMsgIv.setVisibility(View.VISIBLE);
                UMengImageUtil.setImageToView(context, reply, photoMsgIv, getPhotoSize(context));
                break;
            // Audio replies change neither view, so both keep whatever visibility this item had
            // from its last binding.
            case "audio_reply":
                break;
        }
    }

    private void setHint(String status) {
        // Statuses other than the four listed leave both indicators unchanged.
        switch (status) {
            case "not_sent":
                msgSendingPb.setVisibility(View.GONE);
                msgErrorIv.setVisibility(View.VISIBLE);
                break;
            case "sending":
            // Sends that are in progress or queued both show the spinner.
            case "will_sent":
                msgSendingPb.setVisibility(View.VISIBLE);
                msgErrorIv.setVisibility(View.GONE);
                break;
            case "sent":
                msgSendingPb.setVisibility(View.GONE);
                msgErrorIv.setVisibility(View.GONE);
                break;
        }
    }

    private int getPhotoSize(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // Returns the shorter screen side: 1080x1920 in portrait and 1920x1080 in landscape both
        // give 1080.
        return metrics.widthPixels > metrics.heightPixels ? metrics.heightPixels : metrics.widthPixels;
    }
}
