/*
 * Runs the launch sequence: it styles the splash from app properties, picks which store
 * configuration to load, then chains network calls so that each step starts inside the callback of
 * the one before. A store configuration is fetched, merged with UI and theme provider
 * configurations requested together, and saved. A session is then either created or resumed from a
 * saved token, the user profile is loaded for logged-in sessions, and an optional biometric prompt
 * runs before MainActivity opens. Sessions that are not logged in go to
 * AuthenticationScreenActivity, and a missing or invalid sub-app choice goes to
 * StoreSelectorActivity.
 */
package com.velrivel.android.consumer;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;

import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceSessions;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.ForterEventManager;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.session.Session;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.Executor;

import rx.Subscription;

public class SplashActivity extends BaseActivity {
    /**
     * Holds the latest call started by getStoreConfiuration, createSession, getPreviousSession or
     * loginUser. All of these except getPreviousSession unsubscribe the previous one before
     * replacing it, and onDestroy cancels whatever is left.
     */
    private Subscription subscriptionCall;
    /**
     * Set only when a previous session has to be destroyed before starting over, and kept apart
     * from subscriptionCall so onDestroy can cancel both.
     */
    private Subscription subscriptionDeleteSession;
    /**
     * True between onStart and onStop. Because it is static, it reflects whichever splash instance
     * last started or stopped.
     */
    static boolean active;
    /**
     * Defaults to empty, so the equals check in loginUser is false and safe from null when no
     * fraud-prevention identifier is stored.
     */
    private String identifierForter = "";

