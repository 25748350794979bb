/*
 * Plain Gson model that is neither Parcelable nor Serializable, so it cannot be put into an Intent
 * or Bundle as it is. Every getter returns null for a key the JSON lacked, since none of them
 * supplies a fallback.
 */
package com.velrivel.android.consumer.model.orders;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one order status; screens look statuses up by identifier (for example
 * "in_progress" or "fulfilled") and compare the order's status with the status id.
 */
public class OrderStatus {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("identifier")
    private String identifier;

    @Expose
    @SerializedName("name")
    private String name;

    public OrderStatus() {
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
