/*
 * A league name read by Gson and passed between screens as a Parcelable holding that one string.
 */
package com.belrofen.sport.ui.livelist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A league tab of the live and news lists; "全部" stands for all leagues.
 */
public class League implements Parcelable {
    @SerializedName("league")
    public String league;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads back only this string, so any added field must be written
        // and read in the same order.
        dest.writeString(league);
    }

    public League() {
    }

    protected League(Parcel in) {
        league = in.readString();
    }

    public static final Creator<League> CREATOR = new Creator<League>() {
        @Override
        public League createFromParcel(Parcel source) {
            return new League(source);
        }

        @Override
        public League[] newArray(int size) {
            return new League[size];
        }
    };
}
