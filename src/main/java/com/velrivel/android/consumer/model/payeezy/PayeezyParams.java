/*
 * Gson writes the single field into the request body under the key encryptedData; the value is set
 * once in the constructor and has no getter or setter.
 */
package com.velrivel.android.consumer.model.payeezy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of a Payeezy (Payment.js v2) tokenization request: the card data, RSA-encrypted with the
 * key the initiate call returned and Base64-encoded.
 */
public class PayeezyParams {

    public PayeezyParams(String encryptedData) {
        this.encryptedData = encryptedData;
    }

    @SerializedName("encryptedData")
    @Expose
    String encryptedData;
}
