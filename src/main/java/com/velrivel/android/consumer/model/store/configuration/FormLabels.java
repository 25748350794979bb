/*
 * Wraps one configurable form label, the phone field's text, which Gson reads from JSON and which
 * is carried through a Parcel as a single string.
 */
package com.velrivel.android.consumer.model.store.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FormLabels implements Parcelable {

    @SerializedName("phone")
    @Expose
    private String phone;

    public FormLabels() {
    }

    /**
     * Reads the one string writeToParcel writes; Parcel keeps null strings, so a null phone comes
     * back null.
     */
    protected FormLabels(Parcel in) {
        phone = in.readString();
    }

    public static final Creator<FormLabels> CREATOR = new Creator<FormLabels>() {
        @Override
        public FormLabels createFromParcel(Parcel in) {
            return new FormLabels(in);
        }

        @Override
        public FormLabels[] newArray(int size) {
            return new FormLabels[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(phone);
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
