/*
 * Plain Gson model with three string fields and no Parcelable support; every getter returns null
 * for a key the JSON lacked.
 */
package com.velrivel.android.consumer.model.pricemodels;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A store price mode (store_price_modes endpoint).
 */
public class PriceModel {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("identifier")
    private String identifier;

    @Expose
    @SerializedName("name")
    private String name;

    public PriceModel() {
    }

    /**
     * PriceModels.findById compares this with String.equals, so a match must be exact and is
     * case-sensitive.
     */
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
