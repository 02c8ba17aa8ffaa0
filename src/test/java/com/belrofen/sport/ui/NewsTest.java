/*
 * Robolectric tests of the news list on the first tab of the news category, of its refresh and
 * paging, and of the article screen that injects a search script into its page. newsTab reaches
 * the list through the drawer and then through the pager's child fragment manager. It polls
 * because that child appears only after the pager is shown.
 */
package com.belrofen.sport.ui;

import android.app.Fragment;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrofen.sport.AppTestCase;
import com.belrofen.sport.R;
import com.belrofen.sport.js.JSInterface;
import com.belrofen.sport.ui.news.NewsActivity;
import com.belrofen.sport.ui.news.NewsItem;
import com.belrofen.sport.ui.news.NewsListFragment;
import com.tencent.smtt.sdk.WebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewsTest extends AppTestCase {

    /** The news list of the main screen's news category, on its first tab. */
    private static NewsListFragment newsTab(MainActivity activity) throws Exception {
        ((android.support.design.widget.NavigationView) activity.findViewById(R.id.nav_view)).getMenu()
                .performIdentifierAction(1, 0);
        activity.getFragmentManager().executePendingTransactions();
        final Fragment pager = activity.getFragmentManager().findFragmentById(R.id.fragent_content);
        waitFor(() -> pager.getChildFragmentManager().findFragmentById(R.id.league_content) instanceof NewsListFragment);
        return (NewsListFragment) pager.getChildFragmentManager().findFragmentById(R.id.league_content);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void newsTabShowsTitlesWithoutSpacesTimesAndCommentsAndATapOpensTheArticle() throws Exception {
        MainActivity activity = startMain();
        RecyclerView list = (RecyclerView) newsTab(activity).getView().findViewById(R.id.receiverview);
        View row = row(list, 0);
        // The list shows the title with its spaces removed, a time ending in 09:15 and the comment
        // count followed by 跟帖. The parcel passed to NewsActivity keeps the title as it was
        // served.
        assertEquals("Arsenalsignanewstriker", text(row, R.id.live_title));
        assertTrue(text(row, R.id.start_time).endsWith(" 09:15"));
        assertEquals("12跟帖", text(row, R.id.comment));
        row.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Arsenal sign a new striker", ((NewsItem) intent.getParcelableExtra("NEWS_ITEM")).getTitle());
    }

    @Test
    public void refreshReplacesTheNewsAndTheEndOfAFullPageLoadsTheNext() throws Exception {
        // 60 items are served and a page holds 50. A refresh must end with 50 again, not 100, and
        // scrolling to index 49, the last row of a full page, fetches the remaining 10.
        serveItems("news", 60);
        NewsListFragment fragment = newsTab(startMain());
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.receiverview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 50);
        fragment.onRefresh();
        waitFor(() -> !fragment.mSwipeRefreshLayout.isRefreshing());
        assertEquals(50, list.getAdapter().getItemCount());
        list.smoothScrollToPosition(49);
        waitFor(() -> list.getAdapter().getItemCount() == 60);
    }

    @Test
    public void aFailedNextPageIsAskedForAgainOnTheNextScroll() throws Exception {
        serveItems("news", 60);
        NewsListFragment fragment = newsTab(startMain());
        final RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.receiverview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 50);
        // With the server down the next-page request fails and the count stays at 50; the test
        // then checks that the request is sent again once data is served.
        server.stop();
        list.smoothScrollToPosition(49);
        settle();
        assertEquals(50, list.getAdapter().getItemCount());
        serveItems("news", 60);
        // Scrolling back to the top first makes the next smoothScrollToPosition a fresh scroll
        // that reaches the end again, and that is what asks for the page anew.
        row(list, 0);
        list.smoothScrollToPosition(49);
        waitFor(() -> list.getAdapter().getItemCount() == 60);
    }

    @Test
    public void newsActivityLoadsTheArticleAndHidesEachSearchEntryOnceLoaded() throws Exception {
        MainActivity main = startMain();
        row((RecyclerView) newsTab(main).getView().findViewById(R.id.receiverview), 0).performClick();
        NewsItem item = shadowOf(main).getNextStartedActivity().getParcelableExtra("NEWS_ITEM");
        NewsActivity activity = Robolectric.buildActivity(NewsActivity.class,
                new Intent().putExtra("NEWS_ITEM", item)).setup().get();
        WebView webView = (WebView) activity.findViewById(R.id.webview);
        ShadowWebView web = shadowOf(webView.getView());
        assertEquals(item.getUrl(), web.getLastLoadedUrl());
        // Robolectric loads no page, so onPageFinished is called by hand. The activity answers by
        // loading a javascript: URL that looks for #comments and reports through jsinterface.
        web.getWebViewClient().onPageFinished(webView.getView(), item.getUrl());
        assertTrue(web.getLastLoadedUrl().startsWith("javascript:"));
        assertTrue(web.getLastLoadedUrl().contains("querySelectorAll(\"#comments\")"));
        assertTrue(web.getLastLoadedUrl().contains("jsinterface.foundElement(found.length>0?1:0,1)"));

        JSInterface js = (JSInterface) web.getJavascriptInterface("jsinterface");
        // The first argument says whether the element was found and the second which search entry
        // it is, as in the script's call. Each result echoes the found flag, and mSearchList keeps
        // one flag per entry: here entry 0 was found and entry 1 was not.
        assertFalse(js.foundElement(0, 1));
        assertTrue(js.foundElement(1, 0));
        assertArrayEquals(new boolean[]{true, false}, js.mSearchList);
    }
}
