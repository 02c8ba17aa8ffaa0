/*
 * Fetches one page of news from the sport API on the RxJava io scheduler and reports the result to
 * a GetNewsListListenter on the Android main thread. For one literal league value the request
 * parameters leave the league out. The response is reduced to its item list before it reaches
 * onSuccess, and any error reaches OnError wrapped in an Exception.
 */
package com.belrofen.sport.ui.news;

import com.belrofen.sport.api.SportRequest;
import com.belrofen.sport.api.param.QueryLiveListParam;
import com.belrofen.sport.model.BasicResult;
import com.belrofen.sport.model.ListEntity;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NewsListModelImpl implements NewsListModel {
    public interface GetNewsListListenter {
        void onSuccess(List<NewsItem> newsList);

        void OnError(Exception e);
    }

    /**
     * The returned Subscription lets the caller unsubscribe, after which neither listener method
     * is called.
     */
    public Subscription getNewsList(final int page, final int count, String league, final GetNewsListListenter listListenter) {
        QueryLiveListParam queryLiveListParam;
        // This literal value means no league filter, so the two-argument parameter constructor is
        // used; league must be non-null or this call throws.
        if (league.equalsIgnoreCase("全部")) {
            queryLiveListParam = new QueryLiveListParam(page, count);
        } else {
            queryLiveListParam = new QueryLiveListParam(page, count, league);
        }
        return SportRequest.getSportApi().getNews(queryLiveListParam)
                .subscribeOn(Schedulers.io())
                //数据获取并解析
                .map(new Func1<BasicResult<ListEntity<NewsItem>>, List<NewsItem>>() {
                    @Override
                    public List<NewsItem> call(BasicResult<ListEntity<NewsItem>> listEntityBasicResult) {
                        // If getdata() returns null, the exception thrown here goes to onError and
                        // from there to OnError instead of onSuccess.
                        return listEntityBasicResult.getdata().getList();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<NewsItem>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        listListenter.OnError(new Exception(e));

                    }

                    @Override
                    public void onNext(List<NewsItem> newsItems) {
                        listListenter.onSuccess(newsItems);
                    }
                });
    }
}
