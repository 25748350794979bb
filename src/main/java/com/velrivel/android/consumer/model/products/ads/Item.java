/*
 * Carries one ad entry that Gson fills from JSON: a product id, a list of nested Product entries,
 * a sequence number and three beacon strings for click, load and view. Each field is bound to its
 * snake_case JSON key by @SerializedName, and @Expose marks it for Gson instances set to handle
 * only exposed fields. Nothing here validates or links the fields; callers read them through the
 * getters.
 */
package com.velrivel.android.consumer.model.products.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Item {

    @SerializedName("product_id")
    @Expose
    private String productId;
    /**
     * Stays null when the JSON has no "products" key, so callers must null-check the list before
     * iterating it.
     */
    @SerializedName("products")
    @Expose
    private List<Product> products = null;
    /**
     * Boxed Integer, so an absent "sequence" stays null, and unboxing it into an int would throw
     * NullPointerException.
     */
    @SerializedName("sequence")
    @Expose
    private Integer sequence;
    @SerializedName("product_on_click_beacon")
    @Expose
    private String productOnClickBeacon;
    @SerializedName("product_on_load_beacon")
    @Expose
    private String productOnLoadBeacon;
    @SerializedName("product_on_view_beacon")
    @Expose
    private String productOnViewBeacon;


    /**
     * @return The productId
     */
    public String getProductId() {
        // Maps a missing id to an empty string, so JSON without "product_id" yields "" here
        // instead of null. The setter still stores null as given.
        if (productId == null) {
            return "";
        }
        return productId;
    }

    /**
     * @param productId The product_id
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return The products
     */
    public List<Product> getProducts() {
        return products;
    }

    /**
     * @param products The products
     */
    public void setProducts(List<Product> products) {
        this.products = products;
    }

    /**
     * @return The sequence
     */
    public Integer getSequence() {
        return sequence;
    }

    /**
     * @param sequence The sequence
     */
    public void setSequence(Integer sequence) {
        this.sequence = sequence;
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

}
