/*
 * Contract for loading the image list of a type string, with results sent to a listener.
 */
package com.belrofen.sport.ui.typeImageList.model;

public interface TypeImageListModel {
    public void
    getTypeImageList(String typestr, TypeImageListModelImpl.OnGetTypeImageListener loadTypeImageListener) ;

}
