/*
 * Wraps a Gson-parsed page of subscription statuses, a total and an items list that starts empty,
 * and looks up a status by its identifier.
 */
package com.velrivel.android.consumer.model.usersubscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserSubscriptionStatuses {

    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<UserSubscriptionStatus> items = new ArrayList<>();

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<UserSubscriptionStatus> getItems() {
        return items;
    }

    public void setItems(List<UserSubscriptionStatus> items) {
        this.items = items;
    }

    /**
     * Scans the list in order and returns the first item whose getIdentifier() equals the
     * argument. It returns null when nothing matches or the list is empty.
     */
    public UserSubscriptionStatus findByIdentifier(String identifier) {
        for (UserSubscriptionStatus userSubscriptionStatus : items)
            if (userSubscriptionStatus.getIdentifier().equals(identifier))
                return userSubscriptionStatus;

        return null;
    }
}
