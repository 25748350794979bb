/*
 * Holds the total amount and the currency, both as strings, serialized under their field names.
 */
package com.velrivel.android.consumer.model.cybersource;

public class CybersourceOrderInformationAmountDetails {
    public CybersourceOrderInformationAmountDetails(String totalAmount, String currency) {
        this.totalAmount = totalAmount;
        this.currency = currency;
    }

    String totalAmount;
    String currency;
}
