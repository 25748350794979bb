/*
 * Gson-mapped page of subscription lists with total and limit counts; it is not Parcelable, and
 * both count getters return 0 when the JSON omitted the value.
 */
package com.velrivel.android.consumer.model.subscription.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionLists {

    @Expose
    @SerializedName("total")
    private Integer total;
    @Expose
    @SerializedName("limit")
    private Integer limit;
    /**
     * The implicit no-argument constructor runs this initializer, so items is an empty list when
     * the JSON has no items key. An explicit null in the JSON still replaces it with null.
     */
    @Expose
    @SerializedName("items")
    private List<SubscriptionList> items = new ArrayList<SubscriptionList>();

    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<SubscriptionList> getItems() {
        return items;
    }

    public void setItems(List<SubscriptionList> items) {
        this.items = items;
    }

    public Integer getLimit() {
        return limit != null ? limit : 0;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
