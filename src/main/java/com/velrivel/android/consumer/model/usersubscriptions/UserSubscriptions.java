/*
 * Wraps a Gson-parsed page of UserSubscription records with its total, and finds the record tied
 * to a given subscription list.
 */
package com.velrivel.android.consumer.model.usersubscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class UserSubscriptions {

    @Expose
    @SerializedName("total")
    private Integer total;

    @Expose
    @SerializedName("items")
    private List<UserSubscription> items = new ArrayList<>();

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public List<UserSubscription> getItems() {
        return items;
    }

    public void setItems(List<UserSubscription> items) {
        this.items = items;
    }

    /**
     * Returns the first item whose subscriptionListId equals the argument, or null if none does.
     * Each item checked before a match must have a non-null subscriptionListId, because that value
     * is the receiver of equals.
     */
    public UserSubscription findBySubscriptionListId(String subscriptionListId) {
        for (UserSubscription userSubscription : items)
            if (userSubscription.getSubscriptionListId().equals(subscriptionListId))
                return userSubscription;

        return null;
    }

}