    @Override
    protected void onCreate(Bundle bundle) {
        // The splash theme is applied before super.onCreate, so the window is created with it.
        new Theme().setSplashTheme(this);
        // The guest store choice and the age gate are removed on every launch, so they never carry
        // over from an earlier run.
        Preferences.deleteValue(this, "velrivel.GUEST_STORE_ID");
        Preferences.deleteValue(this, "velrivel.GUEST_AGEGATE");

        if (Preferences.getFraudPreventionIdentifier(this) != null) {
            identifierForter = Preferences.getFraudPreventionIdentifier(this);
        }

        //Remove title bar and go fullscreen
        if(AppProperties.splashBackground(this) != null && !AppProperties.splashBackground(this).isEmpty()) {
            // requestWindowFeature must run before setContentView, which is why the title bar and
            // fullscreen flags are set here rather than after the layout is inflated.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        super.onCreate(bundle);
        setContentView(R.layout.activity_splash);

        LinearLayout  splash_default =  (LinearLayout) findViewById(R.id.velrivel_default);
        LinearLayout  splash_custom =  (LinearLayout) findViewById(R.id.velrivel_custom);
        RelativeLayout  splash_custom_background =  (RelativeLayout) findViewById(R.id.velrivel_custom_background);
        Window wind = getWindow ();
        // Clearing translucent status and adding system bar background drawing are both needed for
        // setStatusBarColor to take effect.
        wind.clearFlags ( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
        wind.addFlags ( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
        /**
         * Customize statusbar color
         */
        wind.setStatusBarColor(Color.WHITE);

        // Exactly one of the three layouts ends up visible. The full-image layout is shown when a
        // splash background name is set, otherwise the custom layout is shown, and the default
        // layout is hidden in both cases.
        if(AppProperties.splashBackground(this) != null && !AppProperties.splashBackground(this).isEmpty()) {
            splash_default.setVisibility(View.GONE);
            splash_custom.setVisibility(View.GONE);
            splash_custom_background.setVisibility(View.VISIBLE);

            ImageView background = (ImageView) findViewById(R.id.background);
            // Names are resolved to drawable ids at runtime, and getIdentifier returns 0 for an
            // unknown name. In this branch the logo name is resolved as a drawable, while the
            // custom branch resolves it as a mipmap.
            background.setBackgroundResource(getResources().getIdentifier(AppProperties.splashBackground(this), "drawable", getPackageName()));

            ImageView background_logo = (ImageView) findViewById(R.id.background_logo);
            background_logo.setBackgroundResource(getResources().getIdentifier(AppProperties.splashLogo(this), "drawable", getPackageName()));
        } else{
            splash_default.setVisibility(View.GONE);
            splash_custom_background.setVisibility(View.GONE);
            splash_custom.setVisibility(View.VISIBLE);
            // One color string tints both the status bar and the layout. Color.parseColor throws
            // IllegalArgumentException for a malformed value: "#3366CC" parses, but "3366CC"
            // without the hash does not.
            if(AppProperties.splashColorBackground(this)){
                Window wind2 = getWindow ();
                wind2.clearFlags ( WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS );
                wind2.addFlags ( WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS );
                /**
                 * Customize statusbar color
                 */
                wind2.setStatusBarColor(Color.parseColor(AppProperties.splashColorBackgroundValue(this)));
                splash_custom.setBackgroundColor(Color.parseColor(AppProperties.splashColorBackgroundValue(this)));
            }
            // With no logo name the default logo view stays visible; with one, it is hidden and
            // custom_logo shows the mipmap of that name instead.
            if(AppProperties.splashLogo(this) != null && !AppProperties.splashLogo(this).isEmpty()){
                ImageView background_logo = (ImageView) findViewById(R.id.logo);
                ImageView custom_background_logo = (ImageView) findViewById(R.id.custom_logo);
                int id = getResources().getIdentifier(AppProperties.splashLogo(this) , "mipmap", getPackageName());
                background_logo.setVisibility(View.GONE);
                custom_background_logo.setVisibility(View.VISIBLE);
                custom_background_logo.setImageResource(id);
            }

        }

        // When the AppProperties key and the Config key both equal these exact literals, every
        // stored preference is wiped before setupView runs. setupView then finds no saved asset
        // key or token and starts over.
        if(Objects.equals(AppProperties.appKey(this, AppProperties.VelrivelURIType.API),"festival_foods_android")
            && Objects.equals(Config.appKey(this, AppProperties.VelrivelURIType.API), "test_fest"))
        {
            Preferences.clearPreferences(this);
        }

        setupView();
    }

    /**
     * Picks the asset key in priority order: a saved key first, then the selected sub-app's key
     * when a store selector is required, then the store selector screen, and last the key from
     * AppProperties. For example, with no saved key, a selector required and no sub-app chosen,
     * getSubApps runs and no configuration is fetched here.
     */
    public void setupView() {

        String currentAssetKey = Preferences.getCurrentAssetKey(this);
        if(!DataHelper.isNullOrEmpty(currentAssetKey)) { // If we have the asset key already
            getStoreConfiuration(currentAssetKey);
        } else if(AppProperties.storeSelectorRequired(this) && Preferences.getSelectedSubApp(this) != null) { // If we are using a sub app
            getStoreConfiuration(Preferences.getSelectedSubApp(this).getAssetKey());
        } else if(AppProperties.storeSelectorRequired(this)) { // If we are not using a sub app, but a store selector is required
            getSubApps(); // Go to the screen that selects a sub app
        } else { // If we are not using a sub app, nor a store selector is required
            getStoreConfiuration(AppProperties.assetKey(this));
        }
    }

    /**
     * Starts completely fresh. Every preference is wiped, including the token, so the
     * configuration is fetched for the AppProperties asset key and a new session is always created
     * rather than resumed. It is called again after an API switch, and after a previous session
     * has been destroyed.
     */
    public void createSession() {

        //clear preferences
        Preferences.clearPreferences(this);

        //cancel RxJava call if it's already running
        if (null != subscriptionCall) {
            // Cancelling first keeps the callbacks of only one configuration request alive.
            subscriptionCall.unsubscribe();
        }

            //Service Stores Call
            subscriptionCall = VelrivelService.service(VelrivelServiceStores.getConfiguration(this, AppProperties.assetKey(this)),
                configuration -> {
                    // The UI-config and theme queries are built from the fetched store
                    // configuration plus the Config API key. Both are passed to
                    // asyncZipTaskForTwo, whose response carries the first result as object1 and
                    // the second as object2.
                    HashMap<String, String> prepareParamsUiConfig = configuration.prepareUiConfigParams(this,
                            Config.appKey(this, AppProperties.VelrivelURIType.API));
                    HashMap<String, String> prepareParamsTheme = configuration.prepareUiThemeParams(this,
                            Config.appKey(this, AppProperties.VelrivelURIType.API));

                    NetworkRequest.asyncZipTaskForTwo(
                            VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this,
                                    prepareParamsUiConfig),
                            VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this,
                                    prepareParamsTheme),
                            response -> {
                                ServiceProviderConfigurations uiConfig = response.object1;
                                JsonObject sp = new JsonObject();
                                // Only the first item of each list is used. An empty list leaves
                                // an empty JsonObject with no config key, so nothing is merged.
                                if (uiConfig.getItems().size() > 0) {
                                    ServiceProviderConfiguration spc = uiConfig.getItems().get(0);
                                    sp = spc.getJson();
                                }

                                // A parse failure only skips that one merge; the flow still goes
                                // on to save the configuration and create the session.
                                try {
                                    if (null != sp && sp.has("config") && null != sp.getAsJsonObject("config")) {
                                        configuration.mergeUiConfiguration(sp.getAsJsonObject("config"));
                                    }
                                } catch (JsonParseException ex) {
                                    ex.printStackTrace();
                                }

                                ServiceProviderConfigurations spcTheme = response.object2;
                                JsonObject spTheme = new JsonObject();
                                if (spcTheme.getItems().size() > 0) {
                                    ServiceProviderConfiguration spc2 = spcTheme.getItems().get(0);
                                    spTheme = spc2.getJson();
                                }

                                try {
                                    if (null != sp && spTheme.has("config") && null != spTheme.getAsJsonObject("config")) {
                                        configuration.mergeThemeConfiguration(spTheme.getAsJsonObject("config"));
                                    }
                                } catch (JsonParseException ex) {
                                    ex.printStackTrace();
                                }

                                //If api change for platform, let's do round trip
                                if (DataHelper.shouldUpdateApiFromConfig(this, configuration)) {
                                    DataHelper.setApiFromConfig(this, configuration);
                                    createSession();
                                }
                                //Continue with session Creation
                                else {
                                    Preferences.setStoreConfiguration(this, configuration);
                                    //Service Sessions Call
                                    apiCreateSessionApiCall();
                                }
                            },
                            throwable -> {
                                // An error from either provider request is converted to a
                                // ResponseError before it is handed to handleAlertDialog.
                                if (null != throwable) {
                                    ResponseError responseError = AlertDialogs.throwableToResponseError(throwable);
                                    handleAlertDialog(responseError);
                                }
                            });


                },
                throwable -> {
                // Only configuration errors that carry an error code reach handleAlertDialog;
                // others end the flow here with no navigation.
                if (null != throwable && !DataHelper.isNullOrEmpty(throwable.getErrorCode())  ) {
                    handleAlertDialog(throwable);
                }
            });
    }

    /**
     * Creates a new session and stores its token before loginUser, so a later handleSession
     * resumes it through getPreviousSession. A null session stops the flow without navigating. The
     * call's subscription is not kept in a field.
     */
    private void apiCreateSessionApiCall(){
        VelrivelService.service(VelrivelServiceSessions.apiCreateSession(this),
            session -> {
                if (null != session) {
                    Preferences.setToken(this, session.getToken());
                    loginUser(session);
                }
            },
            this::handleAlertDialog);
    }

    public void getPreviousSession() {
            // Resumes the session tied to the saved token, and on success hands it straight to
            // loginUser.
            subscriptionCall = VelrivelService.service(VelrivelServiceSessions.getPreviousSession(this, Preferences.getToken(this)),
                    this::loginUser,
                    //If there is an error with the previous sessions api call, let's delete the session and start over.
                    throwable -> {
                        // Only sign_out_required or sign_in_required trigger recovery: the old
                        // session is destroyed, and createSession runs whether the destroy call
                        // succeeds or fails. Any other error, including one with no code, goes to
                        // handleAlertDialog.
                        if(null != throwable && !DataHelper.isNullOrEmpty(throwable.getErrorCode())  && (throwable.getErrorCode().equals("sign_out_required") || throwable.getErrorCode().equals("sign_in_required") )  ){
                            subscriptionDeleteSession = VelrivelService.service(VelrivelServiceSessions.destroySession(this, Preferences.getToken(this)),
                                session -> createSession(),
                                    throwable1 -> createSession());
                        } else {
                            handleAlertDialog(throwable);
                        }
                    });
    }

    public void getSubApps() {
        Intent intent = new Intent(SplashActivity.this, StoreSelectorActivity.class);
        // The splash finishes before the selector starts, so leaving the selector does not come
        // back to it.
        finish();
        startActivity(intent);
    }

    /**
     * Follows the same fetch, merge and API round-trip steps as createSession, but for the given
     * asset key and without wiping preferences. It ends in handleSession, which can resume a saved
     * token.
     */
    public void getStoreConfiuration(String assetKey){
        //cancel RxJava call if it's already running
        if (null != subscriptionCall) {
            subscriptionCall.unsubscribe();
        }

        //Service Stores Call
        subscriptionCall = VelrivelService.service(VelrivelServiceStores.getConfiguration(this, assetKey),
            configuration -> {
                // A null configuration stops the sequence without any error handling or
                // navigation.
                if (configuration == null) {
                    return;
                }

                HashMap<String, String> prepareParamsUiConfig = configuration.prepareUiConfigParams(this,
                    Config.appKey(this, AppProperties.VelrivelURIType.API));
                HashMap<String, String> prepareParamsTheme = configuration.prepareUiThemeParams(this,
                    Config.appKey(this, AppProperties.VelrivelURIType.API));

                NetworkRequest.asyncZipTaskForTwo(
                    VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this,
                        prepareParamsUiConfig),
                    VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this,
                        prepareParamsTheme),
                    response -> {
                        ServiceProviderConfigurations uiConfig = response.object1;
                        JsonObject sp = new JsonObject();
                        if (!uiConfig.getItems().isEmpty()) {
                            ServiceProviderConfiguration spc = uiConfig.getItems().get(0);
                            sp = spc.getJson();
                        }

                        try {
                            if (null != sp && sp.has("config") && null != sp.getAsJsonObject("config")) {
                                configuration.mergeUiConfiguration(sp.getAsJsonObject("config"));
                            }
                        } catch (JsonParseException ex) {
                            Log.e("com.velrivel.android", "SplashActivity: error getting UIConfiguration ");
                        }

                        ServiceProviderConfigurations spcTheme = response.object2;
                        JsonObject spTheme = new JsonObject();
                        if (!spcTheme.getItems().isEmpty()) {
                            ServiceProviderConfiguration spc2 = spcTheme.getItems().get(0);
                            spTheme = spc2.getJson();
                        }

                        try {
                            if (null != sp && spTheme.has("config") && null != spTheme.getAsJsonObject("config")) {
                                configuration.mergeThemeConfiguration(spTheme.getAsJsonObject("config"));
                            }
                        } catch (JsonParseException ex) {
                            Log.e("com.velrivel.android", "SplashActivity: error getting UIConfiguration ");
                        }

                        //If api change for platform, let's do round trip
                        if (DataHelper.shouldUpdateApiFromConfig(this, configuration)) {
                            DataHelper.setApiFromConfig(this, configuration);
                            // Runs again with the same asset key against the newly set API.
                            getStoreConfiuration(assetKey);
                        }
                        //Continue with session Creation
                        else {
                            Preferences.setStoreConfiguration(this, configuration);
                            handleSession();
                        }
                    },
                    throwable -> {
                        if (null != throwable) {
                            ResponseError responseError = AlertDialogs.throwableToResponseError(throwable);
                            handleAlertDialog(responseError);
                        }
                    });
            },
                throwable -> {
                // invalid_app_key means the stored sub-app cannot be used, so its selection is
                // deleted and the store selector is opened to choose again. Every other error goes
                // to handleAlertDialog.
                if (null != throwable && !DataHelper.isNullOrEmpty(throwable.getErrorCode()) && throwable.getErrorCode().equals("invalid_app_key")) {
                    Preferences.deleteValue(this, "velrivel.SELECTED_SUBAPP");
                    Intent intent = new Intent(SplashActivity.this, StoreSelectorActivity.class);
                    finish();
                    startActivity(intent);
                } else {
                    handleAlertDialog(throwable);
                }
            });
    }

    private void handleSession() {
        // An empty token means there is no session to resume, so a new one is created; otherwise
        // the saved one is requested through getPreviousSession.
        if (DataHelper.isNullOrEmpty(Preferences.getToken(this))) {
            apiCreateSessionApiCall();
        } else {
            getPreviousSession();
        }
    }

    public void loginUser(Session session){
        // Only a logged-in session loads the user profile. A null session or one that is not
        // logged in opens AuthenticationScreenActivity instead.
        if (null != session && session.getIsUserLoggedIn()) {
            //cancel RxJava call if it's already running
            if (null != subscriptionCall) {
                subscriptionCall.unsubscribe();
            }
                subscriptionCall = VelrivelService.service(VelrivelServiceUsers.userMe(this, session.getToken()),
                        me -> {
                            // The profile is stored before branching, so it is already saved on
                            // both the biometric path and the direct path to MainActivity.
                            Preferences.setUserMeSessions(this, me);
                            // The event fires only when the stored fraud-prevention identifier
                            // equals this exact string. It stays empty when nothing was stored, so
                            // the event is skipped.
                            if(identifierForter.equals("forter")){
                                ForterEventManager.shared.ftrSDKNavigationTypeApp(this,me);
                            }
                            // The biometric check runs only when it is enabled in preferences;
                            // otherwise MainActivity opens directly.
                            if (Preferences.getBiometricEnabled(this)) {
                                CheckBiometricAuthentication();
                            } else {
                                nextScreen();
                            }
                        },
                        this::handleAlertDialog);
        } else {

            Intent intent = new Intent(SplashActivity.this, AuthenticationScreenActivity.class);
            finish();
            startActivity(intent);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        active = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        active = false;
    }

    @Override
    protected void onDestroy() {
        // Unsubscribing both calls stops their callbacks from running against a destroyed
        // activity, for example starting MainActivity after the splash is gone.
        if (null != subscriptionCall) {
            subscriptionCall.unsubscribe();
        }
        if (null != subscriptionDeleteSession) {
            subscriptionDeleteSession.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back only finishes the splash, without calling super.
        finish();
    }

    private void CheckBiometricAuthentication() {
        BiometricManager biometricManager = BiometricManager.from(SplashActivity.this);
        // Only BIOMETRIC_SUCCESS shows the prompt. The listed statuses, meaning biometrics can't
        // be used right now, skip the prompt and continue to MainActivity.
        switch (biometricManager.canAuthenticate()) {
            case BiometricManager.BIOMETRIC_SUCCESS:
                showBiometricPrompt();
                break;
            case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
            case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
            case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
            case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
            case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
            case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
                nextScreen();
                break;
        }
    }

    private void showBiometricPrompt() {
        // Callbacks are delivered on the main thread through the main executor, so nextScreen and
        // finish can touch the activity directly.
        Executor executor = ContextCompat.getMainExecutor(this);
        // Success moves on to MainActivity. Any error, including a press of the negative button or
        // a cancel, finishes the splash without opening MainActivity. onAuthenticationFailed is
        // not overridden, so a rejected attempt leaves the prompt up for another try.
        BiometricPrompt biometricPrompt = new BiometricPrompt(this, executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                super.onAuthenticationSucceeded(result);
                nextScreen();
            }
            @Override
            public void onAuthenticationError(int errorCode,
                                              CharSequence errString) {
                super.onAuthenticationError(errorCode, errString);
                finish();
            }
        });

        // A negative button text is required when device credentials are not allowed, and build
        // throws without it; here it uses the cancel string.
        BiometricPrompt.PromptInfo promptInfo = new BiometricPrompt.PromptInfo.Builder()
                .setTitle(getResources().getString(R.string.biometric_login_for_my_app))
                .setSubtitle(getResources().getString(R.string.log_in_using_your_biometric_credential))
                .setNegativeButtonText(getResources().getString(R.string.cancel))
                .build();
        biometricPrompt.authenticate(promptInfo);
    }

    private void nextScreen(){
        // MainActivity starts and the splash then finishes, so the splash does not stay in the
        // back stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
