/*
 * A count plus a list of PaymentMethod, carried through a Parcel as a presence byte, an optional
 * int and a typed list. The total is stored as sent and is never derived from the list size, so
 * the two can differ.
 */
package com.velrivel.android.consumer.model.paymentmethods;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's saved payment methods for a store.
 */
public class PaymentMethods implements Parcelable {

    /**
     * A missing total reads as 0.
     */
    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<PaymentMethod> items = new ArrayList<>();

    public PaymentMethods() {
    }

    protected PaymentMethods(Parcel in) {
        // A 0 byte stands for a null total and is followed by no int; the list is then read with
        // PaymentMethod.CREATOR, matching writeTypedList in writeToParcel.
        if (in.readByte() == 0) {
            total = null;
        } else {
            total = in.readInt();
        }
        items = in.createTypedArrayList(PaymentMethod.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (total == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(total);
        }
        // writeTypedList writes no class names, so the reader must supply the element type itself;
        // a null list reads back as null.
        dest.writeTypedList(items);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PaymentMethods> CREATOR = new Creator<PaymentMethods>() {
        @Override
        public PaymentMethods createFromParcel(Parcel in) {
            return new PaymentMethods(in);
        }

        @Override
        public PaymentMethods[] newArray(int size) {
            return new PaymentMethods[size];
        }
    };

    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<PaymentMethod> getItems() {
        return items;
    }

    public void setItems(List<PaymentMethod> items) {
        this.items = items;
    }
}
