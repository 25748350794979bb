// Stand-in for Play services wallet / Google Pay (not served by Maven Central here): only the members this app calls.
// Google Pay is not rebuilt: it always reports itself unavailable, and a payment request always fails.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Turns the outcome of a Google Pay task into a call of the activity's onActivityResult. */
public final class AutoResolveHelper {

    /** The result code for a task that failed; its Status is read with getStatusFromIntent. */
    public static final int RESULT_ERROR = 1;

    private static final String EXTRA_STATUS_CODE = "com.google.android.gms.wallet.AutoResolveHelper.statusCode";
    private static final String EXTRA_STATUS_MESSAGE = "com.google.android.gms.wallet.AutoResolveHelper.statusMessage";

    private AutoResolveHelper() {
    }

    /**
     * When the task completes, calls {@code activity.onActivityResult(requestCode, resultCode, data)} on the main
     * thread: RESULT_OK with the PaymentData, RESULT_CANCELED, or RESULT_ERROR with the failure's Status.
     */
    public static void resolveTask(Task<?> task, Activity activity, int requestCode) {
        // No resolution screen is ever launched, unlike the real helper: the outcome goes straight
        // to onActivityResult. The listener is tied to the activity, so it is removed if the
        // activity stops first.
        task.addOnCompleteListener(activity, completed -> {
            Intent data = new Intent();
            int resultCode;
            if (completed.isSuccessful()) {
                resultCode = Activity.RESULT_OK;
                if (completed.getResult() instanceof PaymentData paymentData) {
                    data.putExtra(PaymentData.EXTRA_JSON, paymentData.toJson());
                }
            } else if (completed.isCanceled()) {
                resultCode = Activity.RESULT_CANCELED;
            } else {
                resultCode = RESULT_ERROR;
                Exception failure = completed.getException();
                // Any other failure becomes INTERNAL_ERROR with its message, so a RESULT_ERROR
                // intent always carries a status code.
                Status status = failure instanceof ApiException apiException
                        ? apiException.getStatus()
                        : new Status(CommonStatusCodes.INTERNAL_ERROR, failure == null ? null : failure.getMessage());
                data.putExtra(EXTRA_STATUS_CODE, status.getStatusCode());
                data.putExtra(EXTRA_STATUS_MESSAGE, status.getStatusMessage());
            }
            deliverResult(activity, requestCode, resultCode, data);
        });
    }

    /** The Status of a failed task from a RESULT_ERROR intent, or null when the intent carries none. */
    @Nullable
    public static Status getStatusFromIntent(@Nullable Intent data) {
        if (data == null || !data.hasExtra(EXTRA_STATUS_CODE)) {
            return null;
        }
        return new Status(data.getIntExtra(EXTRA_STATUS_CODE, CommonStatusCodes.INTERNAL_ERROR),
                data.getStringExtra(EXTRA_STATUS_MESSAGE));
    }

    /**
     * Activity.onActivityResult is protected, so it is reached through reflection; the call dispatches to the
     * activity's override.
     */
    private static void deliverResult(Activity activity, int requestCode, int resultCode, Intent data) {
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class,
                    Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, requestCode, resultCode, data);
        } catch (NoSuchMethodException | IllegalAccessException e) {
            throw new IllegalStateException("Unable to deliver the Google Pay result", e);
        } catch (InvocationTargetException e) {
            // An exception from the activity's own onActivityResult is unwrapped and rethrown, or
            // wrapped when it is checked.
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException runtimeException) {
                throw runtimeException;
            }
            if (cause instanceof Error error) {
                throw error;
            }
            throw new IllegalStateException(cause);
        }
    }
}
