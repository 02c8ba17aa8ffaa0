/*
 * Describes one match picture, with its id, match id, full-size and thumbnail URLs and a
 * description, parsed by Gson and passed between components as a Parcelable. The Parcel
 * constructor reads the five strings in the exact order writeToParcel writes them, so reordering
 * only one side would shift every field into the wrong slot.
 */
package com.belrofen.sport.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PicItem implements Parcelable{
    /**
     * Gson maps this field from the JSON key id by its field name.
     */
    private String id;

    @SerializedName("match_id")
    private String matchId;

    @SerializedName("original_url")
    private String originalUrl;

    @SerializedName("thumb_url")
    private String thumbUrl;

    private String descrip;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setMatchId(String match_id) {
        this.matchId = match_id;
    }

    public String getMatchId() {
        return this.matchId;
    }

    public void setOriginalUrl(String original_url) {
        this.originalUrl = original_url;
    }

    public String getOriginalUrl() {
        return this.originalUrl;
    }

    public void setThumbUrl(String thumb_url) {
        this.thumbUrl = thumb_url;
    }

    public String getThumbUrl() {
        return this.thumbUrl;
    }

    public void setDescrip(String descrip) {
        this.descrip = descrip;
    }

    public String getDescrip() {
        return this.descrip;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.matchId);
        dest.writeString(this.originalUrl);
        dest.writeString(this.thumbUrl);
        dest.writeString(this.descrip);
    }

    /**
     * Empty item that Gson or the setters fill in.
     */
    public PicItem() {
    }

    /**
     * writeString and readString keep null values, so fields that were never set come back null.
     */
    protected PicItem(Parcel in) {
        this.id = in.readString();
        this.matchId = in.readString();
        this.originalUrl = in.readString();
        this.thumbUrl = in.readString();
        this.descrip = in.readString();
    }

    public static final Creator<PicItem> CREATOR = new Creator<PicItem>() {
        @Override
        public PicItem createFromParcel(Parcel source) {
            return new PicItem(source);
        }

        @Override
        public PicItem[] newArray(int size) {
            return new PicItem[size];
        }
    };
}
