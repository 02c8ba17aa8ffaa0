/*
 * Lists the callbacks a presenter drives on a list screen. T is only the item type of
 * receiveItemList, while receiveListMore always takes a whole VideoListEntity.
 */
package com.belrofen.sport.ui.mainImageList.view;

import com.belrofen.sport.model.VideoListEntity;

import java.util.List;

/**
 * What a list screen does with a request: its loading state, its items and its failure.
 */
public interface CommonListView<T> {
    void showLaoding();

    void hideLoading();

    void showLoadFaild(Exception e);

    void receiveItemList(List<T> itemList);

    void receiveListMore(VideoListEntity listMore);
}
