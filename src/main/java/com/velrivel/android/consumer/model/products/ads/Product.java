/*
 * Holds one product nested under an ad Item, bound by Gson to the same id and beacon keys that
 * Item uses. Every field is a plain pass-through String, so any key missing from the JSON stays
 * null.
 */
package com.velrivel.android.consumer.model.products.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Product {

    /**
     * Unlike Item.getProductId, the getter below returns this value unchanged, so a missing
     * "product_id" comes back as null rather than an empty string.
     */
    @SerializedName("product_id")
    @Expose
    private String productId;
    @SerializedName("product_on_view_beacon")
    @Expose
    private String productOnViewBeacon;
    @SerializedName("product_on_load_beacon")
    @Expose
    private String productOnLoadBeacon;
    /**
     * Beacon strings are stored exactly as received; nothing in this class reads or checks them.
     */
    @SerializedName("product_on_click_beacon")
    @Expose
    private String productOnClickBeacon;

    /**
     * @return The productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @param productId The product_id
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return The productOnViewBeacon
     */
    public String getProductOnViewBeacon() {
        return productOnViewBeacon;
    }

    /**
     * @param productOnViewBeacon The product_on_view_beacon
     */
    public void setProductOnViewBeacon(String productOnViewBeacon) {
        this.productOnViewBeacon = productOnViewBeacon;
    }

    /**
     * @return The productOnLoadBeacon
     */
    public String getProductOnLoadBeacon() {
        return productOnLoadBeacon;
    }

    /**
     * @param productOnLoadBeacon The product_on_load_beacon
     */
    public void setProductOnLoadBeacon(String productOnLoadBeacon) {
        this.productOnLoadBeacon = productOnLoadBeacon;
    }

    /**
     * @return The productOnClickBeacon
     */
    public String getProductOnClickBeacon() {
        return productOnClickBeacon;
    }

    /**
     * @param productOnClickBeacon The product_on_click_beacon
     */
    public void setProductOnClickBeacon(String productOnClickBeacon) {
        this.productOnClickBeacon = productOnClickBeacon;
    }

}
