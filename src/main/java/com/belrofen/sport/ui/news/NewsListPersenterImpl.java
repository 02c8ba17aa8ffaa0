/*
 * Connects a CommonListView to NewsListModelImpl. startGetNewsItemList shows the loading state and
 * starts the request, passing itself as the listener. Results go to receiveItemList and failures
 * to showLoadFaild, and each is followed by hideLoading, so the view has already handled the
 * outcome when loading ends.
 */
package com.belrofen.sport.ui.news;

import com.belrofen.sport.ui.mainImageList.view.CommonListView;

import java.util.List;

import rx.Subscription;

public class NewsListPersenterImpl implements NewsListModelImpl.GetNewsListListenter, NewsListPersenter {
    private CommonListView commonListView;
    private NewsListModel newsListModel;

    public NewsListPersenterImpl(CommonListView commonListView) {
        this.commonListView = commonListView;
        newsListModel = new NewsListModelImpl();
    }

    @Override
    public void OnError(Exception e) {
        commonListView.showLoadFaild(e);
        commonListView.hideLoading();
    }

    @Override
    public void onSuccess(List<NewsItem> newsItemList) {
        commonListView.receiveItemList(newsItemList);
        commonListView.hideLoading();
    }

    @Override
    public Subscription startGetNewsItemList(final int page, final int count, final String league) {
        commonListView.showLaoding();
        return newsListModel.getNewsList(page, count, league, this);
    }
}
