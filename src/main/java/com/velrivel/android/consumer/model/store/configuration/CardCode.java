/*
 * Parcelable holder for one title string, filled by Gson from the "title" key or built empty and
 * set later, and rebuilt from a Parcel through CREATOR.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardCode implements Parcelable {

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Reads the one string writeToParcel writes; a null title round-trips as null.
     */
    protected CardCode(Parcel in) {
        title = in.readString();
    }

    public CardCode() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(title);
    }

    /**
     * Android finds this field by name when unparceling, so it must stay public, static and named
     * CREATOR.
     */
    public static final Creator<CardCode> CREATOR = new Creator<CardCode>() {
        @Override
        public CardCode createFromParcel(Parcel in) {
            return new CardCode(in);
        }

        @Override
        public CardCode[] newArray(int size) {
            return new CardCode[size];
        }
    };
}
