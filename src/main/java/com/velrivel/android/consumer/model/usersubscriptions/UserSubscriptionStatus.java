/*
 * Plain holder of an id and an identifier string. Its getters return them as Gson set them, or
 * null when absent, and it does no matching or defaulting of its own.
 */
package com.velrivel.android.consumer.model.usersubscriptions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a user subscription status, looked up by identifier ("subscribe_pending",
 * "subscribed", ...); a user subscription refers to it by id.
 */
public class UserSubscriptionStatus {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("identifier")
    private String identifier;

    public UserSubscriptionStatus() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdentifier() {
        return identifier;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
