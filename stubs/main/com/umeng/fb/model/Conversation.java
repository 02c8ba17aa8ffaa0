/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves; its feedback
 * service is not rebuilt. The conversation is kept on the device (SharedPreferences, as JSON); a
 * sync sends the user replies that wait, which with no service here means marking them sent once
 * the main thread comes round to it. No developer reply arrives by itself.
 */
package com.umeng.fb.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private static final String PREFERENCES = "umeng_fb_conversation";
    private static final String KEY_REPLIES = "replies";

    public interface SyncListener {
        void onReceiveDevReply(List<Reply> replyList);

        void onSendUserReply(List<Reply> replyList);
    }

    private final SharedPreferences mPreferences;
    private final List<Reply> mReplyList;

    public Conversation(Context context) {
        mPreferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        List<Reply> stored = new Gson().fromJson(mPreferences.getString(KEY_REPLIES, "[]"),
                new TypeToken<List<Reply>>() { }.getType());
        mReplyList = stored;
    }

    public List<Reply> getReplyList() {
        return mReplyList;
    }

    public void addUserReply(String content) {
        addReply(new Reply(content, Reply.TYPE_USER_REPLY, Reply.CONTENT_TYPE_TEXT_REPLY, Reply.STATUS_WILL_SENT));
    }

    public void addReply(Reply reply) {
        mReplyList.add(reply);
        save();
    }

    public void sync(final SyncListener listener) {
        final List<Reply> sending = new ArrayList<>();
        for (Reply reply : mReplyList) {
            if (Reply.TYPE_USER_REPLY.equals(reply.type) && !Reply.STATUS_SENT.equals(reply.status)) {
                reply.status = Reply.STATUS_SENDING;
                sending.add(reply);
            }
        }
        save();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Reply reply : sending) {
                    reply.status = Reply.STATUS_SENT;
                }
                save();
                if (listener != null) {
                    listener.onSendUserReply(sending);
                    // This is always an empty list, so a listener's developer-reply branch never
                    // gets anything to show; a Umeng sync fills it with replies from the service.
                    listener.onReceiveDevReply(new ArrayList<Reply>());
                }
            }
        });
    }

    private void save() {
        mPreferences.edit().putString(KEY_REPLIES, new Gson().toJson(mReplyList)).apply();
    }
}
