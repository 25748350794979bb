/*
 * Holds one named rewards balance read from JSON through Gson field annotations, and carries it
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel move the
 * same five scalar fields in the same order, so a change to one must be mirrored in the other.
 * Getters turn missing strings into empty text and missing numbers into zero, while
 * getPointsBalance returns the list as stored.
 */
package com.velrivel.android.consumer.model.rewards;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Balance implements Parcelable {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("balance_raw")
    @Expose
    private Float balance_raw;
    @SerializedName("sequence")
    @Expose
    private Integer sequence;
    /**
     * Starts as an empty list, so Gson input without points_balance leaves it empty rather than
     * null; it is not part of the parcel layout, so a parcel round trip does not carry it.
     */
    @SerializedName("points_balance")
    @Expose
    private ArrayList<PointsBalance> pointsBalance = new ArrayList<PointsBalance>();
    @SerializedName("fuel_discount")
    @Expose
    private String fuelDiscount;

    /**
     * Reads fields in exactly the order writeToParcel wrote them, because a Parcel carries no
     * field names: swapping the first two reads would put the balance text into name.
     */
    protected Balance(Parcel in) {
        name = in.readString();
        balance = in.readString();
        balance_raw = in.readFloat();
        sequence = in.readInt();
        fuelDiscount = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(balance);
        // Unboxing a null Float straight into writeFloat would throw NullPointerException, so the
        // value goes through DataHelper.validateFloat first; sequence gets the same treatment with
        // validateInteger below.
        dest.writeFloat(DataHelper.validateFloat(balance_raw));
        dest.writeInt(DataHelper.validateInteger(sequence));
        dest.writeString(fuelDiscount);
    }
    
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Balance> CREATOR = new Creator<Balance>() {
        @Override
        public Balance createFromParcel(Parcel in) {
            return new Balance(in);
        }

        @Override
        public Balance[] newArray(int size) {
            return new Balance[size];
        }
    };

    public String getName() {
        if (name == null) {
            return "";
        } else {
            return name;
        }
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBalance() {
        if (balance == null) {
            return "";
        } else {
            return balance;
        }
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    /**
     * A missing raw balance reads as 0f, so JSON without balance_raw gives 0.0 here instead of
     * null.
     */
    public Float getBalanceRaw() {
        if (balance_raw == null) {
            return 0f;
        } else {
            return balance_raw;
        }
    }

    public void setBalanceRaw(Float balance_raw) {
        this.balance_raw = balance_raw;
    }

    public Integer getSequence() {
        if (sequence == null) {
            return 0;
        } else {
            return sequence;
        }
    }

    public void setSequence(Integer sequence) {
        this.sequence = sequence;
    }

    public ArrayList<PointsBalance> getPointsBalance() {
        return pointsBalance;
    }

    public void setPointsBalance(ArrayList<PointsBalance> pointsBalance) {
        this.pointsBalance = pointsBalance;
    }

    public String getFuelDiscount() {
        if (fuelDiscount == null) {
            return "";
        }
        return fuelDiscount;
    }

    public void setFuelDiscount(String fuelDiscount) {
        this.fuelDiscount = fuelDiscount;
    }
}
