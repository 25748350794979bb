/*
 * Wraps a prepared card JsonObject so Gson writes it under the single "card" key of the request
 * body; the object is stored as given.
 */
package com.velrivel.android.consumer.model.clover;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a Clover card tokenization request: the card fields (encrypted PAN, expiry, first six
 * and last four digits, CVV, billing zip) under "card".
 */
public class CloverParams {

    public CloverParams(JsonObject card) {
        this.card = card;
    }

    @SerializedName("card")
    @Expose
    JsonObject card;
}
