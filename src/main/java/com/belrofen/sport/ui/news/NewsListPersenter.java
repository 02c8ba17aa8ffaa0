/*
 * Starts a news page request for a league and returns its subscription.
 */
package com.belrofen.sport.ui.news;

import rx.Subscription;

public interface NewsListPersenter {
    Subscription startGetNewsItemList(final int page, final int count, final String league);
}
