/*
 * Holds one page of delivery areas as parsed by Gson: the "items" array maps to the deliveryAreas
 * list, beside the "total" and "limit" numbers.
 */
package com.velrivel.android.consumer.model.deliveryareas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAreas {

    @SerializedName("total")
    @Expose
    private Integer total;

    /**
     * Starts as an empty list, so getItems returns a list rather than null when the JSON has no
     * "items" key and setItems is never called.
     */
    @SerializedName("items")
    @Expose
    private List<DeliveryArea> deliveryAreas = new ArrayList<DeliveryArea>();

    @SerializedName("limit")
    @Expose
    private Integer limit;


    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<DeliveryArea> getItems() {
        return deliveryAreas;
    }

    public void setItems(List<DeliveryArea> deliveryAreas) {
        this.deliveryAreas = deliveryAreas;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
