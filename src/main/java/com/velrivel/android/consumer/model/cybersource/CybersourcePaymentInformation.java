/*
 * Wraps the payment card object under the field name card, for use in CybersourcePaymentsParams.
 */
package com.velrivel.android.consumer.model.cybersource;

public class CybersourcePaymentInformation {
    public CybersourcePaymentInformation(CybersourcePaymentInformationCard card) {
        this.card = card;
    }

    CybersourcePaymentInformationCard card;
}
