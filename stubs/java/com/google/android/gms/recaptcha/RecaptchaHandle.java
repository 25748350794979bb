// Stand-in for Play services reCAPTCHA (not served by Maven Central here): only the members this app calls.
// The reCAPTCHA service is not rebuilt: every client call answers a failed task with an ApiException.
package com.google.android.gms.recaptcha;

/** The handle a successful init answers with; the stand-in never makes one. */
public interface RecaptchaHandle {
}
