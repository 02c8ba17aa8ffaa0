/*
 * Fetches one page of video cover items for a category from the sport API on an io thread and
 * unwraps the list. It rewrites each item for the app's language and delivers the list, or any
 * error, to a GetVideoCoverListenter on the main thread. The language step runs in doOnNext before
 * observeOn, so the items are changed on the background thread before the listener ever sees them.
 */
package com.belrofen.sport.ui.mainImageList.model;

import com.belrofen.sport.api.SportRequest;
import com.belrofen.sport.api.param.QueryVideoListParam;
import com.belrofen.sport.application.SportApp;
import com.belrofen.sport.model.BasicResult;
import com.belrofen.sport.model.ListEntity;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoCoverListModelImpl implements VideoCoverListModel {
  @Override
  public Subscription GetVideoCoverList(int page, int count,String category,
      final GetVideoCoverListenter listener) {
    // The application context is cast to SportApp so that isZh can pick the language rules for
    // each item.
    final SportApp sportApp = (SportApp) SportApp.getContext();

    return SportRequest.getSportApi()
        .getVideoList(new QueryVideoListParam(page, count,category)).subscribeOn(Schedulers.io())
        .map(new Func1<BasicResult<ListEntity<VideoCoverItem>>, List<VideoCoverItem>>() {
          @Override
          public List<VideoCoverItem> call(BasicResult<ListEntity<VideoCoverItem>> listEntityBasicResult) {
            return listEntityBasicResult.getdata().getList();
          }
        })
        .doOnNext(new Action1<List<VideoCoverItem>>() {
          @Override public void call(List<VideoCoverItem> videoCoverItemList) {
            for(VideoCoverItem item:videoCoverItemList){
              // In Chinese, a non-null, non-empty title_cn or name_cn replaces title or name; a
              // null or empty value keeps the original.
              if(sportApp.isZh()) {
                if(item.title_cn != null && !item.title_cn.isEmpty())
                  item.setTitle(item.title_cn);
                if(item.name_cn != null && !item.name_cn.isEmpty())
                  item.name = item.name_cn;
              }else{
                // In any other language the titles stay as they are, and a non-null original_cover
                // replaces the cover.
                if(item.original_cover!= null){
                  item.setCover(item.original_cover);
                }
              }
            }
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<List<VideoCoverItem>>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // Wraps the Throwable so listeners handle one Exception type; this also catches
            // failures thrown inside doOnNext.
            listener.OnError(new Exception(e));
          }

          @Override
          public void onNext(List<VideoCoverItem> videoCoverItemList) {
            listener.onSuccess(videoCoverItemList);
          }
        });
  }

  public interface GetVideoCoverListenter {
    void onSuccess(List<VideoCoverItem> videoCoverItems);

    void OnError(Exception e);
  }
}
