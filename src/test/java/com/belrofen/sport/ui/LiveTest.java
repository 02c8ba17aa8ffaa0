/*
 * Checks the live screens end to end: the live tab in the main screen, its rows and what a tap
 * opens, refresh and paging, and the two player screens built from one LiveItem. liveTab selects a
 * league tab and waits until the pager's child fragment manager holds a LiveListFragment. item
 * reads the same served live list synchronously, so LiveActivity and LiveParseActivity are opened
 * with an item passed in LIVE_ITEM. Items shown as web pages load their page first, and load their
 * script only once the page reports that it has finished.
 */
package com.belrofen.sport.ui;

import android.app.Fragment;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrofen.sport.AppTestCase;
import com.belrofen.sport.R;
import com.belrofen.sport.api.SportRequest;
import com.belrofen.sport.api.param.QueryLiveListParam;
import com.belrofen.sport.js.JSInterface;
import com.belrofen.sport.ui.livelist.LiveItem;
import com.belrofen.sport.ui.livelist.LiveListFragment;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URLEncoder;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveTest extends AppTestCase {

    /** The live list of the main screen's first category, on the tab at position. */
    private static LiveListFragment liveTab(MainActivity activity, int position) throws Exception {
        // fragent_content holds the pager fragment; the league tabs and league content live inside
        // it, under its child fragment manager.
        final Fragment pager = activity.getFragmentManager().findFragmentById(R.id.fragent_content);
        TabLayout tabs = (TabLayout) pager.getView().findViewById(R.id.league_tabs);
        tabs.getTabAt(position).select();
        // Selecting a tab swaps the league content asynchronously, so the fragment is read only
        // once it is a LiveListFragment.
        waitFor(() -> pager.getChildFragmentManager().findFragmentById(R.id.league_content) instanceof LiveListFragment);
        return (LiveListFragment) pager.getChildFragmentManager().findFragmentById(R.id.league_content);
    }

    private static RecyclerView list(LiveListFragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.receiverview);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static LiveItem item(int position) {
        return SportRequest.getSportApi().getLiveList(new QueryLiveListParam(0, 50)).toBlocking().first()
                .getdata().getList().get(position);
    }

    private static <T extends android.app.Activity> T open(Class<T> screen, LiveItem item) {
        return Robolectric.buildActivity(screen, new Intent().putExtra(LiveActivity.LIVE_ITEM, item)).setup().get();
    }

    /** Checks that the screen loads the item's page and, once it has loaded, the item's script. */
    private static ShadowWebView loadPageAndItsScript(android.app.Activity activity, LiveItem item) {
        WebView webView = (WebView) activity.findViewById(R.id.webview_live);
        ShadowWebView web = shadowOf(webView.getView());
        assertEquals(item.getReplay_url(), web.getLastLoadedUrl());
        // Tells the web client that the page finished, as the web view would; only then should the
        // script be loaded.
        web.getWebViewClient().onPageFinished(webView.getView(), item.getReplay_url());
        // The first script entry must now be the last URL loaded, so the script comes after the
        // page and not before it.
        assertEquals(item.script.get(0), web.getLastLoadedUrl());
        return web;
    }

    @Test
    public void liveTabShowsEachMatchWithItsDayTimeAndState() throws Exception {
        MainActivity activity = startMain();
        RecyclerView list = list(liveTab(activity, 0));
        View today = row(list, 0);
        assertEquals("Arsenal vs Chelsea", text(today, R.id.live_title));
        assertEquals("英超", text(today, R.id.league));
        assertEquals("今天 20:00", text(today, R.id.start_time));
        assertEquals("Live", text(today, R.id.state));
        assertEquals(activity.getResources().getColor(R.color.md_material_blue_600),
                ((TextView) today.findViewById(R.id.state)).getCurrentTextColor());
        assertEquals("明天 08:30", text(row(list, 1), R.id.start_time));
        View cctv = row(list, 2);
        // The third item shows no start time and a Replay state in gray, unlike the live first row
        // in blue.
        assertEquals("", text(cctv, R.id.start_time));
        assertEquals("Replay", text(cctv, R.id.state));
        assertEquals(activity.getResources().getColor(R.color.gray),
                ((TextView) cctv.findViewById(R.id.state)).getCurrentTextColor());
    }

    @Test
    public void aTapOpensLiveActivityOrForParseItemsLiveParseActivity() throws Exception {
        MainActivity activity = startMain();
        RecyclerView list = list(liveTab(activity, 0));
        row(list, 0).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveActivity.class.getName(), intent.getComponent().getClassName());
        // The tapped item travels as a parcelable extra under NEWS_ITEM.
        assertEquals("Arsenal vs Chelsea", ((LiveItem) intent.getParcelableExtra("NEWS_ITEM")).getTitle());
        // Row 2 is a parse item, so its tap opens LiveParseActivity instead.
        row(list, 2).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveParseActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void refreshReplacesTheListAndTheEndOfAFullPageLoadsTheNext() throws Exception {
        // With 60 served live items, the list gets a full page of 50 first and the remaining 10 on
        // the next page.
        serveItems("live", 60);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class);
        LiveListFragment fragment = liveTab(startMain(main), 0);
        final RecyclerView list = list(fragment);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 50);
        // onRefresh sets the refreshing state at once; once it clears, the reload is done, and the
        // count must still be 50 because the list was replaced, not appended to.
        fragment.onRefresh();
        assertTrue(fragment.mSwipeRefreshLayout.isRefreshing());
        waitFor(() -> !fragment.mSwipeRefreshLayout.isRefreshing());
        assertEquals(50, list.getAdapter().getItemCount());
        // Scrolling to the last row of a full page loads the next page, which here brings the
        // remaining 10.
        list.smoothScrollToPosition(49);
        waitFor(() -> list.getAdapter().getItemCount() == 60);
        // Back from a match: the screen resumes and keeps each match once.
        row(list, 0).performClick();
        // Pausing and resuming after a tap must not append again, so the count stays at 60 with
        // each match once.
        main.pause().resume();
        settle();
        assertEquals(60, list.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyTabShowsTheToast() throws Exception {
        // With a single item served, the tab at position 2 is expected to end with nothing to show
        // and the no_more_pics toast.
        serveItems("live", 1);
        MainActivity activity = startMain();
        liveTab(activity, 2);
        waitFor(() -> activity.getString(R.string.no_more_pics).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void directPlayPlaysTheStreamAndSwitchesToATappedOne() throws Exception {
        LiveItem item = item(0);
        LiveActivity activity = open(LiveActivity.class, item);
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) activity.findViewById(R.id.live_video_player);
        // A direct item plays its url in the player at once, with no web page.
        assertEquals(item.getUrl(), player.url);
        assertTrue(player.playing);
        assertEquals("Arsenal vs Chelsea", ((TextView) activity.findViewById(R.id.title_custom)).getText().toString());
        final ListView streams = (ListView) activity.findViewById(R.id.stream_list);
        // The stream list fills asynchronously from the tv query for this title, which serves two
        // streams, and the first one starts checked.
        waitFor(() -> streams.getAdapter() != null && streams.getChildCount() == 2);
        assertEquals(View.VISIBLE, streams.getVisibility());
        assertTrue(((CheckedTextView) streams.getChildAt(0)).isChecked());
        // Tapping the second stream switches the player to its url and keeps it playing; the check
        // mark then moves to row 1.
        shadowOf(streams).performItemClick(1);
        assertEquals("http://127.0.0.1:18089/streams/arsenal-2.m3u8", player.url);
        assertTrue(player.playing);
        waitFor(() -> ((CheckedTextView) streams.getChildAt(1)).isChecked());
    }

    @Test
    public void shareStartsTheShareSheetWithTheTargetUrl() throws Exception {
        LiveItem item = item(0);
        LiveActivity activity = open(LiveActivity.class, item);
        activity.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text carries the item url encoded as the video query value, followed by a
        // name parameter.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(
                "mobile.html?video=" + URLEncoder.encode(item.getUrl(), "UTF-8") + "&name="));
    }

    @Test
    public void aWebItemLoadsItsPageRunsItsScriptsWhenLoadedAndHidesTheProgressAt100() throws Exception {
        LiveActivity activity = open(LiveActivity.class, item(1));
        ShadowWebView web = loadPageAndItsScript(activity, item(1));
        WebView webView = (WebView) activity.findViewById(R.id.webview_live);
        // Below 100 the progress bar stays visible; at 100 it hides.
        web.getWebChromeClient().onProgressChanged(webView.getView(), 40);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.news_progress).getVisibility());
        web.getWebChromeClient().onProgressChanged(webView.getView(), 100);
        assertEquals(View.GONE, activity.findViewById(R.id.news_progress).getVisibility());
    }

    @Test
    public void liveParseActivityPlaysTheStreamThePageHandsOver() throws Exception {
        LiveParseActivity activity = open(LiveParseActivity.class, item(2));
        ShadowWebView web = loadPageAndItsScript(activity, item(2));
        ((JSInterface) web.getJavascriptInterface("jsinterface")).getPlayUrl("http://127.0.0.1:18089/streams/liverpool.m3u8");
        JCVideoPlayerStandard player = (JCVideoPlayerStandard) activity.findViewById(R.id.live_video_player);
        // Playback starts asynchronously after getPlayUrl, so the test waits for playing before it
        // checks url.
        waitFor(() -> player.playing);
        assertEquals("http://127.0.0.1:18089/streams/liverpool.m3u8", player.url);
    }
}
