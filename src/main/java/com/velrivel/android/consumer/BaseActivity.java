/*
 * Shared plumbing for the app's activities. onCreate creates the HUD that subclasses show around
 * their requests, and request failures go to handleAlertDialog, which dismisses that HUD and keeps
 * at most one error dialog open. On an ended session it clears the token and relaunches
 * SplashActivity as a fresh task. attachBaseContext runs before onCreate, so the chosen language
 * applies to every resource lookup, and onDestroy tears down both the HUD and any open dialog.
 */
package com.velrivel.android.consumer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.LocaleHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;

/**
 * Base of the app's activities: it owns the progress HUD, shows request errors, hides the soft
 * keyboard and applies the language chosen in the app.
 */
public class BaseActivity extends AppCompatActivity {

    /** How handleAlertDialog shows an error: callers ask for a dialog with an OK button. */
    public enum ErrorDisplayType {
        DIALOG
    }

    /** The progress HUD of this screen, created in onCreate. */
    public KProgressHUD hud;

    /** The error dialog on screen, so a second error does not stack another one on top. */
    private AlertDialog errorDialog;

    @Override
    protected void attachBaseContext(Context base) {
        // The language picked in the app (LocaleHelper) is applied once the application has set
        // it up; before that the system language stays.
        if (LocaleHelper.currentLanguage != null) {
            super.attachBaseContext(LocaleHelper.onAttach(base));
        } else {
            super.attachBaseContext(base);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses call super.onCreate first, so hud exists before their own onCreate body
        // starts its first load.
        hud = KProgressHUD.create(this);
    }

    @Override
    protected void onDestroy() {
        Theme.hudDismiss(hud);
        // A dialog still showing is dismissed so it doesn't outlive the activity. The field is
        // cleared either way.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }
        errorDialog = null;
        super.onDestroy();
    }

    /** Shows a request error in a dialog. */
    public void handleAlertDialog(ResponseError responseError) {
        handleAlertDialog(responseError, ErrorDisplayType.DIALOG);
    }

    /** Shows any failure of a request, turned into its error message first. */
    public void handleAlertDialog(Throwable throwable) {
        handleAlertDialog(AlertDialogs.throwableToResponseError(throwable), ErrorDisplayType.DIALOG);
    }

    /**
     * Shows a request error in a dialog and hides the progress HUD. A lost connection offers to
     * try again; an ended session ("sign_in_required" or "sign_out_required") drops the saved token
     * and starts the app again once the dialog is closed. Nothing is shown while the screen is
     * closing.
     */
    public void handleAlertDialog(ResponseError responseError, ErrorDisplayType displayType) {
        // The HUD is dismissed before the finishing check, so it goes away even when no dialog can
        // be shown.
        Theme.hudDismiss(hud);
        if (isFinishing() || isDestroyed()) {
            return;
        }

        // A null error is replaced by the helper's error for a null throwable, so the lines below
        // always have an error object to read.
        ResponseError error = responseError != null ? responseError : AlertDialogs.throwableToResponseError(null);
        String code = error.getErrorCode();
        String message = AlertDialogs.prepareMessage(error);
        // Message fallback order: the helper's prepared text, then the error's own message, then
        // the fixed "Unexpected error".
        if (DataHelper.isNullOrEmpty(message)) {
            message = !DataHelper.isNullOrEmpty(error.getMessage()) ? error.getMessage() : "Unexpected error";
        }

        // One dialog at a time: the previous dialog is dismissed before its reference is replaced.
        if (errorDialog != null && errorDialog.isShowing()) {
            errorDialog.dismiss();
        }

        // An ended session makes the dialog non-cancelable, so back or an outside tap can't skip
        // the restart; the button is the only way out.
        boolean sessionEnded = "sign_in_required".equals(code) || "sign_out_required".equals(code);
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(!sessionEnded)
                .setPositiveButton(AlertDialogs.buttonText(code), (dialog, which) -> {
                    dialog.dismiss();
                    if (sessionEnded) {
                        restartApp();
                    }
                });
        errorDialog = builder.create();
        errorDialog.show();
    }

    private void restartApp() {
        // The token is cleared before the relaunch, so the restarted app starts with no saved
        // token.
        Preferences.clearToken(this);
        Intent intent = new Intent(this, SplashActivity.class);
        // NEW_TASK combined with CLEAR_TASK drops every activity of the task, so back can't return
        // to screens from the ended session.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /** Hides the soft keyboard, whichever view has it. */
    public void hideSoftKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager == null) {
            return;
        }
        View focused = getCurrentFocus();
        // With nothing focused, the decor view's token is used instead, because it still belongs
        // to this window.
        if (focused == null) {
            focused = getWindow() != null ? getWindow().getDecorView() : null;
        }
        if (focused != null) {
            inputMethodManager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
            // Focus is also cleared, so no field keeps focus after the keyboard is hidden.
            focused.clearFocus();
        }
    }

    /**
     * The back button of the screen's own toolbar, when its layout has one (a view named
     * "back_button", "btn_back" or "back"); null otherwise.
     */
    @Nullable
    public View getBackButtonIcon() {
        // Names are tried in this order; the first one that resolves to an id present in the
        // current layout wins.
        for (String name : new String[]{"back_button", "btn_back", "back"}) {
            int id = getResources().getIdentifier(name, "id", getPackageName());
            // getIdentifier returns 0 for a name the app doesn't define, so such names are
            // skipped.
            if (id != 0) {
                View view = findViewById(id);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }
}
