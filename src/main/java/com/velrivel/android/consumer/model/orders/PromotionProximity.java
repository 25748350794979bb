/*
 * Carries promotion progress from the server, a message plus goal and current amounts, as a
 * Parcelable. In the Parcel both amounts are plain ints, so they are passed through
 * DataHelper.validateInteger before writing.
 */
package com.velrivel.android.consumer.model.orders;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrivel.android.consumer.helper.DataHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromotionProximity implements Parcelable {
    @Expose
    @SerializedName("promo_proximity_message")
    private String promoProximityMessage;
    @Expose
    @SerializedName("goal_amount")
    private Integer goalAmount;
    @Expose
    @SerializedName("current_amount")
    private Integer currentAmount;

    public PromotionProximity() {
    }

    protected PromotionProximity(Parcel in) {
        promoProximityMessage = in.readString();
        // readInt returns a primitive that is boxed here, so after unparceling both amounts are
        // non-null even when the sender held null.
        goalAmount = in.readInt();
        currentAmount = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promoProximityMessage);
        // writeInt needs an int, and unboxing a null Integer directly would throw
        // NullPointerException. The value returned by DataHelper.validateInteger is written
        // instead, in the order the constructor reads.
        dest.writeInt(DataHelper.validateInteger( goalAmount));
        dest.writeInt(DataHelper.validateInteger( currentAmount));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PromotionProximity> CREATOR = new Creator<PromotionProximity>() {
        @Override
        public PromotionProximity createFromParcel(Parcel in) {
            return new PromotionProximity(in);
        }

        @Override
        public PromotionProximity[] newArray(int size) {
            return new PromotionProximity[size];
        }
    };

    public Integer getCurrentAmount() {
        return currentAmount;
    }

    public void setCurrentAmount(Integer currentAmount) {
        this.currentAmount = currentAmount;
    }

    public Integer getGoalAmount() {
        return goalAmount;
    }

    public void setGoalAmount(Integer goalAmount) {
        this.goalAmount = goalAmount;
    }

    public String getPromoProximityMessage() {
        return promoProximityMessage;
    }

    public void setPromoProximityMessage(String promoProximityMessage) {
        this.promoProximityMessage = promoProximityMessage;
    }

}
