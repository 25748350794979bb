/*
 * Six nullable strings that move through Gson by their prefixed keys and through a Parcel in a
 * fixed order. The Parcel constructor and writeToParcel must list the fields in the same sequence,
 * name first and phone last, because a Parcel holds only values. None of the getters replaces
 * null, so a missing key reaches callers as null.
 */
package com.velrivel.android.consumer.model.paymentmethods;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Billing address saved with a payment method. The keys carry a billing_ prefix as the API sends them.
 */
public class BillingAddress implements Parcelable {

    @Expose
    @SerializedName("billing_name")
    private String billingName;

    @Expose
    @SerializedName("billing_address_1")
    private String billingAddress1;

    @Expose
    @SerializedName("billing_city")
    private String billingCity;

    @Expose
    @SerializedName("billing_state")
    private String billingState;

    @Expose
    @SerializedName("billing_zipcode")
    private String billingZipcode;

    @Expose
    @SerializedName("billing_phone")
    private String billingPhone;

    public BillingAddress() {
    }

    /**
     * Reads in the order name, address 1, city, state, zip code, phone; writeString accepts null,
     * so each missing value comes back as null rather than as an empty string.
     */
    protected BillingAddress(Parcel in) {
        billingName = in.readString();
        billingAddress1 = in.readString();
        billingCity = in.readString();
        billingState = in.readString();
        billingZipcode = in.readString();
        billingPhone = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(billingName);
        dest.writeString(billingAddress1);
        dest.writeString(billingCity);
        dest.writeString(billingState);
        dest.writeString(billingZipcode);
        dest.writeString(billingPhone);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Config in this package reads a BillingAddress with readParcelable and this class's loader,
     * which finds this public static CREATOR by name.
     */
    public static final Creator<BillingAddress> CREATOR = new Creator<BillingAddress>() {
        @Override
        public BillingAddress createFromParcel(Parcel in) {
            return new BillingAddress(in);
        }

        @Override
        public BillingAddress[] newArray(int size) {
            return new BillingAddress[size];
        }
    };

    public String getBillingName() {
        return billingName;
    }

    public void setBillingName(String billingName) {
        this.billingName = billingName;
    }

    public String getBillingAddress1() {
        return billingAddress1;
    }

    public void setBillingAddress1(String billingAddress1) {
        this.billingAddress1 = billingAddress1;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public void setBillingCity(String billingCity) {
        this.billingCity = billingCity;
    }

    public String getBillingState() {
        return billingState;
    }

    public void setBillingState(String billingState) {
        this.billingState = billingState;
    }

    /**
     * Kept as a string, so a ZIP code with a leading zero such as 01234 keeps that zero.
     */
    public String getBillingZipcode() {
        return billingZipcode;
    }

    public void setBillingZipcode(String billingZipcode) {
        this.billingZipcode = billingZipcode;
    }

    /**
     * Also a string, taken as sent, with no formatting applied.
     */
    public String getBillingPhone() {
        return billingPhone;
    }

    public void setBillingPhone(String billingPhone) {
        this.billingPhone = billingPhone;
    }
}
