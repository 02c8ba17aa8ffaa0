/*
 * Contract for fetching a page of video covers in a category, returning a cancellable
 * Subscription.
 */
package com.belrofen.sport.ui.mainImageList.model;

import rx.Subscription;

public interface VideoCoverListModel {
    public abstract Subscription GetVideoCoverList(int page , int count, String category, VideoCoverListModelImpl.GetVideoCoverListenter listener);
}
