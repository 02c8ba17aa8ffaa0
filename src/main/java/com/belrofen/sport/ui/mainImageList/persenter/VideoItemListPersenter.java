/*
 * This is the contract for starting one paged load. The returned Subscription lets the caller
 * unsubscribe from the request.
 */
package com.belrofen.sport.ui.mainImageList.persenter;

import rx.Subscription;

/**
 * Starts loading one page of a match's videos, pictures and news.
 */
public interface VideoItemListPersenter {
    Subscription startGetVideoItemList(final int page, final int count, final String matchId);
}
