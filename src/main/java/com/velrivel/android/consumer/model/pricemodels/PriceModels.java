/*
 * Wraps the list of PriceModel with a total and a lookup by id; total is taken as sent and is
 * never recomputed from the list.
 */
package com.velrivel.android.consumer.model.pricemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The store price modes (store_price_modes endpoint).
 */
public class PriceModels {

    /**
     * A missing total reads as 0.
     */
    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<PriceModel> items = new ArrayList<>();

    public PriceModels() {
    }

    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<PriceModel> getItems() {
        return items;
    }

    public void setItems(List<PriceModel> items) {
        this.items = items;
    }

    /**
     * Returns the first item whose id equals the argument, or null when none matches.
     */
    public PriceModel findById(String id) {
        // Returns null without scanning when either the list or the id is null.
        if (items == null || id == null) {
            return null;
        }
        // Linear scan that skips null entries. With items a then b, findById of b checks a and
        // then returns b; when ids repeat, the earlier item wins.
        for (PriceModel item : items) {
            if (item != null && id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }
}
