/*
 * Groups the amount details and the CybersourceBillTo object of a payment request; without
 * annotations, Gson keys them by the field names amountDetails and billTo.
 */
package com.velrivel.android.consumer.model.cybersource;

public class CybersourceOrderInformation {
    public CybersourceOrderInformation(CybersourceOrderInformationAmountDetails amountDetails, CybersourceBillTo billTo) {
        this.amountDetails = amountDetails;
        this.billTo = billTo;
    }

    CybersourceOrderInformationAmountDetails amountDetails;
    CybersourceBillTo billTo;
}
