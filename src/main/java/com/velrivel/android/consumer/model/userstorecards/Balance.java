/*
 * Name and balance strings, filled by Gson and parcelled as two strings in a fixed order. The
 * balance is kept as text, so no arithmetic or number parsing happens here.
 */
package com.velrivel.android.consumer.model.userstorecards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A named balance on a store card, for example a points or a fuel balance; balance is preformatted
 * text.
 */
public class Balance implements Parcelable {

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("balance")
    private String balance;

    public Balance() {
    }

    /**
     * Reads name then balance, the order writeToParcel writes them. Reversing one side swaps the
     * two fields without any error.
     */
    protected Balance(Parcel in) {
        name = in.readString();
        balance = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(balance);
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
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
