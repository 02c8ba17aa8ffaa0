/*
 * View contract that receives the loaded TypeImageDomain list, shows or hides a loading state, and
 * reports a load failure with its exception.
 */
package com.belrofen.sport.ui.typeImageList.view;

import com.belrofen.sport.ui.typeImageList.domain.TypeImageDomain;

import java.util.List;

public interface TypeImageListView {

    public void receiveImageList(List<TypeImageDomain> thumbnailList) ;

   public void showLaoding() ;
     public void hideLoading() ;
   public void showLoadFaild(Exception e) ;
}
