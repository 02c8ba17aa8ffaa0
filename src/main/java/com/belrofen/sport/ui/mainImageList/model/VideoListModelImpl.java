/*
 * Fetches one page of video items for a match from the sport API on an io thread and keeps the
 * whole VideoListEntity rather than only its list. It rewrites the entity's items in place for the
 * app's language and delivers the entity, or any error, to a GetVideoListenter on the main thread.
 * The rewrite runs in doOnNext before observeOn, so it finishes on the background thread before
 * the listener runs.
 */
package com.belrofen.sport.ui.mainImageList.model;

import com.belrofen.sport.api.SportRequest;
import com.belrofen.sport.api.param.QueryVideoSceneListParam;
import com.belrofen.sport.application.SportApp;
import com.belrofen.sport.model.BasicResult;
import com.belrofen.sport.model.VideoListEntity;

import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class VideoListModelImpl implements VideoListModel {
  @Override
  public Subscription GetVideoList(int page, int count,String matchId,
      final GetVideoListenter listener) {
    // The application context is cast to SportApp so that isZh can choose the language branch once
    // per response.
    final SportApp sportApp = (SportApp) SportApp.getContext();

    return SportRequest.getSportApi()
        .getVideoSceneList(new QueryVideoSceneListParam(page, count,matchId)).subscribeOn(Schedulers.io())
        .map(new Func1<BasicResult<VideoListEntity>, VideoListEntity>() {
          @Override
          public VideoListEntity call(BasicResult<VideoListEntity> listBasicResult) {
            return listBasicResult.getdata();
          }
        })
        .doOnNext(new Action1<VideoListEntity>() {
          @Override public void call(VideoListEntity videoList) {
            // The items are changed in place, so the rewritten values travel inside the same
            // entity that reaches the listener.
            List<VideoItem>videoItemList = videoList.list;
            // In Chinese, a non-null, non-empty title_cn or name_cn replaces title or name; a null
            // or empty value keeps the original.
            if(sportApp.isZh()) {
              for(VideoItem item:videoItemList){
                if(item.title_cn != null && !item.title_cn.isEmpty())
                item.setTitle(item.title_cn);
                if(item.name_cn!= null && !item.name_cn.isEmpty()){
                  item.setName(item.name_cn);
                }
              }
            }else{
              // In any other language, a non-null original_cover replaces the cover and a non-null
              // original_video replaces the video, so both media URLs can change.
              for(VideoItem item:videoItemList){
                if(item.original_cover!= null){
                  item.setCover(item.original_cover);
                }
                if(item.original_video != null){
                  item.setVideo(item.original_video);
                }
              }
            }
          }
        })

        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Subscriber<VideoListEntity>() {
          @Override
          public void onCompleted() {

          }

          @Override
          public void onError(Throwable e) {
            // Wraps the Throwable so listeners handle one Exception type, including failures
            // thrown inside doOnNext.
            listener.OnError(new Exception(e));
          }

          @Override
          public void onNext(VideoListEntity videoList) {
            // The listener gets the whole entity, not only the item list.
            listener.onSuccess(videoList);
          }
        });
  }

  public interface GetVideoListenter {
    void onSuccess(VideoListEntity videoListEntity);

    void OnError(Exception e);
  }
}
