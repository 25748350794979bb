/*
 * Total and list of addresses, filled by Gson and sent through Parcel as a presence byte and the
 * total, followed by the typed list. Each UserAddress parcels itself, so the two classes' parcel
 * code must stay in step.
 */
package com.velrivel.android.consumer.model.useraddress;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's address book.
 */
public class UserAddresses implements Parcelable {

    /**
     * A missing total reads as 0.
     */
    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<UserAddress> items = new ArrayList<>();

    public UserAddresses() {
    }

    /**
     * Reads in writeToParcel's order. The total int is read only when its presence byte is
     * non-zero.
     */
    protected UserAddresses(Parcel in) {
        if (in.readByte() == 0) {
            total = null;
        } else {
            total = in.readInt();
        }
        items = in.createTypedArrayList(UserAddress.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (total == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(total);
        }
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserAddresses> CREATOR = new Creator<UserAddresses>() {
        @Override
        public UserAddresses createFromParcel(Parcel in) {
            return new UserAddresses(in);
        }

        @Override
        public UserAddresses[] newArray(int size) {
            return new UserAddresses[size];
        }
    };

    /**
     * Null reads as 0. The total is whatever the server sent and is never recounted from items, so
     * it can differ from items.size().
     */
    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<UserAddress> getItems() {
        return items;
    }

    public void setItems(List<UserAddress> items) {
        this.items = items;
    }
}
