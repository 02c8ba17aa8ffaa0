/*
 * Robolectric tests of the screen that lists one game's videos, pictures and news.
 * openFirstHighlight goes from the main screen through drawer entry 2 and taps the first cover.
 * Because Robolectric starts no activity itself, it then builds VideoListActivity from the
 * recorded Intent and waits until the list has the expected number of rows. With the default data
 * there are five rows: videos at 0 to 2, a picture strip at 3 and news at 4. shown and loadedUrl
 * read the fragment that a row tap puts in fragment_container.
 */
package com.belrofen.sport.ui.videolist;

import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrofen.sport.AppTestCase;
import com.belrofen.sport.R;
import com.belrofen.sport.ui.MainActivity;
import com.belrofen.sport.ui.mainImageList.widget.fragment.VideoCoverListFragment;
import com.belrofen.sport.ui.mainImageList.widget.fragment.VideoListFragment;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.URLEncoder;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoListTest extends AppTestCase {

    private static VideoListActivity openFirstHighlight() throws Exception {
        return openFirstHighlight(5);
    }

    /** Opens the first Highlight game from the app's start, as a tap on its cover does. */
    private static VideoListActivity openFirstHighlight(final int rows) throws Exception {
        MainActivity main = startMain();
        ((android.support.design.widget.NavigationView) main.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(2, 0);
        main.getFragmentManager().executePendingTransactions();
        final Fragment pager = main.getFragmentManager().findFragmentById(R.id.fragent_content);
        waitFor(() -> pager.getChildFragmentManager().findFragmentById(R.id.league_content) instanceof VideoCoverListFragment);
        View covers = pager.getChildFragmentManager().findFragmentById(R.id.league_content).getView();
        row((RecyclerView) covers.findViewById(R.id.receiverview), 0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.receiverview);
        // Rows arrive asynchronously, so the exact count is awaited; the default of 5 matches the
        // default data.
        waitFor(() -> list.getAdapter().getItemCount() == rows);
        return activity;
    }

    private static RecyclerView list(VideoListActivity activity) {
        return (RecyclerView) activity.findViewById(R.id.receiverview);
    }

    private static Fragment shown(VideoListActivity activity) {
        // Row taps replace the fragment through a transaction, so pending transactions are run
        // before the container is read.
        activity.getFragmentManager().executePendingTransactions();
        return activity.getFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static String loadedUrl(Fragment fragment) {
        // Robolectric shadows the platform WebView, so the URL is read from the view that the
        // WebView wrapper's getView returns.
        return shadowOf(((WebView) fragment.getView().findViewById(R.id.webview)).getView()).getLastLoadedUrl();
    }

    @Test
    public void showsTheGamesVideosThenItsPicturesThenItsNews() throws Exception {
        VideoListActivity activity = openFirstHighlight();
        assertEquals("Arsenal 2-1 Chelsea", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());
        View video = row(list(activity), 0);
        assertEquals("First goal", ((TextView) video.findViewById(R.id.video_title)).getText().toString());
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) video.findViewById(R.id.custom_videoplayer_standard);
        assertEquals("http://127.0.0.1:18089/streams/goal-1-hd.mp4", player.url);
        // Row 3 is itself a RecyclerView of two pictures, and row 4 is a group of two news titles.
        assertEquals(2, ((RecyclerView) row(list(activity), 3)).getAdapter().getItemCount());
        ViewGroup news = (ViewGroup) row(list(activity), 4);
        assertEquals(2, news.getChildCount());
        assertEquals("Match report", ((TextView) news.getChildAt(0)).getText().toString());
    }

    @Test
    public void theEndOfAFullPageOfVideosLoadsTheNextBelowIt() throws Exception {
        // With 25 scenes served, the first page shows 22 rows: 20 videos plus the picture and news
        // rows. Scrolling to row 21 loads the other five videos, giving 27.
        serveItems("scenes.m1.list", 25);
        VideoListActivity activity = openFirstHighlight(22);
        list(activity).smoothScrollToPosition(21);
        waitFor(() -> list(activity).getAdapter().getItemCount() == 27);
    }

    @Test
    public void aReusedRowShowsOnlyItsNewItem() throws Exception {
        VideoListActivity activity = openFirstHighlight();
        VideoListAdapter adapter = (VideoListAdapter) list(activity).getAdapter();
        // Showing row 2 first creates its holder, the web-video row, which is then rebound to item
        // 0 as a recycled holder would be.
        row(list(activity), 2);
        RecyclerView.ViewHolder webRow = list(activity).findViewHolderForAdapterPosition(2);
        adapter.onBindViewHolder(webRow, 0);
        JCVideoPlayer player = (JCVideoPlayer) webRow.itemView.findViewById(R.id.custom_videoplayer_standard);
        // After the rebind, the start button plays item 0 inline and opens no page, unlike the web
        // video that this holder showed before.
        player.startButton.performClick();
        assertTrue(player.playing);
        assertTrue(shown(activity) instanceof VideoListFragment);

        // An item without a video: the row drops the last one, and its share still starts.
        adapter.list.list.get(1).setVideo(null);
        // Rebinding item 1 after its video was nulled leaves the player without a URL, and the
        // share link's video parameter is empty while the name remains.
        adapter.onBindViewHolder(webRow, 1);
        assertNull(player.url);
        webRow.itemView.findViewById(R.id.share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("mobile.html?video=&name=Second+goal&cover="));
        // The same check on the list-view adapter: the view built for position 0 is passed back as
        // convertView for position 1 and must not keep item 0's URL.
        VideoListviewAdapter rows = new VideoListviewAdapter(activity, adapter.list);
        View reused = rows.getView(1, rows.getView(0, null, list(activity)), list(activity));
        assertNull(((JCVideoPlayer) reused.findViewById(R.id.custom_videoplayer_standard)).url);
    }

    /** Whether both pages show their pictures, each with its load bar hidden at progress. */
    private static boolean picturesShown(ViewGroup pager, int progress) {
        // Every page needs a picture and a bar hidden at exactly this progress, and the count
        // check at the end also makes an empty or one-page pager fail.
        for (int i = 0; i < pager.getChildCount(); i++) {
            ProgressBar bar = (ProgressBar) pager.getChildAt(i).findViewById(R.id.image_progress);
            if (((ImageView) pager.getChildAt(i).findViewById(R.id.iv_main_pic)).getDrawable() == null
                    || bar.getVisibility() != View.GONE || bar.getProgress() != progress) {
                return false;
            }
        }
        return pager.getChildCount() == 2;
    }

    @Test
    public void aThumbnailOpensThePicturesThereTheCaptionFollowsTheSwipeAndCachedPicturesShowNoBar() throws Exception {
        VideoListActivity activity = openFirstHighlight();
        row((RecyclerView) row(list(activity), 3), 1).performClick();
        PicViewpagerFragment pictures = (PicViewpagerFragment) shown(activity);
        // Tapping picture 1 of the strip opens the pager on that picture with its caption, and
        // swiping to page 0 changes the caption to Kick-off.
        assertEquals(1, pictures.viewPager.getCurrentItem());
        assertEquals("The winning goal", pictures.tv_indicator.getText().toString());
        pictures.viewPager.setCurrentItem(0);
        waitFor(() -> "Kick-off".equals(pictures.tv_indicator.getText().toString()));
        // A picture that was downloaded leaves its bar hidden at 100.
        waitFor(() -> picturesShown(pictures.viewPager, 100));
        // Back, as the platform's Activity.onBackPressed does it (Robolectric's shadow only finishes).
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        assertTrue(shown(activity) instanceof VideoListFragment);
        // The list still has its five rows after back, so returning neither reloads it nor
        // duplicates its rows.
        assertEquals(5, list(activity).getAdapter().getItemCount());
        row((RecyclerView) row(list(activity), 3), 1).performClick();
        PicViewpagerFragment again = (PicViewpagerFragment) shown(activity);
        // When the pager is opened again, no download moves the bars, so they stay hidden at 0.
        waitFor(() -> picturesShown(again.viewPager, 0));
    }

    @Test
    public void aNewsTitleAndAWebVideoOpenTheirPages() throws Exception {
        VideoListActivity activity = openFirstHighlight();
        ((ViewGroup) row(list(activity), 4)).getChildAt(1).performClick();
        // News title 1 in row 4 loads its page in a web fragment, and back pops that fragment
        // again.
        assertEquals("http://127.0.0.1:18089/pages/coach", loadedUrl(shown(activity)));
        assertTrue(activity.getFragmentManager().popBackStackImmediate());
        View webVideo = row(list(activity), 2);
        ((JCVideoPlayer) webVideo.findViewById(R.id.custom_videoplayer_standard)).startButton.performClick();
        // Starting the web video in row 2 opens its page instead of playing it inline.
        assertEquals("http://127.0.0.1:18089/pages/highlights", loadedUrl(shown(activity)));
    }

    @Test
    public void aVideosShareStartsTheShareSheetWithTheEncodedTarget() throws Exception {
        VideoListActivity activity = openFirstHighlight();
        row(list(activity), 0).findViewById(R.id.share).performClick();
        // The started Intent wraps the share Intent in EXTRA_INTENT, as a chooser does. Its text
        // carries the video URL form-encoded and the name with its space turned into +.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("mobile.html?video="
                + URLEncoder.encode("http://127.0.0.1:18089/streams/goal-1-hd.mp4", "UTF-8") + "&name=First+goal&cover="));
    }

    @Test
    public void backInAFullscreenPlayerLeavesFullscreenAndKeepsTheScreen() throws Exception {
        VideoListActivity activity = openFirstHighlight();
        JCVideoPlayer player = (JCVideoPlayer) row(list(activity), 0).findViewById(R.id.custom_videoplayer_standard);
        player.fullscreenButton.performClick();
        assertNotNull(activity.findViewById(JCVideoPlayer.FULLSCREEN_ID));
        // The fullscreen button adds a view with FULLSCREEN_ID. Back, handled in onKeyDown,
        // removes that view and returns true, so the activity keeps running.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertNull(activity.findViewById(JCVideoPlayer.FULLSCREEN_ID));
        assertFalse(activity.isFinishing());
    }
}
