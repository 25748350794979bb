/*
 * Wraps a page of user custom attributes as returned by the API, with total and limit alongside
 * the item list, and is Parcelable so the list can be handed between Android components. Only the
 * items list is written to and read from a parcel, each item through UserCustomAttribute.CREATOR.
 * After a round trip, total and limit are therefore null.
 */
package com.velrivel.android.consumer.model.usercustomattributes;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserCustomAttributes implements Parcelable {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("items")
    @Expose
    private List<UserCustomAttribute> items = new ArrayList<>();
    @SerializedName("limit")
    @Expose
    private Integer limit;

    protected UserCustomAttributes(Parcel in) {
        items = in.createTypedArrayList(UserCustomAttribute.CREATOR);
    }

    public static final Parcelable.Creator<UserCustomAttributes> CREATOR = new Parcelable.Creator<UserCustomAttributes>() {
        @Override
        public UserCustomAttributes createFromParcel(Parcel in) {
            return new UserCustomAttributes(in);
        }

        @Override
        public UserCustomAttributes[] newArray(int size) {
            return new UserCustomAttributes[size];
        }
    };

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<UserCustomAttribute> getItems() {
        return items;
    }

    public void setItems(List<UserCustomAttribute> items) {
        this.items = items;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Matches the constructor, which reads this single typed list back.
        dest.writeTypedList(items);
    }
}
