/*
 * Builds a two-type reply adapter and ties it to the feedback conversation held by the base
 * presenter. initAdapter must run before loadData or onNotifyDataChanged, because both use the
 * adapter field it assigns.
 */
package com.belrofen.sport.feedback;

import android.support.annotation.NonNull;

import com.belrofen.sport.adapter.CommonAdapter;
import com.belrofen.sport.adapter.item.AdapterItem;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;

import java.util.List;

import kale.sdk.umeng.fb.AbstractUMengFbPresenter;

public class UmFbPresenter extends AbstractUMengFbPresenter {

    private CommonAdapter<Reply> adapter;

    public UmFbPresenter(FeedbackAgent agent) {
        super(agent);
    }

    public void loadData() {
        // Fills the adapter with the conversation's current reply list, then redraws.
        adapter.setData(getConversation().getReplyList());
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onNotifyDataChanged(List<Reply> conversationList, boolean isDevReply) {
        adapter.notifyDataSetChanged();
    }

    public CommonAdapter<Reply> initAdapter() {
        adapter = new CommonAdapter<Reply>(null, 2) {
            @Override
            public Object getItemType(Reply reply) {
                // A type of "dev_reply" maps to DevReplyItem; every other type, for example
                // "user_reply", maps to UserReplyItem.
                return reply.type.equals("dev_reply") ? "dev_reply" : "user_reply";
            }

            @NonNull
            @Override
            public AdapterItem<Reply> createItem(Object type) {
                return type.equals("dev_reply") ? new DevReplyItem() : new UserReplyItem();
            }
        };
        return adapter;
    }
}
