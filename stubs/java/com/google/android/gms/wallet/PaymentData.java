// Stand-in for Play services wallet / Google Pay (not served by Maven Central here): only the members this app calls.
// Google Pay is not rebuilt: it always reports itself unavailable, and a payment request always fails.
package com.google.android.gms.wallet;

import android.content.Intent;

import androidx.annotation.Nullable;

/** The result of a Google Pay payment request as JSON text, carried back to the activity in the result intent. */
public final class PaymentData {

    /** The result-intent extra under which AutoResolveHelper passes the JSON text. */
    static final String EXTRA_JSON = "com.google.android.gms.wallet.PaymentData.json";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    /** The payment data in the result intent, or null when it carries none (as it never does here). */
    @Nullable
    public static PaymentData getFromIntent(Intent data) {
        String json = data.getStringExtra(EXTRA_JSON);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
