/*
 * Carries card expiry month, expiry year and type as strings, serialized by Gson under keys equal
 * to the field names, for the card part of CybersourcePaymentInstrumentsParams.
 */
package com.velrivel.android.consumer.model.cybersource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CybersourceCard {
    public CybersourceCard(String expirationMonth, String expirationYear, String type) {
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.type = type;
    }

    @SerializedName("expirationMonth")
    @Expose
    String expirationMonth;

    @SerializedName("expirationYear")
    @Expose
    String expirationYear;

    @SerializedName("type")
    @Expose
    String type;
}
