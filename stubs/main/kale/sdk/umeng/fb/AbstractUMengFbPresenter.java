/*
 * Stand-in for kale.sdk.umeng.fb, the small library over the Umeng feedback SDK that no registry
 * serves: a presenter of the default conversation that sends, syncs and tells its subclass when
 * the conversation changes.
 */
package kale.sdk.umeng.fb;

import android.app.Activity;
import android.content.Intent;

import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Conversation;
import com.umeng.fb.model.Reply;

import java.util.List;

public abstract class AbstractUMengFbPresenter {
    private final Conversation mConversation;

    public AbstractUMengFbPresenter(FeedbackAgent agent) {
        mConversation = agent.getDefaultConversation();
    }

    protected abstract void onNotifyDataChanged(List<Reply> conversationList, boolean isDevReply);

    public Conversation getConversation() {
        return mConversation;
    }

    public void sendTextToDev(String text) {
        mConversation.addUserReply(text);
        onNotifyDataChanged(mConversation.getReplyList(), false);
        syncToUmeng();
    }

    public void syncToUmeng() {
        mConversation.sync(new Conversation.SyncListener() {
            @Override
            public void onReceiveDevReply(List<Reply> replyList) {
                if (!replyList.isEmpty()) {
                    onNotifyDataChanged(mConversation.getReplyList(), true);
                }
            }

            @Override
            public void onSendUserReply(List<Reply> replyList) {
                onNotifyDataChanged(mConversation.getReplyList(), false);
            }
        });
    }

    /** A picture picked for the conversation comes back here and is sent as an image reply. */
    public void handlerOnActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            mConversation.addReply(new Reply(data.getData().toString(), Reply.TYPE_USER_REPLY,
                    Reply.CONTENT_TYPE_IMAGE_REPLY, Reply.STATUS_WILL_SENT));
            onNotifyDataChanged(mConversation.getReplyList(), false);
            syncToUmeng();
        }
    }
}
