/*
 * Holds a list of ShoppingListItem values and a total count, filled by Gson through the annotated
 * fields and passed between Android components as a Parcelable. Parcel reads and writes must keep
 * the same order, and the two quantity sums differ only in whether unavailable items count.
 */
package com.velrivel.android.consumer.model.shopping.listitems;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ShoppingListItems implements Parcelable {
    public static final Creator<ShoppingListItems> CREATOR = new Creator<ShoppingListItems>() {
        @Override
        public ShoppingListItems createFromParcel(Parcel in) {
            return new ShoppingListItems(in);
        }

        @Override
        public ShoppingListItems[] newArray(int size) {
            return new ShoppingListItems[size];
        }
    };
    @SerializedName("items")
    @Expose
    private List<ShoppingListItem> items = new ArrayList<>();
    @SerializedName("total")
    @Expose
    private Integer total;

    public ShoppingListItems() {
    }

    /**
     * A null total was written as 0, so it comes back as 0 rather than null.
     */
    protected ShoppingListItems(Parcel in) {
        total = in.readInt();
        items = in.createTypedArrayList(ShoppingListItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (total != null) {
            dest.writeInt(DataHelper.validateInteger(total));
        } else {
            // the reader always expects a total before the items
            dest.writeInt(0);
        }
        dest.writeTypedList(items);
    }

    public Integer getTotal() {
        // A null total reads as 0.
        return (total != null) ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<ShoppingListItem> getItems() {
        return items;
    }

    public void setItems(List<ShoppingListItem> items) {
        this.items = items;
    }

    /**
     * Returns the first item whose product id equals productId, or null. productId must not be
     * null, since equals is called on it.
     */
    public ShoppingListItem findByProductId(String productId) {
        for (ShoppingListItem item : items) {
            if (productId.equals(item.getProductId())) {
                return item;
            }
        }
        return null;
    }

    /**
     * Skips items marked not available and adds quantityIndicator when it is zero or more,
     * otherwise quantity, then rounds up. Example: indicator -1 with quantity 1.5, plus indicator
     * 2, gives 3.5 and returns 4.
     */
    public int getTotalQuantity() {
        double q = 0.0;
        if (items != null && items.size() > 0) {
            for (ShoppingListItem i : items) {
                if (!i.getNotAvailable()) {
                    q += i.getQuantityIndicator() >= 0 ? i.getQuantityIndicator() : i.getQuantity();
                }
            }
        }
        return (int) Math.ceil(q);
    }

    /* Sum of all item quantities, unavailable items included, rounded up */
    public int getTotalQuantityToDisplay() {
        double q = 0.0;
        if (items != null && items.size() > 0) {
            for (ShoppingListItem i : items) {
                q += i.getQuantityIndicator() >= 0 ? i.getQuantityIndicator() : i.getQuantity();
            }
        }
        return (int) Math.ceil(q);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
