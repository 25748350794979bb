/*
 * Maps one sale configuration type through Gson: an id, an identifier and a name, all returned as
 * received, including null.
 */
package com.velrivel.android.consumer.model.saleconfigurationtypes;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A sale configuration type; products refer to it by sale_configuration_type_id.
 */
public class SaleConfigurationType {

    /**
     * The value SaleConfigurationTypes.findById compares against.
     */
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("identifier")
    private String identifier;

    @Expose
    @SerializedName("name")
    private String name;

    public SaleConfigurationType() {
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
