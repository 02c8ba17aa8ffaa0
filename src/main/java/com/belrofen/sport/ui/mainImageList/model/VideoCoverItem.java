/*
 * Holds one game entry of a category's cover list. Gson fills it from the JSON keys named in the
 * annotations, and it is Parcelable so it can travel in an Intent extra, as VideoCoverListFragment
 * does when it opens VideoListActivity. writeToParcel and the Parcel constructor carry the same
 * eight strings in the same order, and CREATOR links them for the platform. Some fields are read
 * through getters, while the others are public and used directly.
 */
package com.belrofen.sport.ui.mainImageList.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A game of a category's cover list; match_id asks for its scene.
 */
public class VideoCoverItem implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("title_cn")
    public String title_cn;
    @SerializedName("name")
    public String name;
    @SerializedName("name_cn")
    public String name_cn;
    @SerializedName("cover")
    private String cover;
    @SerializedName("original_cover")
    public String original_cover;
    @SerializedName("match_id")
    private String match_id;
    @SerializedName("category")
    private String category;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the Parcel constructor read for read; adding a field on one side
     * only would shift every later string.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(title_cn);
        dest.writeString(name);
        dest.writeString(name_cn);
        dest.writeString(cover);
        dest.writeString(original_cover);
        dest.writeString(match_id);
        dest.writeString(category);
    }

    public VideoCoverItem() {
    }

    /**
     * Reads in writeToParcel's order: title, title_cn, name, name_cn, cover, original_cover,
     * match_id, then category.
     */
    protected VideoCoverItem(Parcel in) {
        title = in.readString();
        title_cn = in.readString();
        name = in.readString();
        name_cn = in.readString();
        cover = in.readString();
        original_cover = in.readString();
        match_id = in.readString();
        category = in.readString();
    }

    /**
     * The platform looks up this static CREATOR to rebuild items from a Parcel, and newArray gives
     * it typed arrays of the right size.
     */
    public static final Creator<VideoCoverItem> CREATOR = new Creator<VideoCoverItem>() {
        @Override
        public VideoCoverItem createFromParcel(Parcel source) {
            return new VideoCoverItem(source);
        }

        @Override
        public VideoCoverItem[] newArray(int size) {
            return new VideoCoverItem[size];
        }
    };
}
