/*
 * Holds one live match from the API and moves it between screens as a Parcelable. writeToParcel
 * and the Parcel constructor copy all twelve fields. The getters expose the private fields, while
 * direct_play, parse and script are public.
 */
package com.belrofen.sport.ui.livelist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A live match. day is "yyyy-MM-dd HH:mm:ss"; state 0 waiting, 1 playing, 2 replay; script holds
 * the javascript: URLs run once the page has loaded.
 */
public class LiveItem implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("league")
    private String league;
    @SerializedName("day")
    private String day;
    @SerializedName("start_time")
    private String start_time;
    @SerializedName("state")
    private int state;
    @SerializedName("url")
    private String url;
    @SerializedName("replay_url")
    private String replay_url;
    @SerializedName("icon_url")
    private String icon_url;
    @SerializedName("website")
    private String website;
    @SerializedName("direct_play")
    public int direct_play;
    @SerializedName("parse")
    public int parse;
    @SerializedName("script")
    public List<String> script;

    public String getTitle() {
        return title;
    }

    public String getLeague() {
        return league;
    }

    public String getDay() {
        return day;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }

    public String getReplay_url() {
        return replay_url;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getWebsite() {
        return website;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor must read back exactly.
        // A field out of place shifts every field after it.
        dest.writeString(title);
        dest.writeString(league);
        dest.writeString(day);
        dest.writeString(start_time);
        dest.writeInt(state);
        dest.writeString(url);
        dest.writeString(replay_url);
        dest.writeString(icon_url);
        dest.writeString(website);
        dest.writeInt(direct_play);
        dest.writeInt(parse);
        // A null list is written as a marker and read back as null.
        dest.writeStringList(script);
    }

    public LiveItem() {
    }

    protected LiveItem(Parcel in) {
        title = in.readString();
        league = in.readString();
        day = in.readString();
        start_time = in.readString();
        // state is read fifth, right after the four strings, mirroring writeToParcel.
        state = in.readInt();
        url = in.readString();
        replay_url = in.readString();
        icon_url = in.readString();
        website = in.readString();
        direct_play = in.readInt();
        parse = in.readInt();
        // createStringArrayList builds a new ArrayList, so the rebuilt item does not share a list
        // with its source.
        script = in.createStringArrayList();
    }

    /**
     * Android finds this field by its name, CREATOR, to rebuild items from a Parcel or Bundle.
     */
    public static final Creator<LiveItem> CREATOR = new Creator<LiveItem>() {
        @Override
        public LiveItem createFromParcel(Parcel source) {
            return new LiveItem(source);
        }

        @Override
        public LiveItem[] newArray(int size) {
            return new LiveItem[size];
        }
    };
}
