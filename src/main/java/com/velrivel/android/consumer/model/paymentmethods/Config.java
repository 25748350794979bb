/*
 * Card details that travel both through Gson and through a Parcel. In the Parcel, each of the two
 * Integer expiry fields needs a presence byte so that null survives the trip. Callers of the
 * getters never see null for type, last four or expiry: the strings fall back to an empty string
 * and the numbers to 0. The billing address stays null when it is absent.
 */
package com.velrivel.android.consumer.model.paymentmethods;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Card details of a saved payment method: brand, last four digits, expiry, and the billing address
 * saved with it.
 */
public class Config implements Parcelable {

    /**
     * Card brand as sent, for example "Visa".
     */
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("last_four")
    private String lastFour;

    /**
     * Missing expiry parts read as 0, so formatting with %02d and %d never unboxes null.
     */
    @Expose
    @SerializedName("expiry_month")
    private Integer expiryMonth;

    @Expose
    @SerializedName("expiry_year")
    private Integer expiryYear;

    @Expose
    @SerializedName("billing_address")
    private BillingAddress billingAddress;

    public Config() {
    }

    protected Config(Parcel in) {
        type = in.readString();
        lastFour = in.readString();
        // A 0 byte means writeToParcel saw null and wrote no int, so nothing more is read for the
        // month; month 7, for example, arrives as byte 1 and then int 7.
        if (in.readByte() == 0) {
            expiryMonth = null;
        } else {
            expiryMonth = in.readInt();
        }
        if (in.readByte() == 0) {
            expiryYear = null;
        } else {
            expiryYear = in.readInt();
        }
        // Uses BillingAddress's class loader so its CREATOR can be found; a null address written
        // on the other side is read back as null.
        billingAddress = in.readParcelable(BillingAddress.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(lastFour);
        // Passing a null Integer to writeInt would fail when it is unboxed, hence the flag byte
        // ahead of each Integer.
        if (expiryMonth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(expiryMonth);
        }
        if (expiryYear == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(expiryYear);
        }
        dest.writeParcelable(billingAddress, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Config> CREATOR = new Creator<Config>() {
        @Override
        public Config createFromParcel(Parcel in) {
            return new Config(in);
        }

        @Override
        public Config[] newArray(int size) {
            return new Config[size];
        }
    };

    public String getType() {
        return type != null ? type : "";
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getLastFour() {
        return lastFour != null ? lastFour : "";
    }

    public void setLastFour(String lastFour) {
        this.lastFour = lastFour;
    }

    /**
     * Declared Integer but never returns null: an absent month reads as 0, which callers cannot
     * tell apart from a stored 0.
     */
    public Integer getExpiryMonth() {
        return expiryMonth != null ? expiryMonth : 0;
    }

    public void setExpiryMonth(Integer expiryMonth) {
        this.expiryMonth = expiryMonth;
    }

    public Integer getExpiryYear() {
        return expiryYear != null ? expiryYear : 0;
    }

    public void setExpiryYear(Integer expiryYear) {
        this.expiryYear = expiryYear;
    }

    public BillingAddress getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(BillingAddress billingAddress) {
        this.billingAddress = billingAddress;
    }
}
