/*
 * Runs the sign-in entry screen, which offers login, sign-up, guest entry, terms, privacy and
 * billing links, a language picker and an auto-advancing promo slider. onCreate binds the views
 * and reads the cached store configuration, then init fetches the site-URL provider configuration
 * and the store configuration together. When both arrive, it keeps an optional external
 * create-account URL, swaps in the fresh configuration and calls prepareViewTheme, which styles
 * the screen, hides missing links, loads the logo and starts the slider. Guest login restores a
 * session, passes the age gate and routes by fulfillment identifier. All requests share the
 * subscriptionCall field, which onDestroy releases along with the slider timer.
 */
package com.velrivel.android.consumer;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velrivel.android.consumer.adapter.LoginSliderAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceSessions;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceWordpress;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.databinding.ActivityAuthenticationScreenBinding;
import com.velrivel.android.consumer.databinding.ContentAuthenticationBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.LocaleHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.helper.fragments.LocalesBottomFragment;
import com.velrivel.android.consumer.model.fulfillmenttypes.FulfillmentType;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.configuration.MobileUrl;
import com.velrivel.android.consumer.model.subapps.SubApp;
import com.velrivel.android.consumer.services.AuthenticationService;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.velrivel.android.consumer.utils.color.AssetColorDrawable;
import com.velrivel.android.consumer.utils.indicator.CirclePageIndicator;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.Subscription;

/**
 * As a ViewTheme, the activity's prepareViewTheme is the single place where colors, logo and link
 * visibility are applied, and it is only reached from the init callback.
 */
public class AuthenticationScreenActivity extends BaseActivity implements ViewTheme, ActivityCompat.OnRequestPermissionsResultCallback  {

    Button login;
    Button signup;
    TextView guest;
    RelativeLayout terms_privacy;
    TextView terms;
    TextView prePrivacy;
    TextView privacy;
    ImageView logo;
    TextView name;
    TextView billing;
    ActivityAuthenticationScreenBinding binding;
    /**
     * Nested binding for the included content layout; every view and click listener set up in
     * bindViews comes from it, not from the outer binding.
     */
    ContentAuthenticationBinding contentAuthenticationBinding;

    LinearLayout l_locale;
    TextView txt_locale;
    ImageView dismiss;

    /**
     * Starts as the copy cached in Preferences and is replaced by the network result in init;
     * prepareViewTheme, the slider and the link handlers all read it and treat null as no
     * configuration.
     */
    private Configuration storeConfiguration;

    /**
     * Both coordinates stay 0.0 until getLatLong gets a fix; guestLogin sends them as strings to
     * the nearest-store lookup, so a tap before a fix arrives queries with "0.0", "0.0".
     */
    private double currentLongitude;
    private double currentLatitude;

    //Request codes
    private static final int INTENT_LOCATIONS_REQUEST_CODE = 1; // Store locations list
    private static final int INTENT_SEARCH_CODE = 2; // Address entry

    /**
     * One handle reused by init, the slider fetch and every step of the guest flow; each
     * assignment replaces the earlier handle, and onDestroy unsubscribes only whichever it holds
     * last.
     */
    private Subscription subscriptionCall;
    /**
     * Built with this activity and used only by guestLogin to run the age gate on the restored
     * session.
     */
    private AuthenticationService authenticationService;

    /**
     * Set only when the provider configuration has a non-empty config.create_account_url; while it
     * is set, signUp opens it in a web view instead of the native sign-up screen.
     */
    private String create_account_url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated and set before bindViews, which reads views from the nested
        // binding.
        binding = ActivityAuthenticationScreenBinding.inflate(getLayoutInflater());
        contentAuthenticationBinding = binding.contentAuthentication;
        setContentView(binding.getRoot());

        // Views and listeners must exist before init, because its callback styles them through
        // prepareViewTheme.
        bindViews();

        Logger.i("AuthenticationScreenActivity.class");

        // Get config
        storeConfiguration = Preferences.getStoreConfiguration(this);

        authenticationService = new AuthenticationService(this);

