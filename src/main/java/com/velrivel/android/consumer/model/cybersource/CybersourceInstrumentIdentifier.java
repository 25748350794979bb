/*
 * Nests a CybersourceInstrumentCard under the JSON key "card", producing an object shaped like
 * {"card":{"number":...}} for CybersourcePaymentInstrumentsParams.
 */
package com.velrivel.android.consumer.model.cybersource;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CybersourceInstrumentIdentifier {
    public CybersourceInstrumentIdentifier(CybersourceInstrumentCard card) {
        this.card = card;
    }

    @SerializedName("card")
    @Expose
    CybersourceInstrumentCard card;
}
