/*
 * Contract for fetching one page of a league's news, returning the request's subscription.
 */
package com.belrofen.sport.ui.news;

import rx.Subscription;

public interface NewsListModel {
    Subscription getNewsList(final int page, final int count, final String league, NewsListModelImpl.GetNewsListListenter listListenter);
}
