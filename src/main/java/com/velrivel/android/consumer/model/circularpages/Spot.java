/*
 * Links a spot's Config placement to the offer and product ids it leads to. The id fields stay
 * untyped, so whatever shape the JSON has is kept through parsing.
 */
package com.velrivel.android.consumer.model.circularpages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A tappable region of a circular page and what it leads to: offers, products or a link.
 */
public class Spot {

    /**
     * May be null when the JSON has no config.
     */
    @Expose
    @SerializedName("config")
    private Config config;

    /**
     * Typed as Object, so Gson keeps whatever JSON value arrives (an array becomes an
     * ArrayList). Callers check the type before casting.
     */
    @Expose
    @SerializedName("offer_ids")
    private Object offerIds;

    /**
     * Like offerIds, kept as whatever JSON value Gson produced.
     */
    @Expose
    @SerializedName("product_ids")
    private Object productIds;

    public Spot() {
    }

    public Config getConfig() {
        return config;
    }

    public void setConfig(Config config) {
        this.config = config;
    }

    /**
     * Returns the raw value Gson stored; depending on the JSON it may be null, a List, a String or
     * a number.
     */
    public Object getOfferIds() {
        return offerIds;
    }

    public void setOfferIds(Object offerIds) {
        this.offerIds = offerIds;
    }

    /**
     * Same as getOfferIds: the caller must check the type before use.
     */
    public Object getProductIds() {
        return productIds;
    }

    public void setProductIds(Object productIds) {
        this.productIds = productIds;
    }
}
