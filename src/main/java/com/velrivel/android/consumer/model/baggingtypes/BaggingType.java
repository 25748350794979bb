/*
 * Describes one bagging choice with an id and a name, readable by Gson and passable as a
 * Parcelable. The parcel constructor and writeToParcel read and write the same two strings in the
 * same order, and CREATOR uses that constructor to rebuild instances. getName never returns null,
 * while getId can.
 */
package com.velrivel.android.consumer.model.baggingtypes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A bagging option the shopper can pick at checkout (for example paper or plastic). Parsed by Gson
 * inside BaggingTypes, kept in Preferences as JSON and passed as a Parcelable.
 */
public class BaggingType implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    public BaggingType() {
    }

    /**
     * The fields must be read in the same order writeToParcel writes them: id first, then name.
     */
    protected BaggingType(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        // No special objects such as file descriptors are written to the parcel, so 0 is returned.
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild BaggingType objects and arrays from a parcel.
     */
    public static final Creator<BaggingType> CREATOR = new Creator<BaggingType>() {
        @Override
        public BaggingType createFromParcel(Parcel in) {
            return new BaggingType(in);
        }

        @Override
        public BaggingType[] newArray(int size) {
            return new BaggingType[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        // A missing name is returned as an empty string, so callers can display it without a null
        // check.
        return name != null ? name : "";
    }

    public void setName(String name) {
        this.name = name;
    }
}
