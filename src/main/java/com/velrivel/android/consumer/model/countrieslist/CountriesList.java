/*
 * Holds the country list with its total, and passes it between Android components as a Parcel. The
 * Parcel form writes a presence byte, then the total only when present, then the countries as a
 * typed list rebuilt with Country.CREATOR. The Parcel constructor must read in that exact order.
 */
package com.velrivel.android.consumer.model.countrieslist;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries endpoint's list, used to pick a phone country code.
 */
public class CountriesList implements Parcelable {

    /**
     * A missing total reads as 0.
     */
    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<Country> items = new ArrayList<>();

    public CountriesList() {
    }

    protected CountriesList(Parcel in) {
        if (in.readByte() == 0) {
            total = null;
        } else {
            total = in.readInt();
        }
        items = in.createTypedArrayList(Country.CREATOR);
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

    public static final Creator<CountriesList> CREATOR = new Creator<CountriesList>() {
        @Override
        public CountriesList createFromParcel(Parcel in) {
            return new CountriesList(in);
        }

        @Override
        public CountriesList[] newArray(int size) {
            return new CountriesList[size];
        }
    };

    /**
     * Only the getter turns a missing total into 0; the field itself stays null, so parcelling
     * still records it as absent.
     */
    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself. It is null after unparcelling a list that was written as
     * null.
     */
    public List<Country> getItems() {
        return items;
    }

    public void setItems(List<Country> items) {
        this.items = items;
    }
}
