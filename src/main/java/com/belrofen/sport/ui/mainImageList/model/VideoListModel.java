package com.belrofen.sport.ui.mainImageList.model;

import rx.Subscription;

public interface VideoListModel {
    public abstract Subscription GetVideoList(int type , int pager, String websites, VideoListModelImpl.GetVideoListenter getImageListenter);
}
