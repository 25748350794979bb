/*
 * Plain Gson model for a page of the user's store cards with total and limit; unlike the other
 * list models here, it is not Parcelable.
 */
package com.velrivel.android.consumer.model.userstorecards;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserStoreCards {

    @SerializedName("total")
    @Expose
    private Integer total;
    @SerializedName("items")
    @Expose
    private List<UserStoreCard> items = new ArrayList<>();
    @SerializedName("limit")
    @Expose
    private Integer limit;

    /**
     * A missing total is reported as 0 so callers can unbox it directly, while limit stays
     * nullable.
     */
    public Integer getTotal() {
        return total != null ? total : 0;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<UserStoreCard> getItems() {
        return items;
    }

    public void setItems(List<UserStoreCard> items) {
        this.items = items;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

}
