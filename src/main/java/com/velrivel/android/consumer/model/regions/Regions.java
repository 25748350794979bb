/*
 * Wraps a list of Region objects with a total count, mapped by Gson and passed as a Parcelable.
 * The nullable total is written with a leading flag byte so that null survives the parcel round
 * trip, and the list is rebuilt through Region.CREATOR.
 */
package com.velrivel.android.consumer.model.regions;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The regions under one parent region (the US states); the "items" key maps to regions.
 */
public class Regions implements Parcelable {

    /**
     * A missing total reads as 0.
     */
    @Expose
    @SerializedName("total")
    private Integer total;

    /**
     * Never null for callers: a JSON null list reads as empty.
     */
    @Expose
    @SerializedName("items")
    private List<Region> regions = new ArrayList<>();

    public Regions() {
    }

    /**
     * A flag byte of 0 means writeToParcel saw a null total; any other value is followed by the
     * int itself.
     */
    protected Regions(Parcel in) {
        if (in.readByte() == 0) {
            total = null;
        } else {
            total = in.readInt();
        }
        // Reads the list last because writeToParcel writes it after the total; Region must parcel
        // itself symmetrically for this to work.
        regions = in.createTypedArrayList(Region.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeInt cannot take null, so the flag byte records whether a value follows.
        if (total == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(total);
        }
        dest.writeTypedList(regions);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Regions> CREATOR = new Creator<Regions>() {
        @Override
        public Regions createFromParcel(Parcel in) {
            return new Regions(in);
        }

        @Override
        public Regions[] newArray(int size) {
            return new Regions[size];
        }
    };

    /**
     * Unboxes nothing itself, but the 0 default lets callers unbox the result without a null
     * check.
     */
    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Region> getRegions() {
        // The fallback is a new list on every call, so items added to it are not kept on this
        // object.
        return regions != null ? regions : new ArrayList<>();
    }

    public void setRegions(List<Region> regions) {
        this.regions = regions;
    }
}
