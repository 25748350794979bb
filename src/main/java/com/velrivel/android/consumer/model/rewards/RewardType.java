/*
 * Holds one reward category with its id, name and count, filled by Gson and passed between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor move count, id and name in
 * that order, and the two must stay in step.
 */
package com.velrivel.android.consumer.model.rewards;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardType implements Parcelable {

    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // count goes through DataHelper.validateInteger because unboxing a null Integer straight
        // into writeInt would throw NullPointerException.
        dest.writeInt(DataHelper.validateInteger(count));
        dest.writeString(id);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RewardType> CREATOR = new Creator<RewardType>() {
        @Override
        public RewardType createFromParcel(Parcel in) {
            return new RewardType(in);
        }

        @Override
        public RewardType[] newArray(int size) {
            return new RewardType[size];
        }
    };

    protected RewardType(Parcel in) {
        // Read order mirrors writeToParcel: the int first, then the two strings.
        count = in.readInt();
        id = in.readString();
        name = in.readString();
    }

    /**
     * A missing count reads as 0, so callers can use the result in arithmetic without a null
     * check.
     */
    public Integer getCount() {
        if (count == null) {
            return 0;
        } else {
            return count;
        }
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
