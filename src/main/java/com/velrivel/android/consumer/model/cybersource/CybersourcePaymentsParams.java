/*
 * Forms the top-level body for a payment request, nesting the client reference, the payment card
 * and the order information. Gson keys each part by its field name, so renaming a field here
 * renames its JSON key.
 */
package com.velrivel.android.consumer.model.cybersource;

public class CybersourcePaymentsParams {
    public CybersourcePaymentsParams(CybersourceClientReferenceInformation clientReferenceInformation, CybersourcePaymentInformation paymentInformation, CybersourceOrderInformation orderInformation) {
        this.clientReferenceInformation = clientReferenceInformation;
        this.paymentInformation = paymentInformation;
        this.orderInformation = orderInformation;
    }

    CybersourceClientReferenceInformation clientReferenceInformation;

    CybersourcePaymentInformation paymentInformation;

    CybersourceOrderInformation orderInformation;
}
