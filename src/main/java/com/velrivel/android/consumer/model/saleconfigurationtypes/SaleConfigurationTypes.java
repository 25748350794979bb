/*
 * Maps the list of sale configuration types with a total, and adds a linear lookup by id over the
 * mapped items.
 */
package com.velrivel.android.consumer.model.saleconfigurationtypes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * The sale configuration types (sale_configuration_types endpoint).
 */
public class SaleConfigurationTypes {

    /**
     * A missing total reads as 0.
     */
    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<SaleConfigurationType> items = new ArrayList<>();

    public SaleConfigurationTypes() {
    }

    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<SaleConfigurationType> getItems() {
        return items;
    }

    public void setItems(List<SaleConfigurationType> items) {
        this.items = items;
    }

    /**
     * Returns the first item whose id equals the argument, or null when none matches.
     */
    public SaleConfigurationType findById(String id) {
        // A null list or a null id both give null instead of throwing.
        if (items == null || id == null) {
            return null;
        }
        // Scans in list order, so with duplicate ids the earliest entry wins; for items [null, {id
        // "3"}], findById("3") skips the null and returns the second entry.
        for (SaleConfigurationType item : items) {
            // Calling equals on the argument, which is known non-null here, lets items with a null
            // id be skipped rather than throw.
            if (item != null && id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }
}
