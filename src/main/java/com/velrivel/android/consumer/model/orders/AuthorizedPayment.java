/*
 * Holds one payment entry of an order as four strings that Gson fills from the JSON keys named in
 * the annotations, and lets Android pass it between components as a Parcel. The Parcel constructor
 * reads the fields back in exactly the order writeToParcel writes them, so both must change
 * together when a field is added or removed.
 */
package com.velrivel.android.consumer.model.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AuthorizedPayment implements Parcelable {

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("display_amount")
    private String display_amount;

    @Expose
    @SerializedName("display_method")
    private String display_method;

    @Expose
    @SerializedName("method")
    private String method;

    public AuthorizedPayment() {
    }

    /**
     * Each readString pairs with the writeString at the same position in writeToParcel, and a null
     * field is written and read back as null.
     */
    protected AuthorizedPayment(Parcel in) {
        description = in.readString();
        display_amount = in.readString();
        display_method = in.readString();
        method = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(description);
        dest.writeString(display_amount);
        dest.writeString(display_method);
        dest.writeString(method);
    }

    /**
     * Returns 0 because no field holds a file descriptor or other special object.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays of them when reading a Parcel.
     */
    public static final Creator<AuthorizedPayment> CREATOR = new Creator<AuthorizedPayment>() {
        @Override
        public AuthorizedPayment createFromParcel(Parcel source) {
            return new AuthorizedPayment(source);
        }

        @Override
        public AuthorizedPayment[] newArray(int size) {
            return new AuthorizedPayment[size];
        }
    };


    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisplayAmount() {
        return display_amount;
    }

    public void setDisplayAmount(String display_amount) {
        this.display_amount = display_amount;
    }

    public String getDisplayMethod() {
        return display_method;
    }

    public void setDisplayMethod(String display_method) {
        this.display_method = display_method;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

}
