// Stand-in for Play services wallet / Google Pay (not served by Maven Central here): only the members this app calls.
// Google Pay is not rebuilt: it always reports itself unavailable, and a payment request always fails.
package com.google.android.gms.wallet;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * The Google Pay client. The app makes it in its GooglePayUtil; the stand-in has only the implicit public
 * constructor.
 */
public class PaymentsClient {

    /** Answers a completed task with false: Google Pay is not available. */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        // The request is not read; every request answers false.
        return Tasks.forResult(false);
    }

    /** Answers a failed task with an ApiException. */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available in this build")));
    }
}
