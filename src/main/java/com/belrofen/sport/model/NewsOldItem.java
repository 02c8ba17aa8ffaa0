/*
 * Maps a news entry's "title" and "url" JSON fields to read-only values, which Gson fills since
 * there are no setters.
 */
package com.belrofen.sport.model;

import com.google.gson.annotations.SerializedName;

/**
 * A news link of a match scene: its title and the page it opens.
 */
public class NewsOldItem {
    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
