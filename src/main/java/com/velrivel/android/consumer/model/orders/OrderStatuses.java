/*
 * Holds a Gson-parsed list of order statuses with a total count, and finds one status by scanning
 * the list for its identifier.
 */
package com.velrivel.android.consumer.model.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class OrderStatuses {
    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("items")
    private List<OrderStatus> items;


    /**
     * Starts with an empty list so findByIdentifier can run before any data arrives; Gson or
     * setItems replaces it.
     */
    public OrderStatuses() {
        items = new ArrayList<OrderStatus>();
    }

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<OrderStatus> getItems() {
        return items;
    }

    public void setItems(List<OrderStatus> items) {
        this.items = items;
    }

    public OrderStatus findByIdentifier(String identifier) {
        for (OrderStatus item : items) {
            // Linear scan that returns the first exact, case-sensitive match, or null when none
            // matches.
            if (item.getIdentifier().equals(identifier)) {
                return item;
            }
        }
        return null;
    }
}
