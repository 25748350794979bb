/*
 * Forms the top-level body for creating a payment instrument. It combines the card's expiry and
 * type, the CybersourceBillTo object, and the instrument identifier that nests the card number.
 */
package com.velrivel.android.consumer.model.cybersource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CybersourcePaymentInstrumentsParams {

    /**
     * All three fields are set only here. A null argument stays null, and Gson omits null fields
     * from its output by default.
     */
    public CybersourcePaymentInstrumentsParams(CybersourceCard card, CybersourceBillTo billTo, CybersourceInstrumentIdentifier instrumentIdentifier) {
        this.card = card;
        this.billTo = billTo;
        this.instrumentIdentifier = instrumentIdentifier;
    }

    @SerializedName("card")
    @Expose
    CybersourceCard card;

    @SerializedName("billTo")
    @Expose
    CybersourceBillTo billTo;

    @SerializedName("instrumentIdentifier")
    @Expose
    CybersourceInstrumentIdentifier instrumentIdentifier;
}
