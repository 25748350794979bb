/*
 * Wraps a total count and a list of Store entries, filled by Gson from "total" and "items" and
 * carried between Android components as a Parcelable. The parcel constructor reads back what
 * writeToParcel writes, in the same order, and findById scans the list for a single entry.
 */
package com.velrivel.android.consumer.model.store;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Stores implements Parcelable {

    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("items")
    private List<Store> items = new ArrayList<>();

    /**
     * Reads the int before the list, matching writeToParcel; a null list written there comes back
     * null and replaces the empty default list.
     */
    protected Stores(Parcel in) {
        total = in.readInt();
        items = in.createTypedArrayList(Store.CREATOR);
    }

    /**
     * A null total, as when the JSON has no "total" key, reads as 0.
     */
    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Store> getItems() {
        return items;
    }

    public void setItems(List<Store> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Stores> CREATOR = new Creator<Stores>() {
        @Override
        public Stores createFromParcel(Parcel in) {
            return new Stores(in);
        }

        @Override
        public Stores[] newArray(int size) {
            return new Stores[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(DataHelper.validateInteger(total));
        dest.writeTypedList(items);
    }

    /**
     * Linear scan returning the first store whose getId() equals id, or null when id or items is
     * null, items is empty, or nothing matches; for ids "a","b" and id "b" it returns the second
     * entry.
     */
    public Store findById(String id) {
        if (id != null && items != null && items.size() > 0) {
            for (Store store: items)
                if (store.getId().equals(id))
                    return store;
        }

        return null;
    }
}
