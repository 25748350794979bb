/*
 * Carries an id and a name through Gson and through a Parcel, writing and reading the two strings
 * in the same order.
 */
package com.velrivel.android.consumer.model.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The location an order is fulfilled at (pickup, drop-off, drop-ship, quick order or delivery
 * location of the order). Parcelled inside Order.
 */
public class OrderLocation implements Parcelable {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("name")
    private String name;

    public OrderLocation() {
    }

    /**
     * Reads id before name, matching writeToParcel; swapping either side would put the name into
     * id. Both may be null, since writeString accepts null.
     */
    protected OrderLocation(Parcel in) {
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
        return 0;
    }

    /**
     * Found by name when an enclosing Parcelable reads this class with readParcelable, so it must
     * stay public, static and named CREATOR.
     */
    public static final Creator<OrderLocation> CREATOR = new Creator<OrderLocation>() {
        @Override
        public OrderLocation createFromParcel(Parcel in) {
            return new OrderLocation(in);
        }

        @Override
        public OrderLocation[] newArray(int size) {
            return new OrderLocation[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
