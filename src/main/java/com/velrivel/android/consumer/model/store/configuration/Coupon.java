/*
 * Holds two coupon display settings, a clipped-tag string and a categorized flag, which Gson fills
 * through their serialized names and which travel between Android components as a Parcelable.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Coupon implements Parcelable {
    @SerializedName("clippedTag")
    @Expose
    private String clippedTag;
    @SerializedName("categorized")
    @Expose
    private Boolean categorized;

    /**
     * Reads in the order writeToParcel writes: the string first, then the flag as an int, so a
     * null flag comes back as false.
     */
    protected Coupon(Parcel in) {
        clippedTag = in.readString();
        categorized = in.readInt() != 0;
    }

    public static final Creator<Coupon> CREATOR = new Creator<Coupon>() {
        @Override
        public Coupon createFromParcel(Parcel in) {
            return new Coupon(in);
        }

        @Override
        public Coupon[] newArray(int size) {
            return new Coupon[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(clippedTag);
        parcel.writeInt(categorized != null && categorized == true ? 1 : 0);
    }

    public Coupon() {
    }

    public String getClippedTag() {
        return clippedTag;
    }

    public void setClippedTag(String clippedTag) {
        this.clippedTag = clippedTag;
    }

    /**
     * Unlike Configuration's flag getters, this one applies no default, so it returns null when
     * the flag was never set and the object was not rebuilt from a parcel.
     */
    public Boolean getCategorized() {
        return categorized;
    }

    public void setCategorized(Boolean categorized) {
        this.categorized = categorized;
    }
}
