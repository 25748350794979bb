/*
 * Wraps a Gson-parsed list of Circular items together with the total count, and parcels them as
 * total (an int) followed by a typed list rebuilt with Circular.CREATOR. The two Parcel methods
 * must stay in matching order. Unlike getMessages in ChatDetails, getItems returns the stored list
 * as is, which is null when setItems(null) or parcel restoration left it null.
 */
package com.velrivel.android.consumer.model.circular;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Circulars implements Parcelable {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("items")
    @Expose
    private List<Circular> items = new ArrayList<Circular>();

    public static final Parcelable.Creator<Circulars> CREATOR = new
            Parcelable.Creator<Circulars>() {

                @Override
                public Circulars createFromParcel(Parcel source) {
                    return new Circulars(source);
                }

                @Override
                public Circulars[] newArray(int size) {
                    return new Circulars[size];
                }
            };

    protected Circulars(Parcel in) {
        // Boxed from readInt, so total is non-null after restoration. Each Circular is rebuilt
        // through its own Parcel constructor.
        total = in.readInt();
        items = in.createTypedArrayList(Circular.CREATOR);
    }

    /**
     * @return The total
     */
    public Integer getTotal() {
        return total;
    }

    /**
     * @param total The total
     */
    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * @return The items
     */
    public List<Circular> getItems() {
        return items;
    }

    /**
     * @param items The items
     */
    public void setItems(List<Circular> items) {
        this.items = items;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // write your object's data to the passed-in Parcel
        dest.writeInt(DataHelper.validateInteger(total));
        dest.writeTypedList(items);
    }
}