        // If more than 1 language, show language menu, otherwise hide
        if(LocaleHelper.getLocales(this).size() > 1){
            // Turns the current language into an ISO key, then looks up the display name shown on
            // the locale button; the button is only visible when at least two locales are
            // available.
            String isoFromLocaleCode = LocaleHelper.getISOByLanguage(LocaleHelper.currentLanguage);
            String default_language = LocaleHelper.names.get(isoFromLocaleCode);
            txt_locale.setText(default_language);
            l_locale.setVisibility(View.VISIBLE);
        }
        else{
            l_locale.setVisibility(View.GONE);
        }
        // Until init's requests succeed the screen keeps its layout defaults, because
        // prepareViewTheme runs only from init's success callback.
        init();

    }

    /**
     * Wires every click handler; l_slider is assigned here even though its field is declared
     * further down the class.
     */
    private void bindViews(){
        l_locale = contentAuthenticationBinding.lLocale;
        l_locale.setOnClickListener(view -> onClickLocale());
        txt_locale = contentAuthenticationBinding.txtLocale;
        dismiss = contentAuthenticationBinding.dismiss;
        dismiss.setOnClickListener(view -> dismiss());
        login = contentAuthenticationBinding.login;
        login.setOnClickListener(view -> login());
        signup = contentAuthenticationBinding.signup;
        signup.setOnClickListener(view -> signUp());
        guest = contentAuthenticationBinding.guest;
        guest.setOnClickListener(view -> guestLogin());
        terms_privacy = contentAuthenticationBinding.termsPrivacy;
        terms = contentAuthenticationBinding.terms;
        terms.setOnClickListener(view -> showTerms());
        prePrivacy = contentAuthenticationBinding.prePrivacy;
        privacy = contentAuthenticationBinding.privacy;
        privacy.setOnClickListener(view -> showPrivacy());
        logo = contentAuthenticationBinding.logo;
        name = contentAuthenticationBinding.name;
        billing = contentAuthenticationBinding.billing;
        billing.setOnClickListener(view -> showBilling());
        l_slider = contentAuthenticationBinding.lSlider;

    }

    /**
     * Picks the asset key to load: the one from AppProperties by default, or the saved current key
     * when a store selector is required and a key has been stored.
     */
    private void init(){
        String config = AppProperties.assetKey(this);
        if(AppProperties.storeSelectorRequired(this) && Preferences.getCurrentAssetKey(this) != null) {
            config = Preferences.getCurrentAssetKey(this);
        }

        Observable<Configuration> configurationObservable = VelrivelServiceStores.getConfiguration(this, config);

        // Drops any earlier init request so a repeated call does not deliver two results.
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();

        // Zips the provider configuration (object1) with the store configuration (object2) so the
        // success lambda runs once with both; the error lambda shows an alert, and
        // prepareViewTheme is not called on that path.
        subscriptionCall = NetworkRequest.asyncZipTaskForTwo(VelrivelServiceProviderConfigurations.getServiceProviderConfigurationsSiteURL(this, "store_setting", "site_url", "false", null), configurationObservable,
                response -> {
                    // The HUD comes from the base activity and is dismissed before any parsing, so
                    // a parse problem below cannot leave it showing.
                    Theme.hudDismiss(hud);
                    ServiceProviderConfigurations serviceProviderConfigurations = response.object1;

                    // Only the first returned provider configuration is read; an empty or missing
                    // list leaves create_account_url unchanged.
                    if(serviceProviderConfigurations != null && serviceProviderConfigurations.getItems() != null && !serviceProviderConfigurations.getItems().isEmpty()){
                        ServiceProviderConfiguration configs = serviceProviderConfigurations.getItems().get(0);

                        JsonObject json = configs.getJson();
                        // Follows the path config.create_account_url; a blank value is ignored, so
                        // signUp falls back to SignUpActivity.
                        if(json.has("config")){
                            JsonObject json1 = json.getAsJsonObject("config");
                            if(json1.has("create_account_url")){
                                if(!DataHelper.isNullOrEmpty(json1.get("create_account_url").getAsString()))
                                    create_account_url = json1.get("create_account_url").getAsString();
                            }
                        }
                    }

                    // A null store configuration keeps the cached one from onCreate; otherwise the
                    // fresh one updates API settings and application colors before
                    // prepareViewTheme reads Theme colors.
                    if(response.object2 != null){
                        storeConfiguration = response.object2;
                        DataHelper.setApiFromConfig(this, storeConfiguration);
                        Theme.updateApplicationColors(storeConfiguration);
                    }
                    // Runs even when both results are null, styling the screen from whatever
                    // configuration and colors are already held.
                    prepareViewTheme();
                }, throwable -> handleAlertDialog(AlertDialogs.throwableToResponseError(throwable)));
    }

    @Override
    public void prepareViewTheme() {

        // The close button shows only in store-selector mode, where dismiss sends the user back to
        // the store selector.
        if (AppProperties.storeSelectorRequired(this))
            dismiss.setVisibility(View.VISIBLE);

        setUpCreateAccountIncentives();

        // Location is read only if permission is already granted; this screen does not ask for it,
        // so without permission the coordinates stay 0.0.
        if (VelrivelService.checkPermission(this)) {
            getLatLong();
        }

        // Gives the recents entry a white header to match the white status bar set below.
        setTaskDescription(new ActivityManager.TaskDescription(null, null, Color.WHITE));

        if (findViewById(android.R.id.content) != null) {
            // The light-status-bar flag switches status icons to dark so they stay visible on the
            // white bar.
            findViewById(android.R.id.content).setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.WHITE);
        }

        // In store-selector mode the logo is reloaded on every call, since the configuration can
        // differ per selected store; otherwise it loads only while the ImageView has no drawable.
        if (logo.getDrawable() == null || AppProperties.storeSelectorRequired(this)) {
            JsonObject logo_url = DataHelper.getLogos(storeConfiguration);
            // The text name is shown as a fallback and hidden only in onResourceReady, so a failed
            // or skipped image load leaves the name visible.
            name.setVisibility(View.VISIBLE);

            SubApp app = Preferences.getSelectedSubApp(this);
            if (app != null && !DataHelper.isNullOrEmpty(app.getName()))
                name.setText(app.getName());

            // Only the "3x" logo entry is used; the load is skipped when the activity is
            // finishing.
            if (logo_url != null && logo_url.has("3x") && !DataHelper.isNullOrEmpty(logo_url.get("3x").getAsString()) && !isFinishing()){
                Glide.with(this).load(logo_url.get("3x").getAsString()).listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide carry on with its normal handling of the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        name.setVisibility(View.GONE);
                        return false;
                    }
                }).into(logo);
            }
        }

        AssetColorDrawable.setButtonBackgroundDrawable(login, Theme.primaryColor, Theme.primaryDarkColor);
        login.setTextColor(Theme.whiteColor);

        AssetColorDrawable.setButtonBackgroundDrawable(signup, Theme.grayLighterColor, Theme.grayColor);
        signup.setTextColor(Theme.grayDarkerColor);

        // Guest
        guest.setTextColor(Theme.primaryColor);

        // Terms, etc.
        terms.setTextColor(Theme.primaryColor);
        privacy.setTextColor(Theme.primaryColor);
        billing.setTextColor(Theme.primaryColor);

        // Each link is hidden when its identifier has no mobile URL; when getMobileUrls is null
        // nothing is hidden and the layout defaults stay.
        if (storeConfiguration != null) {
            if (storeConfiguration.getMobileUrls() != null) {

                // These locals shadow the view fields of the same names, which is why the views
                // are reached through this.
                MobileUrl terms = storeConfiguration.getMobileUrlByIdentifier("termsOfService");
                if (terms == null) {
                    this.terms.setVisibility(View.GONE);
                    // prePrivacy is hidden when either terms or privacy is missing, so it shows
                    // only when both links are present.
                    prePrivacy.setVisibility(View.GONE);
                }

                MobileUrl privacy = storeConfiguration.getMobileUrlByIdentifier("privacyPolicy");
                if (privacy == null) {
                    prePrivacy.setVisibility(View.GONE);
                    this.privacy.setVisibility(View.GONE);
                }

                MobileUrl billing = storeConfiguration.getMobileUrlByIdentifier("billing");
                if (billing == null)
                    this.billing.setVisibility(View.GONE);

                // The whole terms row is removed only when both terms and privacy are missing;
                // billing is hidden on its own above.
                if (terms == null && privacy == null)
                    terms_privacy.setVisibility(View.GONE);

                // The flag is a nullable Boolean: null or false keep guest entry visible, only
                // true hides it.
                Boolean disableGuest = storeConfiguration.getDisableGuestMode();
                if (disableGuest != null) {
                    if (disableGuest)
                        guest.setVisibility(View.GONE);
                }

                // Configured labels replace the default texts only when non-empty.
                if (terms != null && !DataHelper.isNullOrEmpty(terms.getLabel()))
                    this.terms.setText(terms.getLabel());

                if (privacy != null && !DataHelper.isNullOrEmpty(privacy.getLabel()))
                    this.privacy.setText(privacy.getLabel());

                if (billing != null && !DataHelper.isNullOrEmpty(billing.getLabel()))
                    this.billing.setText(billing.getLabel());

            }
        }
    }

    /**
     * Stores the device's last known location; getLastLocation can report null when no fix is
     * cached, and then the coordinates keep their previous values.
     */
    private void getLatLong() {
        FusedLocationProviderClient fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // Rechecked here because getLastLocation needs the location permission at the moment it is
        // called.
        if (VelrivelService.checkPermission(this)) {
            fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new OnSuccessListener<Location>() {
                @Override
                public void onSuccess(Location location) {
                    if (location != null) {

                        // A zero reading stores 0.0, the same value an unset coordinate holds, so
                        // every non-null reading is kept as reported.
                        if (location.getLongitude() != 0)
                            currentLongitude = location.getLongitude();
                        else
                            currentLongitude = 0.0;

                        if (location.getLatitude() != 0)
                            currentLatitude = location.getLatitude();
                        else
                            currentLatitude = 0.0;
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                // Failures are only logged; the coordinates keep their earlier values.
                Log.d("Location Error", e.getLocalizedMessage());
                }
            });
        }
    }

    /**
     * Set in the slider callback; the ViewPager holds the adapter for display, this field only
     * wraps it weakly.
     */
    private WeakReference<LoginSliderAdapter> sliderAdapter;
    private CirclePageIndicator viewIndicator;
    private ViewPager sliderViewPager;
    LinearLayout l_slider;

    Timer timer;
    /**
     * Index of the next page the auto slider shows, reset to 0 each time a new item list arrives.
     */
    int currentPage = 0;
    final long DELAY_MS = 1000;//delay in milliseconds before task is to be executed
    final long PERIOD_MS = 5000; // time in milliseconds between successive task executions.
    /**
     * Runs only when the configuration JSON has wordpress.url; it fetches the incentive list,
     * turns each string into a slider page and starts a timer that advances the pager.
     */
    public void setUpCreateAccountIncentives() {
        JsonObject json = null;
        if(storeConfiguration != null){
            json = storeConfiguration.getJson();
        }

        if(json != null && json.has("wordpress")){
            JsonObject jsonObject = json.getAsJsonObject("wordpress");
            if(jsonObject != null && jsonObject.has("url")){
                // Slider views are looked up by id in the content view rather than through the
                // binding.
                sliderViewPager = (ViewPager) findViewById(R.id.slider_view_pager);
                viewIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

                // Replaces the subscriptionCall handle that init's request set, so from here
                // onDestroy unsubscribes this request.
                subscriptionCall = VelrivelService.service(VelrivelServiceWordpress.getCreateAccountIncentives(this), jsonResponse -> {

                    // A null response leaves the slider exactly as the layout defines it.
                    if(jsonResponse == null)
                        return;

                    List<String> items = new ArrayList<>();
                    if(jsonResponse.has("items") && jsonResponse.getAsJsonArray("items") != null && jsonResponse.getAsJsonArray("items").size() > 0){
                        for(int i=0; i < jsonResponse.getAsJsonArray("items").size(); i++){
                            // Each item is read with getAsString, so the "items" array is expected
                            // to hold JSON strings.
                            items.add(jsonResponse.getAsJsonArray("items").get(i).getAsString());
                        }
                    }

                    // With no items the method returns before touching the pager, leaving the
                    // slider's visibility unchanged.
                    if(items.size() == 0)
                        return;

                    sliderAdapter = new WeakReference<>(new LoginSliderAdapter(AuthenticationScreenActivity.this, items));
                    sliderViewPager.setAdapter(sliderAdapter.get());
                    sliderViewPager.setCurrentItem(0);
                    if(items.size() > 0)
                        sliderViewPager.setOffscreenPageLimit(items.size());

                    viewIndicator.setViewPager(sliderViewPager);

                    if(l_slider != null) {
                        l_slider.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);

                        if(items.size() > 0) {
                            /*
                             * Auto Slider Timer
                             */
                            currentPage = 0;

                            // The Handler uses the looper of the thread running this callback;
                            // Timer ticks run on the Timer's own thread, so each tick posts update
                            // through this handler instead of moving the pager itself.
                            final Handler handler = new Handler();
                            final Runnable update = () -> {
                                // Wrap example with 3 items: ticks show pages 0, 1, 2, then
                                // currentPage reaches 3, resets to 0 and page 0 shows again; the
                                // first tick reselects page 0, which is already current.
                                if (currentPage == items.size()) {
                                    currentPage = 0;
                                }
                                sliderViewPager.setCurrentItem(currentPage++, true);
                            };

                            // Cancels any earlier timer so a later run of this method does not
                            // leave two timers moving the same pager.
                            if (timer != null) {
                                timer.cancel();
                                timer.purge();
                            }

                            timer = new Timer();
                            // First tick 1 s after scheduling, then every 5 s, so with 3 items the
                            // pages change at about 1, 6, 11 and 16 seconds.
                            timer.schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    handler.post(update);
                                }
                            }, DELAY_MS, PERIOD_MS);

                        }
                    }

                }, throwable -> {
                    // A failed incentive request hides the slider section entirely.
                    if(l_slider != null)
                        l_slider.setVisibility(View.GONE);
                });
            }
        }
    }

    // Dismiss this activity
    public void dismiss() {
        // In store-selector mode, preferences and environment are cleared and Places is
        // deinitialized, so guestLogin can initialize Places again with the next store's key
        // before the selector reopens.
        if (AppProperties.storeSelectorRequired(this)) {
            Preferences.clearPreferences(this);
            Preferences.clearEnviroment(this);
            if (Places.isInitialized())
                Places.deinitialize();
            startActivity(new Intent(this, StoreSelectorActivity.class));
            finish();
        } else {
            // Otherwise the stored login intent is removed and the caller receives RESULT_CANCELED
            // with this activity's original intent.
            Preferences.deleteValue(this, "velrivel.LOGIN_INTENT");

            setResult(Activity.RESULT_CANCELED, getIntent());
            finish();
        }
    }

    // Open language drawer
    public void onClickLocale(){
        // The bottom sheet is created with this activity and shown through the support fragment
        // manager.
        LocalesBottomFragment bottomSheetDialogFragment = LocalesBottomFragment.newInstance(this);
        bottomSheetDialogFragment.show(getSupportFragmentManager(), bottomSheetDialogFragment.getTag());
    }

    // Update UI to reflect locale change
    public void updateLocal(String code){
        // Maps the chosen code to a locale, applies it, then finishes and restarts this activity
        // so every view is inflated again in the new language.
        LocaleHelper.setLocale(this, LocaleHelper.mappings.get(code));
        Intent i = new Intent(this, AuthenticationScreenActivity.class);
        finish();
        startActivity(i);

    }

    /**
     * Guest flow: restore the session, run the age gate, then route by fulfillment identifier to
     * the locations list, the address screen or straight to the main screen with a nearby store.
     */
    public void guestLogin() {
        // The HUD cannot be cancelled while the session request is running.
        hud.setCancellable(false);
        hud.show();
        // Asks for the previous session with the saved token, then saves the returned token and
        // stores the session as the guest session.
        subscriptionCall = VelrivelService.service(VelrivelServiceSessions.getPreviousSession(this, Preferences.getToken(this)), session -> {
            Preferences.setToken(this, session.getToken());
            Preferences.setGuestSession(this, session);

            // Releases the session request now that its result has arrived, before later steps
            // reuse the same field.
            if (subscriptionCall != null)
                subscriptionCall.unsubscribe();

            Theme.hudDismiss(hud);

            // When the gate reports failure, nothing more happens and the HUD is already
            // dismissed; when an age check is required, the user is sent to the login screen
            // instead.
            authenticationService.handleAgeGate((success, tokenCreation, ageRequired, config, identifier, fulfillmentTypes) -> {
                if(!success)
                    return;

                if(ageRequired){
                    login();
                } else{
                    // Any non-empty identifier is saved as the intent type before routing.
                    if(identifier != null && !identifier.isEmpty()) {
                        Preferences.setIntentType(this, identifier);
                    }

                    // Is it a pick up request?
                    if(identifier != null && (identifier.equals(getResources().getString(R.string.actual_pickup_identifier)) || identifier.equals(getResources().getString(R.string.actual_drop_off_identifier)) || identifier.equals("shop"))){
                        // Pickup, drop-off and "shop" mark the user as a guest, clear the saved
                        // store and open the locations list as a shopper; its result returns under
                        // INTENT_LOCATIONS_REQUEST_CODE.
                        Preferences.setGuestLogin(this, true);
                        Preferences.deleteValue(this, "velrivel.USER_STORE");
                        Intent intent = new Intent(this, LocationsActivity.class);
                        intent.putExtra("is.shopper.intent", true);
                        intent.putExtra("store.fulfillment_type", identifier);
                        startActivityForResult(intent, INTENT_LOCATIONS_REQUEST_CODE);

                    } else if(identifier != null && (identifier.equals(getResources().getString(R.string.actual_delivery_identifier)) || identifier.equals(getResources().getString(R.string.actual_drop_ship_identifier)))){
                        // Delivery and drop-ship look up the fulfillment type whose identifier
                        // matches; when none matches, the id stays "" and the type null, and both
                        // are still passed to the address screen.
                        String fulfillment_id = "";
                        FulfillmentType fulfillmentType = null;

                        Preferences.setGuestLogin(this, true);

                        for(int i=0; i < fulfillmentTypes.size(); i++){
                            if(fulfillmentTypes.get(i).getIdentifier().equals(identifier)){
                                fulfillment_id = fulfillmentTypes.get(i).getId();
                                fulfillmentType = fulfillmentTypes.get(i);
                                break;
                            }
                        }

                        // Places must be ready for address entry: if it is already initialized,
                        // the address screen opens directly.
                        if(Places.isInitialized()) {
                            startPlacesActivity(fulfillment_id, fulfillmentType, identifier);

                        } else {
                            // Otherwise it is initialized with config.config.public_api_key when
                            // that value is a JSON primitive; when config exists but lacks a
                            // usable key, no screen is opened.
                            if(config != null && config.has("config") && config.get("config") != null && config.get("config").isJsonObject()
                                    && config.get("config").getAsJsonObject().has("public_api_key") && config.get("config").getAsJsonObject().get("public_api_key") != null
                                    && config.get("config").getAsJsonObject().get("public_api_key").isJsonPrimitive()) {
                                String apiKey = config.get("config").getAsJsonObject().get("public_api_key").getAsString();
                                Places.initialize(this, apiKey);
                                startPlacesActivity(fulfillment_id, fulfillmentType, identifier);
                            } else if(config == null){
                                // A null config opens the address screen without initializing
                                // Places.
                                startPlacesActivity(fulfillment_id, fulfillmentType, identifier);
                            }
                        }

                    } else{
                        // Any other identifier, null included, signs in as a guest at a store near
                        // the current coordinates.
                        hud.setLabel(getResources().getString(R.string.hud_guest_login));
                        hud.show();

                        // Load closest store and sign in as guest
                       subscriptionCall = VelrivelService.service(VelrivelServiceStores.getStoresListByLoc(this, String.valueOf(currentLatitude), String.valueOf(currentLongitude)),
                               userStore -> {
                            // Picks the first selectable store in the list, or the first item when
                            // none are selectable; for stores A unselectable, B selectable and C,
                            // B is chosen, and if all are unselectable A is chosen.
                            if(userStore != null && userStore.getItems() != null && userStore.getItems().size() > 0){
                               Theme.hudDismiss(hud);
                                Store selectedStore = null;

                                for (Store store : userStore.getItems()) {
                                    if(store.getIsSelectable()){
                                        selectedStore = store;
                                        break;
                                    }
                                }

                                if(selectedStore == null){
                                    selectedStore = userStore.getItems().get(0);
                                }
                                // The store is saved as both the user store and the guest store
                                // before MainActivity starts; this activity is not finished here.
                                Preferences.setUserStore(this, selectedStore);
                                Preferences.setGuestLogin(this, true);
                                Preferences.setGuestSelectedStore(this, selectedStore);
                                Intent intent = new Intent(this, MainActivity.class);
                                startActivity(intent);


                            } else {
                                   // An empty store list falls back to fetching the store whose id
                                   // the session carries.
                                   if (subscriptionCall != null)
                                       subscriptionCall.unsubscribe();

                                   subscriptionCall = VelrivelService.service(VelrivelServiceStores.getStore(this, session.getStoreId()), store -> {
                                       Theme.hudDismiss(hud);
                                       Preferences.setUserStore(this, store);
                                       Preferences.setGuestLogin(this, true);
                                       Preferences.setGuestSelectedStore(this, store);
                                       Intent intent = new Intent(this, MainActivity.class);
                                       startActivity(intent);
                                   }, throwable -> {
                                       // On every error path of this flow the HUD is dismissed
                                       // before the error dialog is shown.
                                       Theme.hudDismiss(hud);
                                       handleAlertDialog(throwable);
                                   });
                            }

                            }, throwable -> {
                                Theme.hudDismiss(hud);
                                handleAlertDialog(throwable);
                        });
                    }

                }

            }, session, true);

            }, throwable -> {
                Theme.hudDismiss(hud);
                handleAlertDialog(throwable);
        });
    }

    // Open the address screen for the chosen fulfillment type
    public void startPlacesActivity(String fulfillmentId, FulfillmentType fulfillmentType, String fulfillmentIdentifier){
        // The address screen receives the fulfillment type object, its id and its identifier; its
        // result returns under INTENT_SEARCH_CODE.
        Intent intent = new Intent(this, IntentAddressActivity.class);
        intent.putExtra("store.fulfillment_type", fulfillmentType);
        intent.putExtra("order.fulfillment_type_id", fulfillmentId);
        intent.putExtra("store.fulfillment.identifier", fulfillmentIdentifier);
        startActivityForResult(intent, INTENT_SEARCH_CODE);
    }

    /**
     * Does nothing without a configuration JSON; otherwise DataHelper takes the terms entry and
     * decides how to show it.
     */
    public void showTerms() {
        JsonObject json = null;
        if(storeConfiguration != null){
            json = storeConfiguration.getJson();
        }

        if(json != null){
            DataHelper.usesAgreementType(this, DataHelper.getTermsOfService(json));
        }
    }

    /**
     * Same path as showTerms, using the privacy policy entry.
     */
    public void showPrivacy() {
        JsonObject json = null;
        if(storeConfiguration != null){
            json = storeConfiguration.getJson();
        }

        if(json != null){
            DataHelper.usesAgreementType(this, DataHelper.getPrivacyPolicy(json));
        }

    }

    /**
     * External billing URLs open in the system's ACTION_VIEW handler, internal ones in
     * WebViewActivity with their label; an empty or missing URL shows an error dialog, and a null
     * configuration does nothing.
     */
    public void showBilling() {

        if(storeConfiguration != null){
            MobileUrl mobileUrl = storeConfiguration.getMobileUrlByIdentifier("billing");
            if (mobileUrl != null && !DataHelper.isNullOrEmpty(mobileUrl.getUrl())) {
                if (mobileUrl.getIsExternal())
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(mobileUrl.getUrl())));
                else {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("webviewurl", mobileUrl.getUrl());
                    intent.putExtra("mobileurl.label", mobileUrl.getLabel());
                    startActivity(intent);
                }
            }
            else
                AlertDialogs.simpleErrorDialog(this, getResources().getString(R.string.err_url_not_set)).show();
        }
    }

    /**
     * Also reached from guestLogin when the age gate requires an age check; the login screen
     * starts with FLAG_ACTIVITY_NEW_TASK.
     */
    public void login() {
        Intent signIn = new Intent(this, LoginActivity.class);
        signIn.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(signIn);
    }

    /**
     * Opens the configured create-account page in a web view when init found one, otherwise the
     * native sign-up screen.
     */
    public void signUp() {
        if(!DataHelper.isNullOrEmpty(create_account_url)){
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("webviewurl", create_account_url);
            startActivity(intent);
        } else {
            Intent signUp = new Intent(this, SignUpActivity.class);
            signUp.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(signUp);
        }
    }

    /**
     * Releases the last request held in subscriptionCall and stops the timer, so no further ticks
     * post page changes to the pager, then dismisses the HUD.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (subscriptionCall != null)
            subscriptionCall.unsubscribe();
        if (timer != null) {
            timer.cancel();
            timer.purge();
        }
        Theme.hudDismiss(hud);
    }

}
