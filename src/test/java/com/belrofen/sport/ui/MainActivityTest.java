/*
 * Robolectric tests that start the main screen with the server field from AppTestCase and check
 * the drawer, the fragment each drawer entry shows, the cover list, the rating prompt, the About
 * dialog, back handling and fullscreen. The helpers read the drawer's menu and the toolbar title.
 * pick fires a drawer entry and flushes the fragment manager so that the new content fragment can
 * be read at once. Tests that need more data call serveItems before startMain, and asynchronous
 * loads are awaited with waitFor.
 */
package com.belrofen.sport.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.belrofen.sport.AppTestCase;
import com.belrofen.sport.R;
import com.belrofen.sport.settings.info.Settings;
import com.belrofen.sport.ui.livelist.LivePagerFragment;
import com.belrofen.sport.ui.mainImageList.model.VideoCoverItem;
import com.belrofen.sport.ui.mainImageList.widget.fragment.VideoCoverListFragment;
import com.belrofen.sport.ui.match.MatchPagerFragment;
import com.belrofen.sport.ui.news.NewsPagerFragment;
import com.belrofen.sport.ui.videolist.VideoListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends AppTestCase {

    private static Menu drawerMenu(MainActivity activity) {
        return ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
    }

    private static String title(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString();
    }

    /**
     * The position is passed as the menu item id, so this relies on category ids being equal to
     * their menu indexes: id 3 gives the entry at index 3, "Basketball videos".
     */
    private static Object pick(MainActivity activity, int position) {
        drawerMenu(activity).performIdentifierAction(position, 0);
        // The menu action only commits the fragment transaction; without this flush
        // findFragmentById would still return the previous fragment.
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(R.id.fragent_content);
    }

    @Test
    public void aFailedCategoriesCallSaysSo() throws Exception {
        // Stopping the server before the activity starts makes the categories request fail, and
        // waitFor polls until load_failed is the latest toast.
        server.stop();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> activity.getString(R.string.load_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void drawerListsCategoriesThenStaticEntries() throws Exception {
        MainActivity activity = startMain();
        Menu menu = drawerMenu(activity);
        assertEquals("Live", menu.getItem(0).getTitle().toString());
        assertEquals("Basketball videos", menu.getItem(3).getTitle().toString());
        assertEquals(R.id.action_about, menu.getItem(4).getItemId());
        assertEquals(R.id.action_feedback, menu.getItem(5).getItemId());
        assertFalse(menu.findItem(R.id.action_rate).isVisible());
        assertTrue(menu.getItem(0).isChecked());
        assertEquals("Live", title(activity));
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragent_content) instanceof LivePagerFragment);
    }

    @Test
    @Config(qualifiers = "zh")
    public void drawerUsesChineseNamesInChinese() throws Exception {
        // The zh qualifier switches the resource locale, so the drawer must show the category's
        // Chinese name rather than "Live".
        assertEquals("直播", drawerMenu(startMain()).getItem(0).getTitle().toString());
    }

    @Test
    public void pickingACategorySwapsItsFragmentAndTitle() throws Exception {
        MainActivity activity = startMain();
        assertTrue(pick(activity, 1) instanceof NewsPagerFragment);
        assertEquals("News", title(activity));
        assertTrue(pick(activity, 2) instanceof MatchPagerFragment);
        Object covers = pick(activity, 3);
        assertTrue(covers instanceof VideoCoverListFragment);
        assertEquals("Basketball videos", title(activity));
        // Picking the entry that is already shown returns the very same fragment instance, not a
        // rebuilt one.
        assertSame(covers, pick(activity, 3));
    }

    @Test
    public void coverListShowsGamesAndATapOpensTheirVideos() throws Exception {
        MainActivity activity = startMain();
        VideoCoverListFragment fragment = (VideoCoverListFragment) pick(activity, 3);
        assertEquals("Basketball videos", fragment.videoTitle.getText().toString());
        View row = row((RecyclerView) fragment.getView().findViewById(R.id.receiverview), 0);
        assertEquals("Lakers 101-99 Celtics", ((TextView) row.findViewById(R.id.video_cover_title)).getText().toString());
        row.performClick();
        // Robolectric starts no activity and only records the Intent, which is read back to check
        // its target and the parcelled cover of match m2.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("m2", ((VideoCoverItem) intent.getParcelableExtra(VideoListActivity.VIDEO_COVER_ITEM)).getMatch_id());
    }

    @Test
    public void coverListBackTakesAScrolledListToItsTopFirst() throws Exception {
        // Ten games are served so that the cover list can scroll away from its top.
        serveItems("games", 10);
        MainActivity activity = startMain();
        final android.app.Fragment pager = (android.app.Fragment) pick(activity, 2);
        // Entry 2 is the match pager, and its cover list lives in the pager's child fragment
        // manager, where it appears only later.
        waitFor(() -> pager.getChildFragmentManager().findFragmentById(R.id.league_content) != null);
        VideoCoverListFragment covers = (VideoCoverListFragment) pager.getChildFragmentManager().findFragmentById(R.id.league_content);
        RecyclerView list = (RecyclerView) covers.getView().findViewById(R.id.receiverview);
        // Showing row 9 scrolls the list down, so the first back press is consumed (true) by going
        // back up; once the list is at its top, back returns false.
        row(list, 9);
        assertTrue(covers.onBackPressed());
        row(list, 0);
        assertFalse(list.canScrollVertically(-1));
        assertFalse(covers.onBackPressed());
    }

    @Test
    public void ratingPromptShowsAfterThreeSecondsOnGoogleWhenDueAndConfirmRates() throws Exception {
        // With the google channel and a stored launch count of 3, the prompt is due on this start,
        // and the drawer's rate entry is visible at once.
        setChannel("google");
        Settings.SETTING_APP_LAUNCH_TIME.putValue(3, getApplication());
        MainActivity activity = startMain();
        assertTrue(drawerMenu(activity).findItem(R.id.action_rate).isVisible());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Before three seconds have passed there may be no dialog, or an older one that is not
        // showing; either case passes.
        assertTrue(dialog == null || !dialog.isShowing());
        // idleFor advances the main looper's clock to run the delayed task that shows the prompt,
        // and showing it counts one rating.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(1, (int) Settings.SETTING_RATED_TIMES.getValue(activity));
        // Confirming marks the app as rated and opens the store through an ACTION_VIEW market
        // intent.
        dialog.findViewById(R.id.positive_button).performClick();
        assertTrue(Settings.SETTING_RATED.getValue(activity));
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().startsWith("market://details"));
    }

    @Test
    public void ratingPromptWaitsForTheFourthLaunch() throws Exception {
        setChannel("google");
        // A fresh start stores a launch count of 1, and four seconds, more than the prompt's
        // delay, pass with no dialog.
        startMain();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(1, (int) Settings.SETTING_APP_LAUNCH_TIME.getValue(getApplication()));
    }

    @Test
    public void aboutFromTheOptionsMenuShowsTheVersion() throws Exception {
        MainActivity activity = startMain();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.action_about));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Version 1.3.5", dialog.getContentView().getText().toString());
    }

    @Test
    public void backClosesTheDrawerThenAsksForASecondPressThenQuits() throws Exception {
        MainActivity activity = startMain();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // The one-element array lets the anonymous listener write a value the test can read, and
        // -1 means no change was seen. The listener is added after the drawer is opened without
        // animation, so it records only the back press.
        final int[] drawerState = {-1};
        drawer.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                drawerState[0] = newState;
            }
        });
        activity.onBackPressed();
        // The drawer slides shut (no frames run here to finish the slide), and nothing else happens.
        assertEquals(DrawerLayout.STATE_SETTLING, drawerState[0]);
        assertNull(ShadowToast.getTextOfLatestToast());
        // The drawer is shut without animation so that the next back press meets a closed drawer.
        // That press only shows tap_to_quit, and the one after it finishes the activity.
        drawer.closeDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.tap_to_quit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fullscreenHidesTheBarsAndTheCoverListHeadAndExitShowsThem() throws Exception {
        MainActivity activity = startMain();
        VideoCoverListFragment fragment = (VideoCoverListFragment) pick(activity, 3);
        View[] views = {activity.findViewById(R.id.appbar), activity.findViewById(R.id.toolbar),
                fragment.mSwipeRefreshLayout, fragment.grayCover, fragment.videoTitle};
        activity.enterFullscreen();
        for (View view : views) {
            assertEquals(View.GONE, view.getVisibility());
        }
        activity.exitFullscreen();
        for (View view : views) {
            assertEquals(View.VISIBLE, view.getVisibility());
        }
    }

    /**
     * Settings calls made before any activity exists need a Context, so Robolectric's application
     * is used.
     */
    private static android.app.Application getApplication() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }
}
