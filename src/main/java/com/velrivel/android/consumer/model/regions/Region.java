/*
 * Models one region as a name and abbreviation pair, filled by Gson and carried between Android
 * components as a Parcelable. The parcel constructor and writeToParcel move the two strings in the
 * same order.
 */
package com.velrivel.android.consumer.model.regions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A state or province: its full name and its abbreviation (for example "Texas" and "TX").
 */
public class Region implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("abbreviation")
    private String abbreviation;

    public Region() {
    }

    /**
     * Must read in the same order writeToParcel writes: name first, then abbreviation.
     */
    protected Region(Parcel in) {
        name = in.readString();
        abbreviation = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(abbreviation);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };

    /**
     * Can return null; no "" default is applied here, unlike Variety or RewardLevel.
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }
}
