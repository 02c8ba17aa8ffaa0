/*
 * Holds the four lists under a league response's info object, which Gson fills from the list,
 * live, news and match keys, and passes them between Android components as a Parcelable. A parcel
 * is read back by position, so writeToParcel and the Parcel constructor must handle the lists in
 * the same order.
 */
package com.belrofen.sport.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.belrofen.sport.ui.livelist.League;
import com.belrofen.sport.ui.mainImageList.model.VideoCategoryItem;

import java.util.List;

/**
 * {"info":{"list":[],"live":[],"news":[]}}
 */
public class LeagueEntity implements Parcelable{
    @SerializedName("list")
    public List<VideoCategoryItem> list = null;
    @SerializedName("live")
    public List<League> liveLeagueList = null;
    @SerializedName("news")
    public List<League> newsLeagueList = null;
    @SerializedName("match")
    public List<VideoCategoryItem> matchLeagueList = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as length -1 and read back as null, so keys missing from the JSON
        // stay null after a round trip.
        dest.writeTypedList(list);
        dest.writeTypedList(liveLeagueList);
        dest.writeTypedList(newsLeagueList);
        dest.writeTypedList(matchLeagueList);
    }

    public LeagueEntity() {
    }

    /**
     * Reads in the written order: list, live, news, match; the live and news lists are rebuilt
     * with League.CREATOR and the other two with VideoCategoryItem.CREATOR.
     */
    protected LeagueEntity(Parcel in) {
        list = in.createTypedArrayList(VideoCategoryItem.CREATOR);
        liveLeagueList = in.createTypedArrayList(League.CREATOR);
        newsLeagueList = in.createTypedArrayList(League.CREATOR);
        matchLeagueList = in.createTypedArrayList(VideoCategoryItem.CREATOR);
    }

    public static final Creator<LeagueEntity> CREATOR = new Creator<LeagueEntity>() {
        @Override
        public LeagueEntity createFromParcel(Parcel source) {
            return new LeagueEntity(source);
        }

        @Override
        public LeagueEntity[] newArray(int size) {
            return new LeagueEntity[size];
        }
    };
}
