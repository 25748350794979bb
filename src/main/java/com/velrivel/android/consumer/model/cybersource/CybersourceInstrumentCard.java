/*
 * Holds a card number string, which Gson serializes under the key "number" inside
 * CybersourceInstrumentIdentifier.
 */
package com.velrivel.android.consumer.model.cybersource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CybersourceInstrumentCard {
    public CybersourceInstrumentCard(String number) {
        this.number = number;
    }

    @SerializedName("number")
    @Expose
    String number;
}
