/*
 * Wraps a list of order items together with the total count reported by the JSON, and looks up an
 * item by product id.
 */
package com.velrivel.android.consumer.model.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class OrderItems {
    @Expose
    @SerializedName("total")
    private Integer total;

    /**
     * Starts as an empty list, so a JSON body without an items key leaves an empty list rather
     * than null.
     */
    @Expose
    @SerializedName("items")
    private List<OrderItem> items = new ArrayList<>();

    public OrderItems() {
        
    }

    /**
     * total is read from JSON and is independent of items.size(); a missing total reads as 0.
     */
    public Integer getTotal() {
        return (total != null) ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<OrderItem> getItems() {
        return items;
    }

    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    /**
     * Scans in list order and returns the first item whose product id equals product_id, or null
     * if none does. product_id must not be null, and items whose own product id is null never
     * match.
     */
    public OrderItem findByProductId(String product_id) {
        OrderItem result = null;

        Iterator<OrderItem> iterator = items.iterator();
        while (iterator.hasNext()) {
            OrderItem item = iterator.next();
            if (product_id.equals(item.getProductId())) {
                result = item;
                break;
            }
        }

        return result;
    }
}
