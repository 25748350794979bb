// Stand-in for Play services wallet / Google Pay (not served by Maven Central here): only the members this app calls.
// Google Pay is not rebuilt: it always reports itself unavailable, and a payment request always fails.
package com.google.android.gms.wallet;

/** A Google Pay readiness request, kept as the JSON text it was made from. */
public final class IsReadyToPayRequest {

    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }
}
