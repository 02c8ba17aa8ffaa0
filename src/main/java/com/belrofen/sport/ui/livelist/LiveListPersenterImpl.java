/*
 * Links a CommonListView to LiveListModelImpl: it shows loading, starts the request, then passes
 * the items or the error to the view and hides loading after either one. It acts as the model's
 * listener itself.
 */
package com.belrofen.sport.ui.livelist;

import com.belrofen.sport.ui.mainImageList.view.CommonListView;

import java.util.List;

import rx.Subscription;

public class LiveListPersenterImpl implements LiveListModelImpl.GetLiveListListenter,LiveListPersenter {
  private CommonListView commonListView;
  private LiveListModel liveListModel;

  public LiveListPersenterImpl(CommonListView commonListView){
    this.commonListView = commonListView;
    liveListModel = new LiveListModelImpl();
  }
  @Override
  public void OnError(Exception e) {
    commonListView.showLoadFaild(e);
    commonListView.hideLoading();
  }

  @Override public void onSuccess(List<LiveItem> liveItemList) {
    commonListView.receiveItemList(liveItemList);
    commonListView.hideLoading();
  }

  @Override public Subscription startGetLiveItemList( final int page, final int count,String league) {
    // Loading is shown before the request starts, so the hideLoading from the callback always
    // comes after it.
    commonListView.showLaoding();
    return liveListModel.getLiveList(page, count,league, this);

  }
}
