/*
 * Starts a page request for a league and returns its Subscription.
 */
package com.belrofen.sport.ui.livelist;

import rx.Subscription;

public interface LiveListPersenter {

  Subscription startGetLiveItemList(final int page, final int count,String league);
}
