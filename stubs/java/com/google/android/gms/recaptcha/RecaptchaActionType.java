// Stand-in for Play services reCAPTCHA (not served by Maven Central here): only the members this app calls.
// The reCAPTCHA service is not rebuilt: every client call answers a failed task with an ApiException.
package com.google.android.gms.recaptcha;

/** The name of a protected action, such as "login". */
public final class RecaptchaActionType {

    private final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }
}
