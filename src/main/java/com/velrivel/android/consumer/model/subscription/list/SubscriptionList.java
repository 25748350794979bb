/*
 * Maps one subscription list to its id and provider-side id through Gson, returning both as
 * received, including null.
 */
package com.velrivel.android.consumer.model.subscription.list;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A mailing or notification list the user can subscribe to. id_from_service_provider names the list
 * at the provider, for example "order_status_notification".
 */
public class SubscriptionList {

    @Expose
    @SerializedName("id")
    private String id;

    /**
     * The snake_case key maps to idFromServiceProvider; this is the value to match when looking
     * for a named list.
     */
    @Expose
    @SerializedName("id_from_service_provider")
    private String idFromServiceProvider;

    public SubscriptionList() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdFromServiceProvider() {
        return idFromServiceProvider;
    }

    public void setIdFromServiceProvider(String idFromServiceProvider) {
        this.idFromServiceProvider = idFromServiceProvider;
    }
}
