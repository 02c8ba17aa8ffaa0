/*
 * Holds one news article as Gson reads it and as it travels to NewsActivity in an Intent extra.
 * Five strings and then the search list are written and read in the same order. search is the only
 * public field, and NewsActivity reads it directly to pick the elements it hides.
 */
package com.belrofen.sport.ui.news;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A news article; search lists the page elements that NewsActivity hides.
 */
public class NewsItem implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("time")
    private String time;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("comment")
    private String comment;
    @SerializedName("url")
    private String url;
    @SerializedName("search")
    public List<String> search;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getThumb() {
        return thumb;
    }

    public String getComment() {
        return comment;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(time);
        dest.writeString(thumb);
        dest.writeString(comment);
        dest.writeString(url);
        // writeStringList keeps a null list apart from an empty one, and createStringArrayList
        // gives it back as null, which hideSearchElements checks for.
        dest.writeStringList(search);
    }

    public NewsItem() {
    }

    /**
     * Must read in writeToParcel's order, with the search list last.
     */
    protected NewsItem(Parcel in) {
        title = in.readString();
        time = in.readString();
        thumb = in.readString();
        comment = in.readString();
        url = in.readString();
        search = in.createStringArrayList();
    }

    public static final Creator<NewsItem> CREATOR = new Creator<NewsItem>() {
        @Override
        public NewsItem createFromParcel(Parcel source) {
            return new NewsItem(source);
        }

        @Override
        public NewsItem[] newArray(int size) {
            return new NewsItem[size];
        }
    };
}
