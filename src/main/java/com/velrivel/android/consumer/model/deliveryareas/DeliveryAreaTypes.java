/*
 * Holds one page of the type list: the types, the total count and the page limit.
 */
package com.velrivel.android.consumer.model.deliveryareas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of the delivery area type list; the "items" key maps to deliveryAreaTypes, so the
 * accessors are named getItems and setItems, as in DeliveryAreas.
 */
public class DeliveryAreaTypes {

    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<DeliveryAreaType> deliveryAreaTypes = new ArrayList<>();

    @Expose
    @SerializedName("limit")
    private Integer limit;

    public DeliveryAreaTypes() {
    }

    /**
     * Unlike the other list models, total and limit are returned as stored, so they can be null,
     * and unboxing them into an int would throw.
     */
    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<DeliveryAreaType> getItems() {
        return deliveryAreaTypes;
    }

    public void setItems(List<DeliveryAreaType> deliveryAreaTypes) {
        this.deliveryAreaTypes = deliveryAreaTypes;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
