/*
 * Gson model of a video-detail response that holds the video list, the match picture list and the
 * related news list; each key missing from the JSON leaves its list null.
 */
package com.belrofen.sport.model;

import com.google.gson.annotations.SerializedName;
import com.belrofen.sport.ui.mainImageList.model.VideoItem;

import java.util.List;

public class VideoListEntity {
    // 1-json-key: 视频列表
    @SerializedName("list")
    public List<VideoItem> list =null;
    // 2-json-key: 赛事图片列表
    @SerializedName("pics")
    public List<PicItem> pics = null;
    // 3-json-key: 相关新闻列表
    @SerializedName("news")
    public List<NewsOldItem> news = null;
}
