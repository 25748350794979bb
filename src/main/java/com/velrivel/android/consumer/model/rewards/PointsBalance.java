/*
 * Models one entry of a points breakdown, filled by Gson from JSON keys such as ending_balance and
 * month_expiry_date and passed between Android components as a Parcelable. All five fields are
 * strings, written and read in the same fixed order by writeToParcel and the Parcel constructor.
 * Unlike Balance, its getters return fields unchanged, so any of them may be null when the JSON
 * omitted that key.
 */
package com.velrivel.android.consumer.model.rewards;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PointsBalance implements Parcelable {

    @SerializedName("identifier")
    @Expose
    private String identifier;
    @SerializedName("ending_balance")
    @Expose
    private String endingBalance;
    @SerializedName("month")
    @Expose
    private String month;
    @SerializedName("month_long")
    @Expose
    private String monthLong;
    @SerializedName("month_expiry_date")
    @Expose
    private String monthExpiryDate;

    /**
     * Parcel.writeString accepts null, so absent fields need no substitution and read back as
     * null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(identifier);
        dest.writeString(endingBalance);
        dest.writeString(month);
        dest.writeString(monthLong);
        dest.writeString(monthExpiryDate);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PointsBalance> CREATOR = new Creator<PointsBalance>() {
        @Override
        public PointsBalance createFromParcel(Parcel in) {
            return new PointsBalance(in);
        }

        @Override
        public PointsBalance[] newArray(int size) {
            return new PointsBalance[size];
        }
    };

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public String getEndingBalance() {
        return endingBalance;
    }

    public void setEndingBalance(String endingBalance) {
        this.endingBalance = endingBalance;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getMonthLong() {
        return monthLong;
    }

    public void setMonthLong(String monthLong) {
        this.monthLong = monthLong;
    }

    public String getMonthExpiryDate() {
        return monthExpiryDate;
    }

    public void setMonthExpiryDate(String monthExpiryDate) {
        this.monthExpiryDate = monthExpiryDate;
    }

    /**
     * Public no-arg constructor lets code build an instance and fill it through the setters.
     */
    public PointsBalance() {
    }

    /**
     * Reads the five strings in the order writeToParcel wrote them; reordering either side
     * silently shifts values between fields, for example month would land in endingBalance.
     */
    protected PointsBalance(Parcel in) {
        identifier = in.readString();
        endingBalance = in.readString();
        month = in.readString();
        monthLong = in.readString();
        monthExpiryDate = in.readString();
    }
}
