/*
 * Holds a Gson-parsed page of Slide items plus a total, and flattens both into a Parcel: the total
 * first, then the typed list. The Parcel constructor reads them back in the same order, using
 * Slide.CREATOR to rebuild each Slide.
 */
package com.velrivel.android.consumer.model.wordpress;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Slides implements Parcelable {

    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<Slide> items = new ArrayList<>();

    protected Slides(Parcel in) {
        // readInt yields a primitive, so a Slides rebuilt from a parcel never has a null total.
        total = in.readInt();
        items = in.createTypedArrayList(Slide.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Unboxing a null Integer for writeInt would throw, so the total is routed through
        // DataHelper.validateInteger to get the int that is written. The list must follow it,
        // because the constructor reads in that order.
        dest.writeInt(DataHelper.validateInteger(total));
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Slides> CREATOR = new Creator<Slides>() {
        @Override
        public Slides createFromParcel(Parcel in) {
            return new Slides(in);
        }

        @Override
        public Slides[] newArray(int size) {
            return new Slides[size];
        }
    };

    /**
     * Getters and Setters
     */

    public Integer getTotal() {
        // A total absent from the JSON reads as 0 instead of null.
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Slide> getItems() {
        return items;
    }

    public void setItems(List<Slide> items) {
        this.items = items;
    }

}
