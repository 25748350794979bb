/*
 * Pairs a delivery area type's id with its identifier.
 */
package com.velrivel.android.consumer.model.deliveryareas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a delivery area type, matched by identifier (postal code, radius or custom area).
 */
public class DeliveryAreaType {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("identifier")
    private String identifier;

    public DeliveryAreaType() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Returns an empty string for a missing identifier, so string comparisons on the result never
     * meet null.
     */
    public String getIdentifier() {
        return identifier != null ? identifier : "";
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }
}
