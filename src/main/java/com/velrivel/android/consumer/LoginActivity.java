package com.velrivel.android.consumer;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.ContentForgotPasswordBinding;
import com.velrivel.android.consumer.databinding.ContentResetPasswordBinding;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.user.User;
import com.velrivel.android.consumer.services.AuthenticationService;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.color.AssetColorDrawable;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;

import rx.Subscription;

/**
 * Sign-in with e-mail and password (users/sign_in on the current session), with the forgot and
 * reset password steps on the same screen, and sign-in with biometrics once the user has allowed
 * it.
 *
 * <p>After the sign-in the screen saves what the rest of the app reads (token, user, session,
 * profile, store, the login e-mail) and opens the main screen in a new task; a caller that started
 * it for a result gets RESULT_OK instead. Server errors, a wrong password among them, are shown
 * with the server's message through handleAlertDialog.
 *
 * <p>Biometric sign-in: after a sign-in with the password, a device that can authenticate offers
 * to use biometrics next time. Accepting keeps the password (Preferences.setPassword) with the
 * user's id in the finger ids; Preferences.setBiometricEnabled(false) (the account screen's switch)
 * drops it again. The next time this screen opens, the biometric prompt signs in with the kept
 * e-mail and password.
 */
public class LoginActivity extends BaseActivity {

    private enum Step {
        SIGN_IN,
        FORGOT_PASSWORD,
        RESET_PASSWORD
    }

    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ScrollView loginForm;
    private ImageView logo;
    private TextView storeName;
    private TextInputEditText email;
    private TextInputEditText password;
    private TextView forgotPassword;
    private Button signInButton;
    private Button biometricSignIn;
    private LinearLayout createAccountLayout;
    private TextView createAccount;

    private ContentForgotPasswordBinding forgotPasswordBinding;
    private ContentResetPasswordBinding resetPasswordBinding;

    private AuthenticationService authenticationService;
    private Subscription subscriptionCall;
    private Step step = Step.SIGN_IN;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        authenticationService = new AuthenticationService(this);

        bindViews();
        initToolbar();
        prepareViewTheme();
        showStep(Step.SIGN_IN);

        // The e-mail of the last sign-in is filled in.
        String lastEmail = Preferences.getLoginEmail(this);
        if (!DataHelper.isNullOrEmpty(lastEmail)) {
            email.setText(lastEmail);
        }

