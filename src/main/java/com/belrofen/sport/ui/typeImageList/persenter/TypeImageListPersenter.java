/*
 * Presenter contract whose one call starts loading the image list for a type.
 */
package com.belrofen.sport.ui.typeImageList.persenter;

public interface TypeImageListPersenter {
    public void startGetImageList(String type) ;
}
