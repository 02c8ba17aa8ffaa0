/*
 * Contract for fetching one page of live items for a league through a listener.
 */
package com.belrofen.sport.ui.livelist;

import rx.Subscription;

public interface LiveListModel {
  public abstract Subscription getLiveList(int page, int count,String league,
      LiveListModelImpl.GetLiveListListenter getLiveListListenter);
}
