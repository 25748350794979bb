/*
 * Three text fields of a history entry, filled by Gson and parcelled as three strings. No field is
 * parsed into a date or a number, so sorting or summing would need parsing elsewhere.
 */
package com.velrivel.android.consumer.model.userstorecards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of a store card's reward history; date, type and points are text as sent.
 */
public class RewardHistory implements Parcelable {

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("points")
    private String points;

    public RewardHistory() {
    }

    /**
     * Reads date, type, points, the order writeToParcel uses. Any mismatch shifts the values
     * silently, because all three are strings.
     */
    protected RewardHistory(Parcel in) {
        date = in.readString();
        type = in.readString();
        points = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeString(type);
        dest.writeString(points);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardHistory> CREATOR = new Creator<RewardHistory>() {
        @Override
        public RewardHistory createFromParcel(Parcel in) {
            return new RewardHistory(in);
        }

        @Override
        public RewardHistory[] newArray(int size) {
            return new RewardHistory[size];
        }
    };

    /**
     * Returned exactly as the JSON sent it, or null when absent.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
