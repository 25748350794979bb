// Stand-in for Play services reCAPTCHA (not served by Maven Central here): only the members this app calls.
// The reCAPTCHA service is not rebuilt: every client call answers a failed task with an ApiException.
package com.google.android.gms.recaptcha;

/** The action a reCAPTCHA check is made for. */
public final class RecaptchaAction {

    private final RecaptchaActionType actionType;

    public RecaptchaAction(RecaptchaActionType actionType) {
        this.actionType = actionType;
    }
}
