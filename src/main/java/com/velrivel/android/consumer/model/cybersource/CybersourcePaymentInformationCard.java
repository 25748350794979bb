/*
 * Set through its constructor and read by Gson from its package-private fields; it has no
 * accessors.
 */
package com.velrivel.android.consumer.model.cybersource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Card number, expiry and security code sent as paymentInformation.card in a payment request.
 */
public class CybersourcePaymentInformationCard {

    /**
     * Expiry month and year are strings passed through as given, with no padding or range check,
     * so the caller must supply them in the expected format.
     */
    public CybersourcePaymentInformationCard(String number, String expirationMonth, String expirationYear, String securityCode) {
        this.number = number;
        this.expirationMonth = expirationMonth;
        this.expirationYear = expirationYear;
        this.securityCode = securityCode;
    }

    @SerializedName("number")
    @Expose
    String number;

    @SerializedName("expirationMonth")
    @Expose
    String expirationMonth;

    @SerializedName("expirationYear")
    @Expose
    String expirationYear;

    @SerializedName("securityCode")
    @Expose
    String securityCode;
}
