/*
 * Opens the feedback screen from the main screen's drawer entry, then checks how typing, the send
 * button and Enter add a reply to the conversation list. A pull on the swipe layout syncs pending
 * replies, which turns off a row's progress bar and leaves its error icon hidden. The conversation
 * is stored in the umeng_fb_conversation shared preferences under replies, so a second activity
 * instance reads back what the first one wrote, and a test can seed it before the screen opens.
 */
package com.belrofen.sport.feedback;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrofen.sport.AppTestCase;
import com.belrofen.sport.R;
import com.belrofen.sport.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class FeedbackTest extends AppTestCase {

    /** Opens the feedback screen from the drawer's feedback entry. */
    private static UMengFbActivity openFeedback() throws Exception {
        MainActivity main = startMain();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.action_feedback, 0);
        // The drawer action only starts the activity; the screen is then built from the intent it
        // started, so whatever that intent carries reaches the feedback screen.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(UMengFbActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UMengFbActivity.class, intent).setup().get();
    }

    private static ListView conversation(UMengFbActivity activity) {
        return (ListView) activity.findViewById(R.id.fb_conversation_listView);
    }

    private static View reply(UMengFbActivity activity, int position) {
        ListView list = conversation(activity);
        // Asks the adapter for a fresh row view rather than a laid-out child, so a row can be read
        // even when the list has not been measured.
        return list.getAdapter().getView(position, null, list);
    }

    private static void pressEnter(EditText input) {
        // Both down and up are sent, in the order a key press delivers them.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void sendIsEnabledByTextAndSendingAddsTheReplyThatAPullSyncsAsSent() throws Exception {
        UMengFbActivity activity = openFeedback();
        EditText input = (EditText) activity.findViewById(R.id.inputBox_editText);
        Button send = (Button) activity.findViewById(R.id.sendMsg_button);
        // Send stays disabled while the box is empty.
        assertFalse(send.isEnabled());
        input.setText("Great app");
        assertTrue(send.isEnabled());
        send.performClick();
        assertEquals("", input.getText().toString());
        assertEquals(1, conversation(activity).getAdapter().getCount());
        View row = reply(activity, 0);
        assertEquals("Great app", ((TextView) row.findViewById(R.id.textMsg_textView)).getText().toString());
        // A reply just sent shows a progress bar until a sync marks it sent.
        assertEquals(View.VISIBLE, row.findViewById(R.id.msg_progressBar).getVisibility());

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
        // The refresh listener is read from the mListener field by reflection; calling onRefresh
        // on it acts as a pull without a touch gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // The row is rebuilt on each check, since a view taken before the sync would not reflect
        // the new status.
        waitFor(() -> reply(activity, 0).findViewById(R.id.msg_progressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, reply(activity, 0).findViewById(R.id.msg_error_imageView).getVisibility());
    }

    @Test
    public void enterSendsTextButNotAnEmptyBox() throws Exception {
        UMengFbActivity activity = openFeedback();
        EditText input = (EditText) activity.findViewById(R.id.inputBox_editText);
        pressEnter(input);
        assertEquals(0, conversation(activity).getAdapter().getCount());
        input.setText("By enter");
        pressEnter(input);
        assertEquals(1, conversation(activity).getAdapter().getCount());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void theConversationWithDeveloperRepliesIsKeptAcrossOpenings() throws Exception {
        // A stored developer reply, written before the screen opens, must appear as row 0 in the
        // developer text view.
        RuntimeEnvironment.getApplication().getSharedPreferences("umeng_fb_conversation", Context.MODE_PRIVATE).edit()
                .putString("replies", "[{\"content\":\"Thanks!\",\"type\":\"dev_reply\",\"content_type\":\"text_reply\",\"status\":\"sent\"}]")
                .commit();
        UMengFbActivity activity = openFeedback();
        assertEquals("Thanks!", ((TextView) reply(activity, 0).findViewById(R.id.dev_textMsg_textView)).getText().toString());
        ((EditText) activity.findViewById(R.id.inputBox_editText)).setText("You're welcome");
        activity.findViewById(R.id.sendMsg_button).performClick();

        // A new instance, built without the drawer intent, reads the stored conversation: the
        // seeded reply first, then the one just sent.
        UMengFbActivity again = Robolectric.buildActivity(UMengFbActivity.class).setup().get();
        assertEquals(2, conversation(again).getAdapter().getCount());
        assertEquals("You're welcome", ((TextView) reply(again, 1).findViewById(R.id.textMsg_textView)).getText().toString());
    }
}
