// Stand-in for Play services reCAPTCHA (not served by Maven Central here): only the members this app calls.
// The reCAPTCHA service is not rebuilt: every client call answers a failed task with an ApiException.
package com.google.android.gms.recaptcha;

/** The result a successful execute answers with; the stand-in never makes one. */
public abstract class RecaptchaResultData {

    /** The reCAPTCHA token to verify on the server. */
    public abstract String getTokenResult();
}
