package com.velrivel.android.consumer.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's standing in the referral program: whether the user may still enter a referral code.
 */
public class Referral {

    /**
     * Null when the server did not say; callers treat that like false.
     */
    @Expose
    @SerializedName("can_i_be_referred")
    private Boolean canIBeReferred;

    public Referral() {
    }

    public Boolean getCanIBeReferred() {
        return canIBeReferred;
    }

    public void setCanIBeReferred(Boolean canIBeReferred) {
        this.canIBeReferred = canIBeReferred;
    }
}
