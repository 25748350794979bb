/*
 * Holds a total and a list of ShoppingList entries from JSON and parcels both, letting each entry
 * write and read itself through ShoppingList's own parcel format.
 */
package com.velrivel.android.consumer.model.shopping;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * list of shopping list
 */

public class ShoppingLists implements Parcelable {
    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<ShoppingList> items = new ArrayList<>();

    protected ShoppingLists(Parcel in) {
        // readInt returns a primitive, so total is never null after unparceling, whatever was
        // stored before writing.
        total = in.readInt();
        items = in.createTypedArrayList(ShoppingList.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(DataHelper.validateInteger(total));
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<ShoppingList> getItems() {
        // Returns the live list; it can be null after Gson deserialization without an "items" key
        // or after setItems(null).
        return items;
    }

    public void setItems(List<ShoppingList> items) {
        this.items = items;
    }

    /**
     * Positions at or past the end are silently ignored rather than appended; a negative position
     * is not checked here and goes straight to List.set.
     */
    public void setItem(int position, ShoppingList item) {
        if (position >= items.size())
            return;

        items.set(position, item);
    }

    public static final Creator<ShoppingLists> CREATOR = new Creator<ShoppingLists>() {
        @Override
        public ShoppingLists createFromParcel(Parcel in) {
            return new ShoppingLists(in);
        }

        @Override
        public ShoppingLists[] newArray(int size) {
            return new ShoppingLists[size];
        }
    };
}
