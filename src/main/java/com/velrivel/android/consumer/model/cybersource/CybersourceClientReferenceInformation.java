/*
 * Wraps a single reference code; with no @SerializedName, Gson writes it under the key "code".
 */
package com.velrivel.android.consumer.model.cybersource;

public class CybersourceClientReferenceInformation {
    public CybersourceClientReferenceInformation(String code) {
        this.code = code;
    }

    private String code;
}
