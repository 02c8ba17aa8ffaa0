/*
 * Acts both as the presenter a screen calls and as the listener that VideoListModel answers.
 * startGetVideoItemList shows the loading state and hands the page request to a
 * VideoListModelImpl, with this object as the callback. The callback then forwards the page or the
 * error to the view.
 */
package com.belrofen.sport.ui.mainImageList.persenter;

import com.belrofen.sport.model.VideoListEntity;
import com.belrofen.sport.ui.mainImageList.model.VideoListModel;
import com.belrofen.sport.ui.mainImageList.model.VideoListModelImpl;
import com.belrofen.sport.ui.mainImageList.view.CommonListView;

import rx.Subscription;

/**
 * Connects VideoListModel to a CommonListView. Both outcomes end with hideLoading.
 */
public class VideoItemListPersenterImpl implements VideoListModelImpl.GetVideoListenter, VideoItemListPersenter {
    /**
     * Raw type, because this presenter only calls receiveListMore and never the generic
     * receiveItemList.
     */
    private CommonListView commonListView;
    private VideoListModel videoListModel;

    public VideoItemListPersenterImpl(CommonListView commonListView) {
        this.commonListView = commonListView;
        videoListModel = new VideoListModelImpl();
    }

    @Override
    public void OnError(Exception e) {
        commonListView.showLoadFaild(e);
        commonListView.hideLoading();
    }

    @Override
    public void onSuccess(VideoListEntity videoListEntity) {
        commonListView.receiveListMore(videoListEntity);
        commonListView.hideLoading();
    }

    @Override
    public Subscription startGetVideoItemList(final int page, final int count, final String matchId) {
        // Loading is shown before the request starts, so the hideLoading from even a quick answer
        // comes after it.
        commonListView.showLaoding();
        return videoListModel.GetVideoList(page, count, matchId, this);
    }
}
