/*
 * Gson model of the referral figures. Every field is a wrapper type, so a key missing from the
 * JSON stays null instead of becoming false or 0, and each getter passes that null on unchanged.
 */
package com.velrivel.android.consumer.model.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user's standing in the referral program: whether the user may still enter a referral code,
 * how many people signed up with the user's own code, and how many of the rewards earned that way
 * the user has used.
 */
public class Referral {

    /**
     * Null when the server did not say; callers treat that like false.
     */
    @Expose
    @SerializedName("can_i_be_referred")
    private Boolean canIBeReferred;

    /**
     * Null when the server did not say; the account screen then shows no count.
     */
    @Expose
    @SerializedName("referral_count")
    private Integer referralCount;

    /**
     * Null when the JSON lacks it. Unlike the list totals elsewhere in the models, no getter here
     * falls back to 0.
     */
    @Expose
    @SerializedName("used_reward_count")
    private Integer usedRewardCount;

    public Referral() {
    }

    public Boolean getCanIBeReferred() {
        return canIBeReferred;
    }

    public void setCanIBeReferred(Boolean canIBeReferred) {
        this.canIBeReferred = canIBeReferred;
    }

    public Integer getReferralCount() {
        return referralCount;
    }

    public void setReferralCount(Integer referralCount) {
        this.referralCount = referralCount;
    }

    public Integer getUsedRewardCount() {
        return usedRewardCount;
    }

    public void setUsedRewardCount(Integer usedRewardCount) {
        this.usedRewardCount = usedRewardCount;
    }
}
