/*
 * Holds the scan module's title, mapped by Gson and carried as a Parcelable with a single string
 * written and read back.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Settings of the scan module in the store configuration's mobileModules.
 */
public class Scan implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;

    public Scan() {
    }

    /**
     * Reads the one string writeToParcel writes; any field added later must be added to both
     * methods in the same order.
     */
    protected Scan(Parcel in) {
        title = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Scan> CREATOR = new Creator<Scan>() {
        @Override
        public Scan createFromParcel(Parcel in) {
            return new Scan(in);
        }

        @Override
        public Scan[] newArray(int size) {
            return new Scan[size];
        }
    };

    public String getTitle() {
        // Can be null when the module has no title.
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