        if (canSignInWithBiometrics()) {
            biometricSignIn.setVisibility(View.VISIBLE);
            if (savedInstanceState == null) {
                showBiometricPrompt();
            }
        }
    }

    private void bindViews() {
        toolbar = findViewById(R.id.toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        loginForm = findViewById(R.id.login_form);
        logo = findViewById(R.id.login_logo);
        storeName = findViewById(R.id.login_store_name);
        email = findViewById(R.id.login_email);
        password = findViewById(R.id.login_password);
        forgotPassword = findViewById(R.id.forgot_password);
        signInButton = findViewById(R.id.sign_in_button);
        biometricSignIn = findViewById(R.id.biometric_sign_in);
        createAccountLayout = findViewById(R.id.l_create_account);
        createAccount = findViewById(R.id.create_account);

        forgotPasswordBinding = ContentForgotPasswordBinding.bind(findViewById(R.id.forgot_password_step));
        resetPasswordBinding = ContentResetPasswordBinding.bind(findViewById(R.id.reset_password_step));

        signInButton.setOnClickListener(view -> signIn());
        biometricSignIn.setOnClickListener(view -> showBiometricPrompt());
        forgotPassword.setOnClickListener(view -> showStep(Step.FORGOT_PASSWORD));
        createAccountLayout.setOnClickListener(view -> signUp());
        createAccount.setOnClickListener(view -> signUp());
        password.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                signIn();
                return true;
            }
            return false;
        });

        forgotPasswordBinding.submit.setOnClickListener(view -> forgotPassword());
        forgotPasswordBinding.dismiss.setOnClickListener(view -> showStep(Step.SIGN_IN));
        forgotPasswordBinding.lDismiss.setOnClickListener(view -> showStep(Step.SIGN_IN));
        resetPasswordBinding.submit.setOnClickListener(view -> resetPassword());
        resetPasswordBinding.dismiss.setOnClickListener(view -> showStep(Step.SIGN_IN));
        resetPasswordBinding.lDismiss.setOnClickListener(view -> showStep(Step.SIGN_IN));
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            Drawable close = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_clear_black_24dp, null);
            if (close != null) {
                actionBar.setHomeAsUpIndicator(close);
            }
        }
        toolbarTitle.setTextColor(Theme.grayDarkerColor);
    }

    /**
     * Store colours on the buttons and links, and the store's logo (its name until the logo has
     * loaded) on all three steps.
     */
    private void prepareViewTheme() {
        AssetColorDrawable.setButtonBackgroundDrawable(signInButton, Theme.primaryColor, Theme.primaryDarkColor);
        signInButton.setTextColor(Theme.whiteColor);
        AssetColorDrawable.setButtonBackgroundDrawable(biometricSignIn, Theme.grayLighterColor, Theme.grayColor);
        biometricSignIn.setTextColor(Theme.grayDarkerColor);
        AssetColorDrawable.setButtonBackgroundDrawable(forgotPasswordBinding.submit, Theme.primaryColor, Theme.primaryDarkColor);
        forgotPasswordBinding.submit.setTextColor(Theme.whiteColor);
        forgotPasswordBinding.submit.setText(R.string.btn_txt_send_reset_code);
        AssetColorDrawable.setButtonBackgroundDrawable(resetPasswordBinding.submit, Theme.primaryColor, Theme.primaryDarkColor);
        resetPasswordBinding.submit.setTextColor(Theme.whiteColor);
        resetPasswordBinding.submit.setText(R.string.btn_txt_reset_password);
        forgotPassword.setTextColor(Theme.primaryColor);
        createAccount.setTextColor(Theme.primaryColor);

        forgotPasswordBinding.email.setHint(R.string.hint_email);
        resetPasswordBinding.resetCode.setHint(R.string.hint_reset_code);
        resetPasswordBinding.newPassword.setHint(R.string.hint_new_password);
        resetPasswordBinding.newPassword.setInputType(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD);
        forgotPasswordBinding.lProgressBar.setVisibility(View.GONE);
        resetPasswordBinding.lProgressBar.setVisibility(View.GONE);

        Configuration configuration = Preferences.getStoreConfiguration(this);
        String title = configuration != null ? configuration.getSiteTitle() : null;
        String name = !DataHelper.isNullOrEmpty(title) ? title : getString(R.string.app_name);
        storeName.setText(name);
        storeName.setVisibility(View.VISIBLE);
        forgotPasswordBinding.name.setText(R.string.title_forgot_password);
        resetPasswordBinding.name.setText(R.string.title_reset_password);

        JsonObject logos = DataHelper.getLogos(configuration);
        if (logos != null && logos.has("3x") && !DataHelper.isNullOrEmpty(logos.get("3x").getAsString()) && !isFinishing()) {
            String url = logos.get("3x").getAsString();
            Glide.with(this).load(url).into(logo);
            Glide.with(this).load(url).into(forgotPasswordBinding.logo);
            Glide.with(this).load(url).into(resetPasswordBinding.logo);
            storeName.setVisibility(View.GONE);
        } else {
            logo.setVisibility(View.GONE);
        }
    }

    private void showStep(Step step) {
        this.step = step;
        loginForm.setVisibility(step == Step.SIGN_IN ? View.VISIBLE : View.GONE);
        forgotPasswordBinding.getRoot().setVisibility(step == Step.FORGOT_PASSWORD ? View.VISIBLE : View.GONE);
        resetPasswordBinding.getRoot().setVisibility(step == Step.RESET_PASSWORD ? View.VISIBLE : View.GONE);

        switch (step) {
            case FORGOT_PASSWORD:
                toolbarTitle.setText(R.string.title_forgot_password);
                // The e-mail typed on the sign-in form is carried over.
                if (DataHelper.isNullOrEmpty(text(forgotPasswordBinding.email))) {
                    forgotPasswordBinding.email.setText(text(email));
                }
                break;
            case RESET_PASSWORD:
                toolbarTitle.setText(R.string.title_reset_password);
                break;
            default:
                toolbarTitle.setText(R.string.btn_txt_sign_in);
                break;
        }
    }

    /*************************
     * Sign in
     *************************/

    public void signIn() {
        String emailText = text(email);
        String passwordText = password.getText() != null ? password.getText().toString() : "";

        if (!isValidEmail(emailText)) {
            email.setError(getString(R.string.validation_must_be_valid_email, getString(R.string.hint_email)));
            email.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(passwordText)) {
            password.setError(getString(R.string.validation_please_validate).replace("|fieldText|", getString(R.string.hint_password)));
            password.requestFocus();
            return;
        }
        signIn(emailText, passwordText, false);
    }

    /**
     * Signs in on the stored session, creating one when there is none. A session the server calls
     * signed in already, or does not know, is replaced once and the sign-in tried again.
     */
    private void signIn(final String emailText, final String passwordText, final boolean withBiometrics) {
        hideSoftKeyboard();
        hud.setLabel(getString(R.string.hud_signing_in)).setCancellable(false).show();
        authenticationService.startSession(false,
                session -> requestSignIn(emailText, passwordText, withBiometrics, false),
                this::handleAlertDialog);
    }

    private void requestSignIn(final String emailText, final String passwordText, final boolean withBiometrics, final boolean retried) {
        if (subscriptionCall != null) subscriptionCall.unsubscribe();
        subscriptionCall = VelrivelService.service(VelrivelServiceUsers.signIn(this, emailText, passwordText), user -> {
            if (user != null && !DataHelper.isNullOrEmpty(user.getToken())) {
                Preferences.setToken(this, user.getToken());
            }
            Preferences.setUser(this, user);
            Preferences.setLoginEmail(this, emailText);

            authenticationService.loadSignedInUser(
                    (session, me, store) -> {
                        Theme.hudDismiss(hud);
                        if (withBiometrics) {
                            finishSignIn();
                        } else {
                            offerBiometrics(user, passwordText);
                        }
                    },
                    this::handleAlertDialog);
        }, error -> {
            String code = error != null ? error.getErrorCode() : null;
            if (!retried && ("sign_out_required".equals(code) || "sign_in_required".equals(code))) {
                authenticationService.startSession(true,
                        session -> requestSignIn(emailText, passwordText, withBiometrics, true),
                        this::handleAlertDialog);
                return;
            }
            if (withBiometrics && "invalid_credentials".equals(code)) {
                // The kept password no longer signs in (changed elsewhere): biometric sign-in is
                // turned off until the user allows it again after a sign-in with the password.
                Preferences.setBiometricEnabled(this, false);
                Preferences.setFingerIds(this, null);
                biometricSignIn.setVisibility(View.GONE);
            }
            handleAlertDialog(error);
        });
    }

    /**
     * The way out once the user is signed in: back to a caller that waits for a result, else the
     * main screen in place of every screen before it.
     */
    private void finishSignIn() {
        if (getCallingActivity() != null) {
            setResult(RESULT_OK);
            finish();
            return;
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    /*************************
     * Biometrics
     *************************/

    private boolean deviceCanAuthenticate() {
        return BiometricManager.from(this).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS;
    }

    private boolean canSignInWithBiometrics() {
        return Preferences.getBiometricEnabled(this)
                && !DataHelper.isNullOrEmpty(Preferences.getLoginEmail(this))
                && !DataHelper.isNullOrEmpty(Preferences.getPassword(this))
                && deviceCanAuthenticate();
    }

    /**
     * After a sign-in with the password: the user who has biometric sign-in keeps it, with the
     * password just used; anyone else is asked, on a device that can authenticate. Biometric
     * sign-in kept for another user ends here, since the login e-mail is this user's now.
     */
    private void offerBiometrics(User user, String passwordText) {
        String userId = user != null ? user.getId() : null;
        List<String> fingerIds = Preferences.getFingerIds(this);
        boolean enabledForUser = Preferences.getBiometricEnabled(this) && userId != null && fingerIds != null && fingerIds.contains(userId);

        if (enabledForUser) {
            Preferences.setPassword(this, passwordText);
            finishSignIn();
            return;
        }
        if (Preferences.getBiometricEnabled(this)) {
            Preferences.setBiometricEnabled(this, false);
            Preferences.setFingerIds(this, null);
        }
        if (userId == null || !deviceCanAuthenticate() || isFinishing()) {
            finishSignIn();
            return;
        }

        AlertDialog alert = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.txt_touch_id_title))
                .setMessage(getString(R.string.msg_enable_biometric_login))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.yes), (dialog, which) -> {
                    Preferences.setBiometricEnabled(this, true);
                    Preferences.setPassword(this, passwordText);
                    Preferences.setFingerIds(this, Collections.singletonList(userId));
                    finishSignIn();
                })
                .setNegativeButton(getString(R.string.no), (dialog, which) -> finishSignIn())
                .create();
        alert.setOnShowListener(dialogInterface -> {
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Theme.primaryColor);
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Theme.primaryColor);
        });
        alert.show();
    }

    private void showBiometricPrompt() {
        if (!canSignInWithBiometrics()) {
            biometricSignIn.setVisibility(View.GONE);
            return;
        }
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, ContextCompat.getMainExecutor(this), new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(@NonNull BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                signIn(Preferences.getLoginEmail(LoginActivity.this), Preferences.getPassword(LoginActivity.this), true);
            }

            @Override
            public void onAuthenticationError(int errorCode, @NonNull CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                // Cancelled or locked out: the password form stays.
                Logger.d("LoginActivity: biometric prompt closed, " + errString);
            }
        });

        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getString(R.string.biometric_login_for_my_app))
                .setSubtitle(getString(R.string.log_in_using_your_biometric_credential))
                .setNegativeButtonText(getString(R.string.cancel))
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    /*************************
     * Forgot and reset password
     *************************/

    /**
     * Asks for a reset code for the e-mail; the server's answer is shown, then the reset step
     * opens for the code.
     */
    public void forgotPassword() {
        final String emailText = text(forgotPasswordBinding.email);
        if (!isValidEmail(emailText)) {
            forgotPasswordBinding.email.setError(getString(R.string.validation_must_be_valid_email, getString(R.string.hint_email)));
            forgotPasswordBinding.email.requestFocus();
            return;
        }
        hideSoftKeyboard();
        setBusy(forgotPasswordBinding.lProgressBar, forgotPasswordBinding.submit, true);

        authenticationService.startSession(false, session -> {
            if (subscriptionCall != null) subscriptionCall.unsubscribe();
            subscriptionCall = VelrivelService.service(VelrivelServiceUsers.forgotPassword(this, emailText), response -> {
                setBusy(forgotPasswordBinding.lProgressBar, forgotPasswordBinding.submit, false);
                resetPasswordBinding.resetCode.setText("");
                resetPasswordBinding.newPassword.setText("");
                showMessage(message(response, getString(R.string.msg_reset_code_sent)), () -> showStep(Step.RESET_PASSWORD));
            }, error -> {
                setBusy(forgotPasswordBinding.lProgressBar, forgotPasswordBinding.submit, false);
                handleAlertDialog(error);
            });
        }, error -> {
            setBusy(forgotPasswordBinding.lProgressBar, forgotPasswordBinding.submit, false);
            handleAlertDialog(error);
        });
    }

    /**
     * Sets the new password with the code. Back on the sign-in form the e-mail stays and the
     * password is to be typed again; biometric sign-in kept for this e-mail gets the new password.
     */
    public void resetPassword() {
        final String code = text(resetPasswordBinding.resetCode);
        final String newPassword = resetPasswordBinding.newPassword.getText() != null ? resetPasswordBinding.newPassword.getText().toString() : "";
        if (TextUtils.isEmpty(code)) {
            resetPasswordBinding.resetCode.setError(getString(R.string.validation_please_validate).replace("|fieldText|", getString(R.string.hint_reset_code)));
            resetPasswordBinding.resetCode.requestFocus();
            return;
        }
        if (TextUtils.isEmpty(newPassword)) {
            resetPasswordBinding.newPassword.setError(getString(R.string.validation_please_validate).replace("|fieldText|", getString(R.string.hint_new_password)));
            resetPasswordBinding.newPassword.requestFocus();
            return;
        }
        hideSoftKeyboard();
        setBusy(resetPasswordBinding.lProgressBar, resetPasswordBinding.submit, true);

        if (subscriptionCall != null) subscriptionCall.unsubscribe();
        subscriptionCall = VelrivelService.service(VelrivelServiceUsers.resetPassword(this, code, newPassword), response -> {
            setBusy(resetPasswordBinding.lProgressBar, resetPasswordBinding.submit, false);
            String resetEmail = text(forgotPasswordBinding.email);
            if (Preferences.getBiometricEnabled(this) && !DataHelper.isNullOrEmpty(resetEmail)
                    && resetEmail.equalsIgnoreCase(Preferences.getLoginEmail(this))) {
                Preferences.setPassword(this, newPassword);
            }
            if (!DataHelper.isNullOrEmpty(resetEmail)) {
                email.setText(resetEmail);
            }
            password.setText("");
            showMessage(message(response, getString(R.string.msg_password_changed)), () -> {
                showStep(Step.SIGN_IN);
                password.requestFocus();
            });
        }, error -> {
            setBusy(resetPasswordBinding.lProgressBar, resetPasswordBinding.submit, false);
            handleAlertDialog(error);
        });
    }

    private void setBusy(LinearLayout progress, Button submit, boolean busy) {
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        submit.setEnabled(!busy);
    }

    private void showMessage(String message, Runnable then) {
        if (isFinishing()) return;
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ok), (dialog, which) -> then.run())
                .show();
    }

    /** The "message" of an answer such as {"success": true, "message": "…"}, else the fallback. */
    private static String message(JsonObject response, String fallback) {
        String message = response != null ? DataHelper.validateObjectString(response, "message") : null;
        return !DataHelper.isNullOrEmpty(message) ? message : fallback;
    }

    /*************************
     * Navigation
     *************************/

    private void signUp() {
        Intent intent = new Intent(this, SignUpActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The password steps go back to the sign-in form before the screen closes.
        if (step == Step.RESET_PASSWORD) {
            showStep(Step.FORGOT_PASSWORD);
        } else if (step == Step.FORGOT_PASSWORD) {
            showStep(Step.SIGN_IN);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        super.onDestroy();
    }

    private static String text(TextView view) {
        return view != null && view.getText() != null ? view.getText().toString().trim() : "";
    }

    private static boolean isValidEmail(String value) {
        return !TextUtils.isEmpty(value) && Patterns.EMAIL_ADDRESS.matcher(value).matches();
    }
}
