/*
 * Gathers one rewards response: a total, the user's level and points balance, lists of reward
 * items, levels, balances and types, and a RewardsHistory object, all mapped by Gson from their
 * JSON keys. It does not implement Parcelable itself. List getters hand out the stored lists and
 * setters replace them by reference, so this object and its callers share the same list instances.
 */
package com.velrivel.android.consumer.model.rewards;

import com.velrivel.android.consumer.model.userstorecards.RewardsHistory;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Rewards {

    @SerializedName("total")
    @Expose
    private Float total;
    @SerializedName("user_level")
    @Expose
    private Integer userLevel;
    @SerializedName("user_points_balance")
    @Expose
    private Float userPointsBalance;
    /**
     * Each list starts empty so a response that omits the array still gives callers an empty list
     * instead of null.
     */
    @SerializedName("items")
    @Expose
    private ArrayList<RewardItem> items = new ArrayList<RewardItem>();
    @SerializedName("levels")
    @Expose
    private ArrayList<RewardLevel> levels = new ArrayList<RewardLevel>();
    @SerializedName("balances")
    @Expose
    private ArrayList<Balance> balances = new ArrayList<Balance>();
    @SerializedName("types")
    @Expose
    private ArrayList<RewardType> types = new ArrayList<RewardType>();
    @SerializedName("reward_history")
    @Expose
    private RewardsHistory rewardsHistory;

    /**
     * Unlike the other numeric getters, returns total as stored, so it is null when the JSON
     * lacked total.
     */
    public Float getTotal() {
        return total;
    }

    public void setTotal(Float total) {
        this.total = total;
    }

    /**
     * A missing level reads as -1 rather than 0, so callers can tell an absent level apart from
     * level 0.
     */
    public Integer getUserLevel() {
        if (userLevel == null) {
            return -1;
        } else {
            return userLevel;
        }
    }

    public void setUserLevel(Integer userLevel) {
        this.userLevel = userLevel;
    }

    /**
     * A missing points balance reads as 0f.
     */
    public Float getUserPointsBalance() {
        if (userPointsBalance == null) {
            return 0f;
        } else {
            return userPointsBalance;
        }
    }

    public void setUserPointsBalance(Float userPointsBalance) {
        this.userPointsBalance = userPointsBalance;
    }

    /**
     * Returns the stored list itself; adding or removing entries through it changes this object.
     */
    public ArrayList<RewardItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<RewardItem> items) {
        this.items = items;
    }

    public ArrayList<RewardLevel> getLevels() {
        return levels;
    }

    public void setLevels(ArrayList<RewardLevel> levels) {
        this.levels = levels;
    }

    public ArrayList<RewardType> getTypes() {
        return types;
    }

    public void setTypes(ArrayList<RewardType> types) {
        this.types = types;
    }

    public ArrayList<Balance> getBalances() {
        return balances;
    }

    public void setBalances(ArrayList<Balance> balances) {
        this.balances = balances;
    }

    public RewardsHistory getRewardsHistory() {
        return rewardsHistory;
    }

    public void setRewardsHistory(RewardsHistory rewardsHistory) {
        this.rewardsHistory = rewardsHistory;
    }
}
