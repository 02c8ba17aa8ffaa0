/*
 * Contract for fetching a page of images of a type through a listener.
 */
package com.belrofen.sport.ui.mainImageList.model;

public interface ImageListModel {
    public abstract void GetImageList(String type,int pager,ImageListModelImpl.GetImageListenter getImageListenter);
}
