/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves; its feedback
 * service is not rebuilt. The agent holds the app's one conversation.
 */
package com.umeng.fb;

import android.content.Context;

import com.umeng.fb.model.Conversation;

/**
 * Umeng's agent also has startFeedbackActivity, which opens its own screen; that method is not
 * here.
 */
public class FeedbackAgent {
    private final Conversation mConversation;

    public FeedbackAgent(Context context) {
        mConversation = new Conversation(context.getApplicationContext());
    }

    public Conversation getDefaultConversation() {
        return mConversation;
    }

    public void sync() {
        mConversation.sync(null);
    }
}
