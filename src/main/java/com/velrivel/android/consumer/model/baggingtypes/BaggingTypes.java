/*
 * Holds a Gson-mapped page of BaggingType entries with its total and limit, and moves it between
 * Android components as a Parcelable. The Parcel constructor and writeToParcel must keep the same
 * order: total as an int first, then the typed list. The limit field is not parcelled, so an
 * instance rebuilt from a Parcel has a null limit.
 */
package com.velrivel.android.consumer.model.baggingtypes;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BaggingTypes implements Parcelable {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("items")
    @Expose
    private List<BaggingType> baggingTypes = new ArrayList<>();
    @SerializedName("limit")
    @Expose
    private Integer limit;

    public static final Parcelable.Creator<BaggingTypes> CREATOR = new
            Parcelable.Creator<BaggingTypes>() {

                @Override
                public BaggingTypes createFromParcel(Parcel source) {
                    return new BaggingTypes(source);
                }

                @Override
                public BaggingTypes[] newArray(int size) {
                    return new BaggingTypes[size];
                }
            };

    /**
     * Reads fields in the order they were written. Because readInt is boxed, total is a non-null
     * Integer after restoration, whatever was written through DataHelper.validateInteger.
     */
    protected BaggingTypes(Parcel in) {
        total = in.readInt();
        baggingTypes = in.createTypedArrayList(BaggingType.CREATOR);
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<BaggingType> getItems() {
        return baggingTypes;
    }

    public void setItems(List<BaggingType> baggingTypes) {
        this.baggingTypes = baggingTypes;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // write your object's data to the passed-in Parcel
        dest.writeInt(DataHelper.validateInteger(total));
        // writeTypedList also records a null list, and createTypedArrayList in the Parcel
        // constructor turns that back into null.
        dest.writeTypedList(baggingTypes);
    }
}
