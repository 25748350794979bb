// Stand-in for Play services reCAPTCHA (not served by Maven Central here): only the members this app calls.
// The reCAPTCHA service is not rebuilt: every client call answers a failed task with an ApiException.
package com.google.android.gms.recaptcha;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** The client Recaptcha.getClient returns; the app never names the type. */
public final class RecaptchaClient {

    RecaptchaClient() {
    }

    /**
     * The site key is not read, so no key is checked and no handle is ever made.
     */
    public Task<RecaptchaHandle> init(String siteKey) {
        return notAvailable();
    }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        return notAvailable();
    }

    public Task<Boolean> close(RecaptchaHandle handle) {
        return notAvailable();
    }

    private static <T> Task<T> notAvailable() {
        return Tasks.forException(new ApiException(
                new Status(CommonStatusCodes.API_NOT_CONNECTED, "reCAPTCHA is not available in this build")));
    }
}
