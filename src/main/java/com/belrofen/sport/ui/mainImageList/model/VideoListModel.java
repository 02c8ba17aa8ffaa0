/*
 * Contract for fetching a page of videos for one match, returning a cancellable Subscription.
 */
package com.belrofen.sport.ui.mainImageList.model;

import rx.Subscription;

public interface VideoListModel {
    public abstract Subscription GetVideoList(int page , int count, String matchId, VideoListModelImpl.GetVideoListenter listener);
}
