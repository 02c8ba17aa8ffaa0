/*
 * Fetches one page of live items from the sport API on an io thread and unwraps the item list from
 * the response envelope. It then delivers the list, or any error in the chain, to a
 * GetLiveListListenter on the Android main thread. The returned Subscription lets the caller stop
 * delivery.
 */
package com.belrofen.sport.ui.livelist;

import com.belrofen.sport.api.SportRequest;
import com.belrofen.sport.api.param.QueryLiveListParam;
import com.belrofen.sport.model.BasicResult;
import com.belrofen.sport.model.ListEntity;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveListModelImpl implements LiveListModel {

  @Override public Subscription getLiveList(final int page, final int count , String league,
      final GetLiveListListenter listener) {
    QueryLiveListParam queryLiveListParam;
    // league must be non-null; when it equals the literal "全部", ignoring case, the query is built
    // without a league filter.
    if(league.equalsIgnoreCase("全部")){
      queryLiveListParam = new QueryLiveListParam(page,count);
    }else {
      queryLiveListParam = new QueryLiveListParam(page, count,league);
    }

    return SportRequest.getSportApi().getLiveList(queryLiveListParam)
        .subscribeOn(Schedulers.io())
        .map(new Func1<BasicResult<ListEntity<LiveItem>>, List<LiveItem>>() {
          @Override public List<LiveItem> call(BasicResult<ListEntity<LiveItem>> listEntityBasicResult) {
            // Only the inner item list reaches the listener; the envelope is dropped here.
            return listEntityBasicResult.getdata().getList();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<LiveItem>>() {
          @Override public void onCompleted() {

          }

          @Override public void onError(Throwable e) {
            // Wraps the Throwable so listeners handle one Exception type.
            listener.OnError(new Exception(e));
          }

          @Override public void onNext(List<LiveItem> liveItems) {
            listener.onSuccess(liveItems);
          }
        });
  }

  /**
   * Both callbacks run on the Android main thread, because observeOn is applied before subscribe.
   */
  public interface GetLiveListListenter {

    void onSuccess(List<LiveItem> liveItems);
    void OnError(Exception e);
  }
}
