/*
 * Holds one video of a match scene as Gson builds it from JSON. It is not Parcelable, so it cannot
 * go into an Intent extra as it is. The video, cover, title and date fields are reached through
 * getters, and the names, originals, web_url and is_local are public.
 */
package com.belrofen.sport.ui.mainImageList.model;

import com.google.gson.annotations.SerializedName;

/**
 * A video of a match scene. is_local 0 with a web_url plays on that web page instead.
 */
public class VideoItem {
    @SerializedName("name")
    public String name;
    @SerializedName("name_cn")
    public String name_cn;
    @SerializedName("title")
    private String title;
    @SerializedName("title_cn")
    public String title_cn;
    @SerializedName("video")
    private String video;
    @SerializedName("original_video")
    public String original_video;
    @SerializedName("cover")
    private String cover;
    @SerializedName("original_cover")
    public String original_cover;
    @SerializedName("date")
    private String date;
    @SerializedName("web_url")
    public String web_url;
    /**
     * This is a primitive, so when the JSON has no is_local key Gson leaves it at 0.
     */
    @SerializedName("is_local")
    public int is_local;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getDate() {
        return date;
    }
}
