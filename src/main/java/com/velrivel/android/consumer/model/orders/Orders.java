/*
 * Holds one batch of orders parsed by Gson, the server's total plus the order list, and carries it
 * between Android components as a Parcelable. The raw JSON can be attached through setJson, but
 * only total and items go into the Parcel, so json is null on an instance rebuilt from one.
 */
package com.velrivel.android.consumer.model.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Orders implements Parcelable{

    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("items")
    private List<Order> items = new ArrayList<Order>();

    /**
     * Not written to the Parcel; set after parsing through setJson.
     */
    JsonObject json;

    protected Orders(Parcel in) {
        // A leading byte flags whether total was present, with 0 meaning null, so a null total
        // survives the round trip instead of being forced to an int.
        if (in.readByte() == 0) {
            total = null;
        } else {
            total = in.readInt();
        }
        // Reads the list written by writeTypedList, building each element through Order.CREATOR.
        items = in.createTypedArrayList(Order.CREATOR);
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

    public void setJson(JsonObject json) {
        this.json = json;
    }

    public JsonObject getJson() {
        return json;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Orders> CREATOR = new Creator<Orders>() {
        @Override
        public Orders createFromParcel(Parcel in) {
            return new Orders(in);
        }

        @Override
        public Orders[] newArray(int size) {
            return new Orders[size];
        }
    };

    public Integer getTotal() {
        // Reports a missing total as 0 so callers never unbox null, while the field itself still
        // holds null.
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }


    public List<Order> getItems() {
        return items;
    }

    public void setItems(List<Order> items) {
        this.items = items;
    }
}
