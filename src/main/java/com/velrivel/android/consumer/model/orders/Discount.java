/*
 * Carries an order discount as two strings, the amount text and its label, mapped by Gson and
 * passed across Android components as a Parcel.
 */
package com.velrivel.android.consumer.model.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Discount implements Parcelable {

    @Expose
    @SerializedName("discount")
    private String discount;

    @Expose
    @SerializedName("label")
    private String label;

    public Discount() {
    }

    /**
     * Reads discount and then label, the same order writeToParcel uses; swapping either side would
     * exchange the two values.
     */
    protected Discount(Parcel in) {
        discount = in.readString();
        label = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(discount);
        dest.writeString(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by Android to rebuild discounts and discount arrays from a Parcel.
     */
    public static final Creator<Discount> CREATOR = new Creator<Discount>() {
        @Override
        public Discount createFromParcel(Parcel in) {
            return new Discount(in);
        }

        @Override
        public Discount[] newArray(int size) {
            return new Discount[size];
        }
    };

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

}
