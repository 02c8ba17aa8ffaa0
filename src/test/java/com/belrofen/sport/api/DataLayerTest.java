/*
 * Exercises the network data layer against the inherited test server at three depths: presenters
 * driving a RecordingView, model classes reporting through listener callbacks, and the SportApi
 * called directly and blocked on with toBlocking. Asynchronous paths end in waitFor on a condition
 * that the callbacks make true. Only then do they read the server's last request, so
 * query-parameter assertions see the request that the call just sent. Cases that depend on locale
 * run once by default and once under the zh qualifier, to show which served title, name and cover
 * the models pick for each language.
 */
package com.belrofen.sport.api;

import com.belrofen.sport.AppTestCase;
import com.belrofen.sport.api.param.QueryCategoriesParam;
import com.belrofen.sport.api.param.QueryTvParam;
import com.belrofen.sport.model.LeagueEntity;
import com.belrofen.sport.model.VideoListEntity;
import com.belrofen.sport.ui.checkListView.Tv;
import com.belrofen.sport.ui.livelist.LiveItem;
import com.belrofen.sport.ui.livelist.LiveListModelImpl;
import com.belrofen.sport.ui.livelist.LiveListPersenterImpl;
import com.belrofen.sport.ui.mainImageList.model.VideoCoverItem;
import com.belrofen.sport.ui.mainImageList.model.VideoCoverListModelImpl;
import com.belrofen.sport.ui.mainImageList.persenter.VideoItemListPersenterImpl;
import com.belrofen.sport.ui.mainImageList.view.CommonListView;
import com.belrofen.sport.ui.news.NewsItem;
import com.belrofen.sport.ui.news.NewsListModelImpl;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class DataLayerTest extends AppTestCase {

    /** A list screen that writes down what its presenter tells it. */
    static class RecordingView implements CommonListView<Object> {
        /**
         * Callback names in arrival order; tests compare its toString, such as "[showLaoding,
         * receiveItemList, hideLoading]", so the order of calls is part of what is asserted.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Only the last list or entity delivered is kept; a second delivery would overwrite the
         * first.
         */
        List<Object> items;
        VideoListEntity entity;

        @Override public void showLaoding() { calls.add("showLaoding"); }
        @Override public void hideLoading() { calls.add("hideLoading"); }
        @Override public void showLoadFaild(Exception e) { calls.add("showLoadFaild"); }
        @Override public void receiveItemList(List<Object> itemList) { calls.add("receiveItemList"); items = itemList; }
        @Override public void receiveListMore(VideoListEntity listMore) { calls.add("receiveListMore"); entity = listMore; }
    }

    /**
     * Reads the request the server recorded; callers use it only after waitFor has seen the
     * response, so the request has surely been sent by then.
     */
    private HttpUrl lastRequestUrl() throws Exception {
        return server.takeRequest().getRequestUrl();
    }

    @Test
    public void liveListForAllLeaguesSendsNoLeagueAndTheAppsIdentity() throws Exception {
        RecordingView view = new RecordingView();
        new LiveListPersenterImpl(view).startGetLiveItemList(0, 50, "全部");
        // Three calls make the full cycle of loading shown, result delivered and loading hidden;
        // waiting on the count rather than on items also covers the failure path.
        waitFor(() -> view.calls.size() == 3);
        assertEquals("[showLaoding, receiveItemList, hideLoading]", view.calls.toString());
        assertEquals(3, view.items.size());
        assertEquals("Arsenal vs Chelsea", ((LiveItem) view.items.get(0)).getTitle());
        HttpUrl url = lastRequestUrl();
        // Choosing all leagues must leave out the league parameter entirely, while os, channel and
        // version still go with the request.
        assertNull(url.queryParameter("league"));
        assertEquals("android", url.queryParameter("os"));
        assertEquals("baidu", url.queryParameter("channel"));
        assertEquals("1.3.5", url.queryParameter("version"));
    }

    @Test
    public void newsOfOneLeague() throws Exception {
        final List<NewsItem> result = new ArrayList<>();
        new NewsListModelImpl().getNewsList(0, 50, "NBA", new NewsListModelImpl.GetNewsListListenter() {
            @Override public void onSuccess(List<NewsItem> newsList) { result.addAll(newsList); }
            @Override public void OnError(Exception e) { }
        });
        // The listener fills result only on success and OnError does nothing, so a failed request
        // leaves result empty and the failure shows in waitFor rather than in the assertions
        // below.
        waitFor(() -> !result.isEmpty());
        assertEquals(1, result.size());
        assertEquals("Lakers win again", result.get(0).getTitle());
        // search is a public list field on NewsItem, filled straight from the served news item.
        assertEquals(".ad", result.get(0).search.get(0));
        assertEquals("NBA", lastRequestUrl().queryParameter("league"));
    }

    @Test
    public void tvStreamsAndCategories() {
        // toBlocking().first() turns the observable into a synchronous call, so no waitFor is
        // needed here.
        List<Tv> tvs = SportRequest.getSportApi().getTvs(new QueryTvParam("Arsenal vs Chelsea"))
                .toBlocking().first().getdata().getList();
        assertEquals(2, tvs.size());
        assertEquals("http://127.0.0.1:18089/streams/arsenal-2.m3u8", tvs.get(1).getStream());
        // One categories response carries four lists (video categories, live leagues, news leagues
        // and match leagues), and each is checked by one entry.
        LeagueEntity categories = SportRequest.getSportApi().getVideoCategories(new QueryCategoriesParam())
                .toBlocking().first().getdata();
        assertEquals("Highlight", categories.list.get(2).getTag());
        assertEquals("全部", categories.liveLeagueList.get(0).league);
        assertEquals(3, categories.newsLeagueList.size());
        assertEquals("premier", categories.matchLeagueList.get(0).getTag());
    }

    /**
     * Shared by both game tests, so the only differences between them are the category and the
     * locale qualifier.
     */
    private List<VideoCoverItem> games(String category) throws Exception {
        final List<VideoCoverItem> result = new ArrayList<>();
        new VideoCoverListModelImpl().GetVideoCoverList(0, 20, category, new VideoCoverListModelImpl.GetVideoCoverListenter() {
            @Override public void onSuccess(List<VideoCoverItem> items) { result.addAll(items); }
            @Override public void OnError(Exception e) { }
        });
        waitFor(() -> !result.isEmpty());
        return result;
    }

    @Test
    public void gamesTakeTheOriginalCoverOutsideChinese() throws Exception {
        // Without the zh qualifier, the cover is the hd image.
        VideoCoverItem game = games("premier").get(0);
        assertEquals("Arsenal 2-1 Chelsea", game.getTitle());
        assertEquals("http://127.0.0.1:18089/images/game-arsenal-hd.png", game.getCover());
    }

    @Test
    @Config(qualifiers = "zh")
    public void gamesTakeChineseTitlesInChinese() throws Exception {
        // Under zh, the title and name come from the Chinese fields, and the cover is the image
        // without -hd.
        VideoCoverItem game = games("nba").get(0);
        assertEquals("湖人 101-99 凯尔特人", game.getTitle());
        assertEquals("美职篮", game.name);
        assertEquals("http://127.0.0.1:18089/images/game-lakers.png", game.getCover());
    }

    /**
     * Presenter path for one match: unlike the live list, the result arrives through
     * receiveListMore as a whole VideoListEntity holding pics, news and list.
     */
    private VideoListEntity scene() throws Exception {
        RecordingView view = new RecordingView();
        new VideoItemListPersenterImpl(view).startGetVideoItemList(0, 20, "m1");
        waitFor(() -> view.calls.size() == 3);
        assertEquals("[showLaoding, receiveListMore, hideLoading]", view.calls.toString());
        assertEquals(2, view.entity.pics.size());
        assertEquals("Match report", view.entity.news.get(0).getTitle());
        return view.entity;
    }

    @Test
    public void sceneTakesOriginalVideosOutsideChinese() throws Exception {
        VideoListEntity scene = scene();
        assertEquals(3, scene.list.size());
        assertEquals("http://127.0.0.1:18089/streams/goal-1-hd.mp4", scene.list.get(0).getVideo());
        assertEquals("First goal", scene.list.get(0).name);
        // The third clip's is_local comes through as 0.
        assertEquals(0, scene.list.get(2).is_local);
    }

    @Test
    @Config(qualifiers = "zh")
    public void sceneTakesChineseNamesInChinese() throws Exception {
        VideoListEntity scene = scene();
        assertEquals("第一个进球", scene.list.get(0).name);
        assertEquals("进球 12'", scene.list.get(0).getTitle());
        assertEquals("http://127.0.0.1:18089/streams/goal-1.mp4", scene.list.get(0).getVideo());
    }

    @Test
    public void aFailedRequestReachesShowLoadFaildThenHideLoading() throws Exception {
        // Stopping the server first makes the request fail, so the presenter takes its error path,
        // and hideLoading must still follow showLoadFaild.
        server.stop();
        RecordingView view = new RecordingView();
        new LiveListPersenterImpl(view).startGetLiveItemList(0, 50, "英超");
        waitFor(() -> view.calls.size() == 3);
        assertEquals("[showLaoding, showLoadFaild, hideLoading]", view.calls.toString());
    }
}
