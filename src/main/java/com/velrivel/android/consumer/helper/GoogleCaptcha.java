package com.velrivel.android.consumer.helper;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceCaptcha;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.recaptcha.Recaptcha;
import com.google.android.gms.recaptcha.RecaptchaAction;
import com.google.android.gms.recaptcha.RecaptchaActionType;
import com.google.android.gms.recaptcha.RecaptchaHandle;

import java.lang.ref.WeakReference;

/**
 * Singleton wrapper around the reCAPTCHA client; the context passed in must be an Activity because
 * it is cast to one for listener scoping.
 */
public class GoogleCaptcha {
    public static GoogleCaptcha shared = new GoogleCaptcha();
    public String spcId;
    private WeakReference<Context> contextWeakReference;
    private RecaptchaHandle handler;

    /**
     * A second call is a no-op only after a handle has been received; calls made while the first
     * init is still pending start another init.
     */
    public void init(Context context, String webKey, String spcId) {

        if (handler != null) {
            return;
        }

        this.contextWeakReference = new WeakReference<>(context);
        this.spcId = spcId;

            Recaptcha.getClient(contextWeakReference.get())
                .init(webKey)
                .addOnSuccessListener(
                        (Activity) contextWeakReference.get(),
                        recaptchaHandle -> {

                            // Hold on to the recaptcha handle so that it can be used in a subsequent call to verify
                            handler = recaptchaHandle;
                        })
                .addOnFailureListener(
                        (Activity) contextWeakReference.get(),
                        e -> {
                            if (e instanceof ApiException) {
                                // An error occurred when communicating with the
                                // reCAPTCHA service. Refer to the error code to determine
                                // the cause.
                                ApiException apiException = (ApiException) e;
                                int statusCode = apiException.getStatusCode();
                                e.printStackTrace();
                                Log.d("ERROR",statusCode+e.getLocalizedMessage());
                            } else {
                                e.printStackTrace();
                                // A different, unknown type of error occurred.
                                Log.d("ERROR",e.getLocalizedMessage());

                            }
                        });
    }

    /**
     * Fails at once with a fixed message when no handle exists yet; initExecute covers that case
     * by running execute after init succeeds.
     */
    public void execute(OnTaskCompleted callback, String storeId)
    {
        if (handler != null) {
            Recaptcha.getClient(contextWeakReference.get())
                    .execute(handler, new RecaptchaAction(new RecaptchaActionType("login")))
                    .addOnSuccessListener(resultData -> {
                        // Check the user's reCAPTCHA token.

                        String response = resultData.getTokenResult();
                        // An empty token or a missing spcId ends here with neither onSuccess nor
                        // onFail called, so callers must not wait on the callback in that case.
                        if (!response.isEmpty() && !DataHelper.isNullOrEmpty(shared.spcId)) {
                            // Validate the user's token on the backend.
                            String storeID = storeId;

                            // Falls back to the user's saved store, then to an empty string, when
                            // no store id is given.
                            if(DataHelper.isNullOrEmpty(storeID))
                            {
                                if(Preferences.getUserStore(contextWeakReference.get()) != null)
                                {
                                    storeID = Preferences.getUserStore(contextWeakReference.get()).getId();
                                }else
                                {
                                    storeID = "";
                                }

                            }

                            VelrivelService.service(VelrivelServiceCaptcha.googleRecaptcha(contextWeakReference.get(), response, shared.spcId, storeID), object -> callback.onSuccess(), e -> callback.onFail(e.getMessage()));

                        }
                    })
                    .addOnFailureListener(e -> callback.onFail(e.getLocalizedMessage()));
        }else
        {
            callback.onFail("Error Captcha");
        }
    }

    /**
     * Unlike init, this always re-initializes and overwrites the stored context and spcId, then
     * runs execute once a handle arrives; an init failure is logged and reported through the
     * callback's onFail.
     */
    public void initExecute(Context context, String storeId, String webKey, String spcId, OnTaskCompleted callback)
    {

        this.contextWeakReference = new WeakReference<>(context);
        this.spcId = spcId;

        Recaptcha.getClient(contextWeakReference.get())
                .init(webKey)
                .addOnSuccessListener(
                        (Activity) contextWeakReference.get(),
                        recaptchaHandle -> {

                            // Hold on to the recaptcha handle so that it can be used in a subsequent call to verify
                            handler = recaptchaHandle;

                            execute(callback, storeId);

                        })
                .addOnFailureListener(
                        (Activity) contextWeakReference.get(),
                        e -> {
                            callback.onFail(e.getLocalizedMessage());
                            if (e instanceof ApiException) {
                                // An error occurred when communicating with the
                                // reCAPTCHA service. Refer to the error code to determine
                                // the cause.
                                ApiException apiException = (ApiException) e;
                                int statusCode = apiException.getStatusCode();
                                e.printStackTrace();
                                Log.d("ERROR",statusCode+e.getLocalizedMessage());
                            } else {
                                e.printStackTrace();
                                // A different, unknown type of error occurred.
                                Log.d("ERROR",e.getLocalizedMessage());

                            }
                        });
    }

    // Call releases resources used by recaptcha.
    public void close() {
        // Needs init to have stored a context; the handle is cleared, so a later init starts a
        // new one.
        RecaptchaHandle closing = handler;
        handler = null;
        Recaptcha.getClient(contextWeakReference.get())
                .close(closing)
                .addOnSuccessListener(
                        (Activity) contextWeakReference.get(),
                        aBoolean -> {
                        })
                .addOnFailureListener(
                        (Activity) contextWeakReference.get(),
                        e -> {
                            if (e instanceof ApiException) {
                                // An error occurred when communicating with the
                                // reCAPTCHA service. Refer to the error code to determine
                                // the cause.
                                ApiException apiException = (ApiException) e;
                                int statusCode = apiException.getStatusCode();
                                e.printStackTrace();
                                Log.d("ERROR",statusCode+e.getLocalizedMessage());
                            } else {
                                e.printStackTrace();
                                // A different, unknown type of error occurred.
                                Log.d("ERROR",e.getLocalizedMessage());

                            }
                        });
    }

    public interface OnTaskCompleted {
        void onSuccess();

        void onFail(String message);
    }

}
