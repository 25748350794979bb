/*
 * Maps the ads response to a total and a list of Item objects through Gson's annotated fields; it
 * carries no parcel support or logic of its own.
 */
package com.velrivel.android.consumer.model.products.ads;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Sponsored products returned by the product ads endpoint, with their beacon URLs.
 */
public class Ads {

    /**
     * A missing total reads as 0.
     */
    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<Item> items = new ArrayList<>();

    public Ads() {
    }

    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    /**
     * Returns the live list rather than a copy; it is null after setItems(null).
     */
    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}
