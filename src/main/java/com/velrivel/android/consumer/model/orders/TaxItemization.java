/*
 * Holds one line of a tax breakdown parsed by Gson, a title with an item total and an estimated
 * tax all kept as strings, and passes it between components as a Parcelable. Fields are named
 * after their JSON keys, and the getters for title and estimated tax turn null into an empty
 * string.
 */
package com.velrivel.android.consumer.model.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TaxItemization implements Parcelable{
    @Expose
    @SerializedName("tax_title")
    private String tax_title;
    @Expose
    @SerializedName("item_total")
    private String item_total;
    @Expose
    @SerializedName("estimated_tax")
    private String estimated_tax;

    public TaxItemization() {
    }

    protected TaxItemization(Parcel in) {
        // The read order matches writeToParcel, and writeString and readString keep null as null.
        tax_title = in.readString();
        item_total = in.readString();
        estimated_tax = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tax_title);
        dest.writeString(item_total);
        dest.writeString(estimated_tax);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TaxItemization> CREATOR = new Creator<TaxItemization>() {
        @Override
        public TaxItemization createFromParcel(Parcel in) {
            return new TaxItemization(in);
        }

        @Override
        public TaxItemization[] newArray(int size) {
            return new TaxItemization[size];
        }
    };



    public String getTax_title() {
        return tax_title == null ? "" : tax_title;
    }

    public void setTax_title(String tax_title) {
        this.tax_title = tax_title;
    }

    public String getItem_total() {
        // Unlike the other two getters, this one returns the raw value, which is null when the key
        // was absent.
        return item_total;
    }

    public void setItem_total(String item_total) {
        this.item_total = item_total;
    }

    public String getEstimated_tax() {
        return estimated_tax == null ? "" : estimated_tax;
    }

    public void setEstimated_tax(String estimated_tax) {
        this.estimated_tax = estimated_tax;
    }

}
