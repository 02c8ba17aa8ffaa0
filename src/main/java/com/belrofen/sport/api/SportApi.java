/*
 * Retrofit service interface declaring the server's GET endpoints, each returning an RxJava
 * Observable of a BasicResult wrapper. Each parameter object goes through @QueryMap, so it must be
 * a Map whose entries become the URL query pairs. The paths are relative, so they resolve against
 * the base URL of the Retrofit instance that builds this interface. With the RxJava adapter, no
 * request is sent until the returned Observable is subscribed.
 */
package com.belrofen.sport.api;

import com.belrofen.sport.api.param.QueryCategoriesParam;
import com.belrofen.sport.api.param.QueryLiveListParam;
import com.belrofen.sport.api.param.QueryTvParam;
import com.belrofen.sport.api.param.QueryVideoListParam;
import com.belrofen.sport.api.param.QueryVideoSceneListParam;
import com.belrofen.sport.model.BasicResult;
import com.belrofen.sport.model.LeagueEntity;
import com.belrofen.sport.model.ListEntity;
import com.belrofen.sport.model.VideoListEntity;
import com.belrofen.sport.ui.checkListView.Tv;
import com.belrofen.sport.ui.livelist.LiveItem;
import com.belrofen.sport.ui.mainImageList.model.VideoCoverItem;
import com.belrofen.sport.ui.news.NewsItem;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * 对应服务器端API接口
 *
 */
public interface SportApi {
    /**
     * Live list and news share QueryLiveListParam and differ only in path and item type.
     */
    @GET("sports/today/api/getlive")
    Observable<BasicResult<ListEntity<LiveItem>>> getLiveList(@QueryMap QueryLiveListParam param);


    @GET("sports/today/api/getnews")
    Observable<BasicResult<ListEntity<NewsItem>>> getNews(@QueryMap QueryLiveListParam param);


    @GET("sports/today/api/GetTvByName")
    Observable<BasicResult<ListEntity<Tv>>> getTvs(@QueryMap QueryTvParam param);

    // 获取首页分类进行列表请求参数
    @GET("sports/today/api/GetCategoryLive")
    Observable<BasicResult<LeagueEntity>> getVideoCategories(@QueryMap QueryCategoriesParam param);

    // 获取比赛列表
    @GET("sports/today/api/GetGameList")
    Observable<BasicResult<ListEntity<VideoCoverItem>>> getVideoList(@QueryMap QueryVideoListParam param);


    // 获取比赛场次列表
    @GET("sports/today/api/GetGameScene")
    Observable<BasicResult<VideoListEntity>> getVideoSceneList(@QueryMap QueryVideoSceneListParam param);
}
