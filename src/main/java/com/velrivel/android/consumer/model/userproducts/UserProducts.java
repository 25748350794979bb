/*
 * Holds the user's ordered-product list and its total count, mapped from JSON by Gson and parceled
 * for passing between Android components. The total goes first as a plain int, and the items
 * follow as a typed list built with UserProduct.CREATOR. The constructor reads them back in that
 * same order.
 */
package com.velrivel.android.consumer.model.userproducts;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserProducts implements Parcelable {

    @SerializedName("items")
    @Expose
    private List<UserProduct> items = new ArrayList<>();
    @SerializedName("total")
    @Expose
    private Integer total;

    protected UserProducts(Parcel in) {
        // readInt yields a primitive that is then boxed, so total is never null after unparceling.
        total = in.readInt();
        items = in.createTypedArrayList(UserProduct.CREATOR);
    }

    public static final Parcelable.Creator<UserProducts> CREATOR = new Parcelable.Creator<UserProducts>() {
        @Override
        public UserProducts createFromParcel(Parcel in) {
            return new UserProducts(in);
        }

        @Override
        public UserProducts[] newArray(int size) {
            return new UserProducts[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(DataHelper.validateInteger(total));
        dest.writeTypedList(items);
    }

    public List<UserProduct> getItems() {
        return items;
    }

    public void setItems(List<UserProduct> items) {
        this.items = items;
    }

    public Integer getTotal() {
        // Callers get 0 instead of null when the JSON had no total, so unboxing the result cannot
        // throw.
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
