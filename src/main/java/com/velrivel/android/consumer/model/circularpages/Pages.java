/*
 * Holds a circular's pages and their total, and adds getItem for lookups by position.
 */
package com.velrivel.android.consumer.model.circularpages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson-only list of the pages of one circular, in page order.
 */
public class Pages {

    /**
     * A missing total reads as 0.
     */
    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<Page> items = new ArrayList<>();

    public Pages() {
    }

    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<Page> getItems() {
        return items;
    }

    public void setItems(List<Page> items) {
        this.items = items;
    }

    /**
     * The page at position, or null when there is no such position.
     */
    public Page getItem(int position) {
        // Checks for a null list and both bounds, so a stale or negative position gives null
        // instead of an IndexOutOfBoundsException. With three pages, positions 0 to 2 return
        // pages, and 3 or -1 return null.
        if (items == null || position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }
}
