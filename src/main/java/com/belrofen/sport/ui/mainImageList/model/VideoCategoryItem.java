/*
 * Holds a category's names and tag, filled by Gson from "name", "name_en" and "tag", and passes
 * them between screens as a Parcelable.
 */
package com.belrofen.sport.ui.mainImageList.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A drawer category (or a Highlight league): its Chinese and English names and the tag that
 * picks its screen and its games.
 */
public class VideoCategoryItem implements Parcelable {
    @SerializedName("name")
    public String name;
    @SerializedName("name_en")
    public String name_en;
    @SerializedName("tag")
    private String tag;

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the same three strings in this order, and changing one side
        // without the other swaps the names and tag.
        dest.writeString(name);
        dest.writeString(name_en);
        dest.writeString(tag);
    }

    public VideoCategoryItem() {
    }

    protected VideoCategoryItem(Parcel in) {
        name = in.readString();
        name_en = in.readString();
        tag = in.readString();
    }

    /**
     * Android finds this field by its name, CREATOR, to rebuild the item from a Parcel.
     */
    public static final Creator<VideoCategoryItem> CREATOR = new Creator<VideoCategoryItem>() {
        @Override
        public VideoCategoryItem createFromParcel(Parcel source) {
            return new VideoCategoryItem(source);
        }

        @Override
        public VideoCategoryItem[] newArray(int size) {
            return new VideoCategoryItem[size];
        }
    };
}
