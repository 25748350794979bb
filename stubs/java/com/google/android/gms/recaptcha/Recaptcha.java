// Stand-in for Play services reCAPTCHA (not served by Maven Central here): only the members this app calls.
// The reCAPTCHA service is not rebuilt: every client call answers a failed task with an ApiException.
package com.google.android.gms.recaptcha;

import android.content.Context;

public final class Recaptcha {

    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Context context) {
        // The context is ignored; the client made here fails every call.
        return new RecaptchaClient();
    }
}
