/*
 * Robolectric tests of the YouTube player screens and the WeChat entry screen, run against the
 * stub YouTube classes. The stub YouTubePlayerView is a TextView that shows the id it was cued
 * with, so shownVideo tells which video the player got. Initialisation failures are fed in by
 * calling the listener method directly.
 */
package com.belrofen.sport.youtube;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.belrofen.sport.R;
import com.belrofen.sport.commonView.CustomYoutubePlayer;
import com.belrofen.sport.wxapi.WXEntryActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class YouTubeAndShareScreensTest {

    private static String shownVideo(Activity activity) {
        return ((TextView) activity.findViewById(R.id.youtube_view)).getText().toString();
    }

    @Test
    public void playerViewDemoCuesItsVideoWhenThePlayerInitialises() {
        assertEquals("wKJ9KzGQq0w", shownVideo(Robolectric.setupActivity(PlayerViewDemoActivity.class)));
    }

    @Test
    public void aRecoverableFailuresDialogStartsTheRepairAndItsResultInitialisesThePlayerAgain() {
        PlayerViewDemoActivity activity = Robolectric.setupActivity(PlayerViewDemoActivity.class);
        ((TextView) activity.findViewById(R.id.youtube_view)).setText("");
        // The text is cleared first, so the last assertion can pass only if the player is
        // initialised again after the repair result.
        activity.onInitializationFailure(activity.getYouTubePlayerProvider(), YouTubeInitializationResult.SERVICE_MISSING);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // An AlertDialog button reaches its listener through a posted message, so the looper is
        // idled before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult repair = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, repair.requestCode);
        assertEquals(Intent.ACTION_VIEW, repair.intent.getAction());
        // Returning RESULT_OK for request code 1 makes the activity initialise the player again.
        shadowOf(activity).receiveResult(repair.intent, Activity.RESULT_OK, null);
        assertEquals("wKJ9KzGQq0w", shownVideo(activity));
    }

    @Test
    public void anUnrecoverableFailureShowsAToast() {
        PlayerViewDemoActivity activity = Robolectric.setupActivity(PlayerViewDemoActivity.class);
        activity.onInitializationFailure(activity.getYouTubePlayerProvider(), YouTubeInitializationResult.NETWORK_ERROR);
        // A result that is not recoverable gives a toast with the result's name instead of a
        // dialog.
        assertEquals("NETWORK_ERROR", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customYoutubePlayerShowsItsTitle() {
        CustomYoutubePlayer player = new CustomYoutubePlayer(Robolectric.setupActivity(Activity.class));
        player.setup("wKJ9KzGQq0w", "Goal of the week");
        assertEquals("Goal of the week", player.mTitle.getText().toString());
    }

    @Test
    public void wxEntryActivityOpensAndFinishes() {
        // Only create runs, which is enough because the stub base class finishes inside onCreate.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class).create().get().isFinishing());
    }
}
