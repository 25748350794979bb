/*
 * Holds a promotion record that Gson fills from JSON. It covers the promotion's code and name, the
 * store and fulfillment type it applies to, and its order-total thresholds. It also holds
 * order-total and fulfillment-fee adjustments in both absolute and percent form, the stacking
 * flag, redemption counters, per-user fields, a upc and its start and finish times. Every field is
 * a boxed type or a String, so any key absent from the JSON stays null and its getter returns that
 * null. The class only stores values and applies no rule linking thresholds to adjustments.
 */
package com.velrivel.android.consumer.model.promotions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Represents a promotion.
 */
@SuppressWarnings("unused")
public class Promotion {
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Integer rather than int, so a missing count reads as null, and unboxing it in arithmetic
     * would throw NullPointerException.
     */
    @Expose
    @SerializedName("redemption_count")
    private Integer redemptionCount;
    @Expose
    @SerializedName("store_id")
    private String storeId;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("code")
    private String code;
    /**
     * The threshold and adjustment fields below are Double and are kept exactly as parsed. Nothing
     * here clamps them, checks the above value against the below value, or chooses between the
     * absolute and percent forms.
     */
    @Expose
    @SerializedName("order_total_above")
    private Double orderTotalAbove;
    @Expose
    @SerializedName("order_total_adjustment")
    private Double orderTotalAdjustment;
    @Expose
    @SerializedName("order_total_adjustment_percent")
    private Double orderTotalAdjustmentPercent;
    @Expose
    @SerializedName("fulfillment_fee_adjustment")
    private Double fulfillmentFeeAdjustment;
    @Expose
    @SerializedName("fulfillment_fee_adjustment_percent")
    private Double fulfillmentFeeAdjustmentPercent;
    @Expose
    @SerializedName("order_total_below")
    private Double orderTotalBelow;
    /**
     * A Boolean wrapper whose field name starts with "is", so its accessors are getIsStackable and
     * setIsStackable. A null here means the key was absent.
     */
    @Expose
    @SerializedName("is_stackable")
    private Boolean isStackable;
    /**
     * Start and finish times stay as raw strings, with no parsing or time-zone handling in this
     * class, so any comparison needs the caller to parse them first.
     */
    @Expose
    @SerializedName("start_at")
    private String startAt;
    @Expose
    @SerializedName("finish_at")
    private String finishAt;
    @Expose
    @SerializedName("message")
    private String message;

    /**
     * The per_user keys bind to separate fields with no link enforced between them; perUserId is a
     * String, while both per-user counts are Integer and may be null.
     */
    @Expose
    @SerializedName("per_user_id")
    private String perUserId;

    @Expose
    @SerializedName("fulfillment_type_id")
    private String fulfillmentTypeId;

    @Expose
    @SerializedName("per_user_redemption_count")
    private Integer perUserRedemptionCount;

    @Expose
    @SerializedName("per_user_prior_order_count")
    private Integer perUserPriorOrderCount;

    @Expose
    @SerializedName("upc")
    private String upc;


    /**
     * Accessors are not in field order; each one only reads or writes its field, with no checks or
     * defaults.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStartAt() {
        return startAt;
    }

    public void setStartAt(String startAt) {
        this.startAt = startAt;
    }

    public String getFinishAt() {
        return finishAt;
    }

    public void setFinishAt(String finishAt) {
        this.finishAt = finishAt;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Double getOrderTotalAdjustmentPercent() {
        return orderTotalAdjustmentPercent;
    }

    public void setOrderTotalAdjustmentPercent(Double orderTotalAdjustmentPercent) {
        this.orderTotalAdjustmentPercent = orderTotalAdjustmentPercent;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPerUserId() {
        return perUserId;
    }

    public void setPerUserId(String perUserId) {
        this.perUserId = perUserId;
    }

    public String getFulfillmentTypeId() {
        return fulfillmentTypeId;
    }

    public void setFulfillmentTypeId(String fulfillmentTypeId) {
        this.fulfillmentTypeId = fulfillmentTypeId;
    }

    public Double getFulfillmentFeeAdjustment() {
        return fulfillmentFeeAdjustment;
    }

    public void setFulfillmentFeeAdjustment(Double fulfillmentFeeAdjustment) {
        this.fulfillmentFeeAdjustment = fulfillmentFeeAdjustment;
    }

    public Integer getPerUserRedemptionCount() {
        return perUserRedemptionCount;
    }

    public void setPerUserRedemptionCount(Integer perUserRedemptionCount) {
        this.perUserRedemptionCount = perUserRedemptionCount;
    }

    public Double getFulfillmentFeeAdjustmentPercent() {
        return fulfillmentFeeAdjustmentPercent;
    }

    public void setFulfillmentFeeAdjustmentPercent(Double fulfillmentFeeAdjustmentPercent) {
        this.fulfillmentFeeAdjustmentPercent = fulfillmentFeeAdjustmentPercent;
    }

    public Double getOrderTotalAbove() {
        return orderTotalAbove;
    }

    public void setOrderTotalAbove(Double orderTotalAbove) {
        this.orderTotalAbove = orderTotalAbove;
    }

    public String getUpc() {
        return upc;
    }

    public void setUpc(String upc) {
        this.upc = upc;
    }

    public Integer getPerUserPriorOrderCount() {
        return perUserPriorOrderCount;
    }

    public void setPerUserPriorOrderCount(Integer perUserPriorOrderCount) {
        this.perUserPriorOrderCount = perUserPriorOrderCount;
    }

    public Double getOrderTotalAdjustment() {
        return orderTotalAdjustment;
    }

    public void setOrderTotalAdjustment(Double orderTotalAdjustment) {
        this.orderTotalAdjustment = orderTotalAdjustment;
    }

    /**
     * Returns the wrapper as stored, so a caller writing if (promotion.getIsStackable()) must
     * null-check first or risk an unboxing NullPointerException.
     */
    public Boolean getIsStackable() {
        return isStackable;
    }

    public void setIsStackable(Boolean isStackable) {
        this.isStackable = isStackable;
    }

    public Integer getRedemptionCount() {
        return redemptionCount;
    }

    public void setRedemptionCount(Integer redemptionCount) {
        this.redemptionCount = redemptionCount;
    }

    public Double getOrderTotalBelow() {
        return orderTotalBelow;
    }

    public void setOrderTotalBelow(Double orderTotalBelow) {
        this.orderTotalBelow = orderTotalBelow;
    }
}
