/*
 * Builds the sign-up form from the stored configuration, loads the store and country pickers,
 * validates the input and creates the account. onCreate reads the configuration once into
 * needPhone, storeSelectionEnabled, storeCardEnabled and storeCardRequired, which then decide what
 * is shown, checked and sent. Picker choices land in selectedStore, phoneCountryCode and
 * dateOfBirth. signUp validates, gathers the non-empty values into params and starts a session for
 * createUser. createUser retries once on a fresh session for two session error codes, then loads
 * the signed-in user before opening MainActivity. subscriptionCall holds the latest request so it
 * can be cancelled.
 */
package com.velrivel.android.consumer;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.Glide;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceReference;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.ActivitySignupBinding;
import com.velrivel.android.consumer.databinding.ContentSignupBinding;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.countrieslist.CountriesList;
import com.velrivel.android.consumer.model.countrieslist.Country;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.configuration.MobileUrl;
import com.velrivel.android.consumer.model.store.configuration.StoreCard;
import com.velrivel.android.consumer.model.user.User;
import com.velrivel.android.consumer.services.AuthenticationService;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.color.AssetColorDrawable;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import rx.Observable;
import rx.Subscription;

/**
 * Creates an account (users/create) on the current session, which the server signs in as the new
 * user, then saves the signed-in user as LoginActivity does and opens the main screen.
 *
 * <p>The form follows the store configuration: the phone is required when
 * modules.account.modules.create.needPhone is set, the store choice is left out when
 * disableStoreSelection is, and the store card fields show when storeCard.needStoreCardEnabled
 * is (required with needStoreCardRequired). The phone country codes come from countries, the
 * stores to choose from from the selectable stores.
 */
public class SignUpActivity extends BaseActivity {

    /**
     * Zero-padded year, month and day: 1990, 3 and 7 become 1990-03-07.
     */
    private static final String DATE_OF_BIRTH_FORMAT = "%04d-%02d-%02d";

    private ActivitySignupBinding binding;
    private ContentSignupBinding content;

    /**
     * May be null when none is stored; reads below are guarded by null checks or by flags that
     * stay false without it.
     */
    private Configuration configuration;
    private AuthenticationService authenticationService;
    /**
     * Holds the one request in flight: first the form data load, then the create call, which
     * cancels the earlier one before replacing it.
     */
    private Subscription subscriptionCall;

    private boolean needPhone;
    private boolean storeSelectionEnabled;
    private boolean storeCardEnabled;
    private boolean storeCardRequired;

    /**
     * Filled by loadFormData; chooseStore and validate read the list, so while it is empty no
     * store is demanded.
     */
    private final List<Store> stores = new ArrayList<>();
    private Store selectedStore;
    private final List<Country> countries = new ArrayList<>();
    /**
     * Null until a country is set, and sent only together with a phone.
     */
    private String phoneCountryCode;
    /**
     * Null until picked, so an unpicked date is left out of params.
     */
    private String dateOfBirth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignupBinding.inflate(getLayoutInflater());
        content = binding.contentSignUp;
        setContentView(binding.getRoot());

        authenticationService = new AuthenticationService(this);
        configuration = Preferences.getStoreConfiguration(this);
        // Must run before prepareViewTheme and loadFormData, which read the flags it sets.
        readConfiguration();

        initToolbar();
        prepareViewTheme();
        loadFormData();
    }

    /**
     * getNeedPhone reads a fixed path and gives false when a level is missing, which means "not
     * needed".
     */
    private void readConfiguration() {
        // Without a configuration the store choice shows, and the phone and store card flags keep
        // their default of false.
        if (configuration == null) {
            storeSelectionEnabled = true;
            return;
        }
        // A RuntimeException from the lookup also counts as not needed, so a malformed
        // configuration cannot stop the screen from opening.
        try {
            needPhone = Boolean.TRUE.equals(configuration.getNeedPhone());
        } catch (RuntimeException e) {
            needPhone = false;
        }
        storeSelectionEnabled = !Boolean.TRUE.equals(configuration.getDisableStoreSelection());
        StoreCard storeCard = configuration.getStoreCard();
        // Required implies enabled: a store card that is marked required but not enabled is
        // neither shown nor checked.
        storeCardEnabled = storeCard != null && storeCard.getNeedStoreCardEnabled();
        storeCardRequired = storeCardEnabled && storeCard.getNeedStoreCardRequired();
    }

    private void initToolbar() {
        setSupportActionBar(binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The close icon replaces the up arrow; if the drawable cannot be loaded, the default
            // arrow stays.
            Drawable close = ResourcesCompat.getDrawable(getResources(), R.drawable.ic_clear_black_24dp, null);
            if (close != null) {
                actionBar.setHomeAsUpIndicator(close);
            }
        }
        binding.toolbarTitle.setText(R.string.btn_txt_create_account);
        binding.toolbarTitle.setTextColor(Theme.grayDarkerColor);
    }

    /**
     * Shows, hides and labels the form from the flags read in readConfiguration, and wires the
     * picker and button clicks; the picker fields only respond to clicks and take no typed input.
     */
    private void prepareViewTheme() {
        // Parts of the form this screen does not use: other sign-up services, a second phone, an
        // alternate id, the address, titles, subscriptions and custom attributes.
        gone(content.oauthLayout, content.or, content.signupFacebook, content.signupGoogle, content.signupLevelUp,
                content.signupSmRetail, content.lPhoneAltNumber, content.phoneAltCountryCode,
                content.inputLayoutPhoneCountryAltCode, content.inputAlternateId, content.headerAlternateId,
                content.lAddress, content.inputLayoutAddress1, content.address1, content.inputLayoutAddress2,
                content.address2, content.inputLayoutCity, content.addressCity, content.lAddressRegion,
                content.addressRegion, content.lAddressState, content.addressState, content.inputLayoutZipCode,
                content.addressZipCode, content.userTitles, content.lSubscriptions, content.lSubscriptionLists,
                content.subscriptionListsTitle, content.subscriptionListsCopy, content.lUserCustomAttributes,
                content.lRequestNewCard, content.requestNewCard, content.lDisclaimer, content.storeId, content.textView2);

        // Store logo, or the store's name until there is one.
        String title = configuration != null ? configuration.getSiteTitle() : null;
        content.name.setText(!DataHelper.isNullOrEmpty(title) ? title : getString(R.string.app_name));
        JsonObject logos = DataHelper.getLogos(configuration);
        // The logo is used only when a non-empty 3x entry exists; isFinishing avoids starting a
        // Glide load for an activity on its way out. Otherwise the name stays and the logo view
        // hides.
        if (logos != null && logos.has("3x") && !DataHelper.isNullOrEmpty(logos.get("3x").getAsString()) && !isFinishing()) {
            Glide.with(this).load(logos.get("3x").getAsString()).into(content.logo);
            content.name.setVisibility(View.GONE);
        } else {
            content.logo.setVisibility(View.GONE);
        }

        content.firstname.setHint(R.string.hint_first_name);
        content.lastname.setHint(R.string.hint_last_name);
        content.headerEmail.setHint(R.string.hint_email);
        content.headerEmail.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        content.password.setHint(R.string.hint_password);
        content.password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        content.passInstructions.setText(R.string.lbl_password_instructions);
        content.referralCode.setHint(R.string.hint_referral_code);

        // Phone: the store's label for it; required only when the store needs it.
        String phoneLabel = configuration != null && configuration.getFormLabels() != null && !DataHelper.isNullOrEmpty(configuration.getFormLabels().getPhone())
                ? configuration.getFormLabels().getPhone() : getString(R.string.hint_phone);
        // hint_optional wraps the label when the phone may be left empty; validate checks the
        // phone only under needPhone.
        content.phone.setHint(needPhone ? phoneLabel : getString(R.string.hint_optional, phoneLabel));
        content.phone.setInputType(InputType.TYPE_CLASS_PHONE);
        content.phoneCountryCode.setHint(R.string.hint_country_code);
        // The code is picked from a list, not typed, and the field stays empty until loadFormData
        // sets a default.
        notTyped(content.phoneCountryCode);
        content.phoneCountryCode.setOnClickListener(view -> chooseCountryCode());

        content.dateOfBirth.setHint(getString(R.string.hint_optional, getString(R.string.hint_date_of_birth)));
        notTyped(content.dateOfBirth);
        content.dateOfBirth.setOnClickListener(view -> chooseDateOfBirth());

        if (storeSelectionEnabled) {
            content.storeSelection.setHint(R.string.hint_my_store);
            notTyped(content.storeSelection);
            content.storeSelection.setOnClickListener(view -> chooseStore());
            Store current = Preferences.getUserStore(this);
            // A saved store is preselected only while it is still selectable; loadFormData may
            // later pick the only store if none is set.
            if (current != null && current.getIsSelectable()) {
                setSelectedStore(current);
            }
        } else {
            // With selection off, selectedStore stays null, and both validate and signUp skip the
            // store.
            gone(content.inputLayoutStoreSelection, content.storeSelection);
        }

        if (storeCardEnabled) {
            // Not null here: storeCardEnabled is true only when the configuration and its store
            // card exist.
            StoreCard storeCard = configuration.getStoreCard();
            String cardLabel = !DataHelper.isNullOrEmpty(storeCard.getLandingPlaceholder()) ? storeCard.getLandingPlaceholder() : getString(R.string.hint_store_card);
            content.storeCard.setHint(storeCardRequired ? cardLabel : getString(R.string.hint_optional, cardLabel));
            content.storeCard.setInputType(InputType.TYPE_CLASS_NUMBER);
            setTextOrHide(content.cardCopy, storeCard.getLandingLabel());
            setTextOrHide(content.cardInstructions, storeCard.getLinkLabelInstructions());
            // The pin is asked only for cards that have one (the store names its label).
            if (!DataHelper.isNullOrEmpty(storeCard.getPinLabel())) {
                content.storeCardPin.setHint(storeCard.getPinLabel());
                content.storeCardPin.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
            } else {
                gone(content.inputLayoutStoreCardPin, content.storeCardPin);
            }
        } else {
            // With the card off, none of these fields are checked or sent.
            gone(content.layoutStoreCard, content.inputLayoutStoreCard, content.storeCard, content.inputLayoutStoreCardPin,
                    content.storeCardPin, content.cardCopy, content.cardInstructions);
        }

        prepareAgreements();

        content.signIn.setText(R.string.lbl_have_account_sign_in);
        content.signIn.setTextColor(Theme.primaryColor);
        content.lSignIn.setOnClickListener(view -> signIn());
        content.signIn.setOnClickListener(view -> signIn());

        content.signUp.setText(R.string.btn_txt_create_account);
        AssetColorDrawable.setButtonBackgroundDrawable(content.signUp, Theme.primaryColor, Theme.primaryDarkColor);
        content.signUp.setTextColor(Theme.whiteColor);
        content.signUp.setOnClickListener(view -> signUp());
    }

    /** Terms of service and privacy policy links from the store's mobile links, when it has them. */
    private void prepareAgreements() {
        // Either link may be missing, and the joining texts hide along with it.
        MobileUrl terms = configuration != null ? configuration.getMobileUrlByIdentifier("termsOfService") : null;
        MobileUrl privacy = configuration != null ? configuration.getMobileUrlByIdentifier("privacyPolicy") : null;

        content.preTerms.setText(R.string.lbl_agree_terms);
        content.prePrivacy.setText(R.string.lbl_and);
        content.terms.setTextColor(Theme.primaryColor);
        content.privacy.setTextColor(Theme.primaryColor);

        if (terms != null) {
            content.terms.setText(!DataHelper.isNullOrEmpty(terms.getLabel()) ? terms.getLabel() : getString(R.string.lbl_terms_of_service));
            content.terms.setOnClickListener(view -> DataHelper.usesAgreementType(this, DataHelper.getTermsOfService(configuration.getJson())));
        } else {
            // Hiding the joining text with a missing terms link keeps it from dangling before the
            // privacy link.
            gone(content.terms, content.prePrivacy);
        }
        if (privacy != null) {
            content.privacy.setText(!DataHelper.isNullOrEmpty(privacy.getLabel()) ? privacy.getLabel() : getString(R.string.lbl_privacy_policy));
            content.privacy.setOnClickListener(view -> DataHelper.usesAgreementType(this, DataHelper.getPrivacyPolicy(configuration.getJson())));
        } else {
            gone(content.privacy, content.prePrivacy);
        }
        // With neither link, the leading agreement text hides too, so the whole line disappears.
        if (terms == null && privacy == null) {
            gone(content.preTerms);
        }
    }

    /**
     * The selectable stores (for the store choice) and the countries (for the phone's country
     * code), each only when the form shows that field. The form stays usable when they fail.
     */
    private void loadFormData() {
        // Observable.just(null) is used for the stores when selection is off so the zip still has
        // two sources; response.object1 is then null and stores stays empty.
        Observable<Stores> storesObservable = storeSelectionEnabled ? VelrivelServiceStores.getSelectableStores(this) : Observable.just(null);
        Observable<CountriesList> countriesObservable = VelrivelServiceReference.getPhoneCountriesCode(this);

        // On failure the error goes to handleAlertDialog and both lists stay as they were, empty
        // on the first load.
        hud.setLabel(getString(R.string.lbl_loading)).show();
        subscriptionCall = NetworkRequest.asyncZipTaskForTwo(storesObservable, countriesObservable, response -> {
            Theme.hudDismiss(hud);
            stores.clear();
            if (response.object1 != null && response.object1.getItems() != null) {
                stores.addAll(response.object1.getItems());
            }
            countries.clear();
            if (response.object2 != null && response.object2.getItems() != null) {
                for (Country country : response.object2.getItems()) {
                    // Countries without a phone code are dropped, so every entry in the picker has
                    // a code to send.
                    if (country != null && !DataHelper.isNullOrEmpty(country.getPhone_country_code())) {
                        countries.add(country);
                    }
                }
            }
            setDefaultCountryCode();
            // With exactly one store and nothing chosen yet, that store is filled in
            // automatically.
            if (storeSelectionEnabled && selectedStore == null && stores.size() == 1) {
                setSelectedStore(stores.get(0));
            }
        }, throwable -> handleAlertDialog(AlertDialogs.throwableToResponseError(throwable)));
    }

    /** The country of the device's locale, else the first one listed. */
    private void setDefaultCountryCode() {
        // With no countries the code field hides and phoneCountryCode stays null, so a phone is
        // sent without a code.
        if (countries.isEmpty()) {
            gone(content.inputLayoutPhoneCountryCode, content.phoneCountryCode);
            return;
        }
        Country chosen = countries.get(0);
        // Compares the locale's country with each country_code, ignoring case: locale country CA
        // matches an entry coded ca, and no match keeps the first entry.
        String deviceCountry = Locale.getDefault().getCountry();
        for (Country country : countries) {
            if (deviceCountry.equalsIgnoreCase(country.getCountry_code())) {
                chosen = country;
                break;
            }
        }
        setCountryCode(chosen);
    }

    private void setCountryCode(Country country) {
        phoneCountryCode = country.getPhone_country_code();
        content.phoneCountryCode.setText(phoneCountryCode);
    }

    private void chooseCountryCode() {
        if (countries.isEmpty()) return;
        String[] labels = new String[countries.size()];
        for (int i = 0; i < countries.size(); i++) {
            // Labels line up by index with countries, so which maps straight back to the picked
            // country.
            labels[i] = String.format("%s (%s)", countries.get(i).getName(), countries.get(i).getPhone_country_code());
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint_country_code)
                .setItems(labels, (dialog, which) -> setCountryCode(countries.get(which)))
                .show();
    }

    private void chooseStore() {
        if (stores.isEmpty()) {
            // With no stores loaded there is nothing to pick, and validate also skips the store
            // while the list is empty.
            AlertDialogs.simpleErrorDialog(this, getString(R.string.err_no_store_found)).show();
            return;
        }
        String[] labels = new String[stores.size()];
        for (int i = 0; i < stores.size(); i++) {
            Store store = stores.get(i);
            // The city is added only when present, giving either Main St or Main St, Springfield.
            labels[i] = DataHelper.isNullOrEmpty(store.getCity()) ? store.getName() : String.format("%s, %s", store.getName(), store.getCity());
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.hint_my_store)
                .setItems(labels, (dialog, which) -> setSelectedStore(stores.get(which)))
                .show();
    }

    private void setSelectedStore(Store store) {
        selectedStore = store;
        content.storeSelection.setText(store.getName());
        // Clears any error that validate left on the field.
        content.storeSelection.setError(null);
    }

    /** Opens on a date 21 years back, up to today; kept as yyyy-MM-dd, shown in the device's date format. */
    private void chooseDateOfBirth() {
        Calendar calendar = Calendar.getInstance();
        // The picker opens 21 years back; setMaxDate blocks future dates, but any date up to today
        // can still be picked.
        calendar.add(Calendar.YEAR, -21);
        DatePickerDialog picker = new DatePickerDialog(this, (view, year, month, dayOfMonth) -> {
            // DatePicker months count from 0, hence month + 1; Locale.US keeps the digits ASCII
            // whatever the device language.
            dateOfBirth = String.format(Locale.US, DATE_OF_BIRTH_FORMAT, year, month + 1, dayOfMonth);
            Calendar picked = Calendar.getInstance();
            // Only the date fields are set on picked; its time stays the current one, which the
            // date format ignores.
            picked.set(year, month, dayOfMonth);
            content.dateOfBirth.setText(android.text.format.DateFormat.getDateFormat(this).format(picked.getTime()));
            content.dateOfBirth.setError(null);
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        picker.show();
    }

    /*************************
     * Create the account
     *************************/

    public void signUp() {
        // validate runs before any request, so nothing is sent while a field is marked.
        hideSoftKeyboard();
        if (!validate()) return;

        final String email = text(content.headerEmail);
        // Empty values are left out through putIfPresent, so the server sees absent keys rather
        // than empty strings; the password alone goes in untrimmed and always.
        final HashMap<String, String> params = new Params<>(this);
        putIfPresent(params, "first_name", text(content.firstname));
        putIfPresent(params, "last_name", text(content.lastname));
        putIfPresent(params, "email", email);
        params.put("password", content.password.getText() != null ? content.password.getText().toString() : "");
        // Keeps digits only, so (555) 123-4567 becomes 5551234567; the country code goes with it
        // only when a phone is sent.
        String phone = text(content.phone).replaceAll("[^0-9]", "");
        if (!phone.isEmpty()) {
            params.put("phone", phone);
            putIfPresent(params, "phone_country_code", phoneCountryCode);
        }
        putIfPresent(params, "date_of_birth", dateOfBirth);
        // selectedStore may come from the saved store before the list loads, so its id can be sent
        // even if the list never arrives.
        if (storeSelectionEnabled && selectedStore != null) {
            putIfPresent(params, "selected_store_id", selectedStore.getId());
        }
        if (storeCardEnabled) {
            putIfPresent(params, "store_card_number", text(content.storeCard));
            putIfPresent(params, "store_card_pin", text(content.storeCardPin));
        }
        putIfPresent(params, "referral_code", text(content.referralCode));

        hud.setLabel(getString(R.string.hud_creating_account)).setCancellable(false).show();
        // The first attempt calls startSession with false and createUser with retried false; the
        // retry in createUser passes true to both.
        authenticationService.startSession(false, session -> createUser(params, email, false), this::handleAlertDialog);
    }

    /**
     * A session the server calls signed in already, or does not know, is replaced once and the
     * account created on the new one.
     */
    private void createUser(final HashMap<String, String> params, final String email, final boolean retried) {
        // Drops any earlier call still running, such as the form data load or the first attempt
        // before a retry.
        if (subscriptionCall != null) subscriptionCall.unsubscribe();
        subscriptionCall = VelrivelService.service(VelrivelServiceUsers.createUser(this, params), json -> {
            // An empty reply yields a blank User, and a missing token falls back to the stored
            // session token before the user is saved.
            User user = json != null ? new Gson().fromJson(json, User.class) : new User();
            if (DataHelper.isNullOrEmpty(user.getToken())) {
                user.setToken(Preferences.getToken(this));
            }
            Preferences.setUser(this, user);
            Preferences.setLoginEmail(this, email);

            // Loads the signed-in user before navigating; NEW_TASK with CLEAR_TASK empties the
            // task, so back from the main screen cannot return to sign-up.
            authenticationService.loadSignedInUser((session, me, store) -> {
                Theme.hudDismiss(hud);
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }, this::handleAlertDialog);
        }, error -> {
            String code = error != null ? error.getErrorCode() : null;
            // Only the first failure with one of these two codes retries; a second one, or any
            // other error, goes to the field marks and the alert.
            if (!retried && ("sign_out_required".equals(code) || "sign_in_required".equals(code))) {
                authenticationService.startSession(true, session -> createUser(params, email, true), this::handleAlertDialog);
                return;
            }
            // Runs before the alert so the joined field messages replace the general message the
            // alert shows.
            showFieldErrors(error);
            handleAlertDialog(error);
        });
    }

    /**
     * Marks the fields the server names in error_fields, and shows their messages instead of the
     * general one.
     */
    private void showFieldErrors(ResponseError error) {
        // Without a field list, the server's own message is shown unchanged.
        if (error == null || error.getErrorFields() == null || error.getErrorFields().isEmpty()) return;

        // Keys are the params names, so each field error maps back to the input that sent it;
        // store_card_pin has no entry, so its message reaches only the alert.
        Map<String, EditText> fields = new HashMap<>();
        fields.put("first_name", content.firstname);
        fields.put("last_name", content.lastname);
        fields.put("email", content.headerEmail);
        fields.put("password", content.password);
        fields.put("phone", content.phone);
        fields.put("date_of_birth", content.dateOfBirth);
        fields.put("selected_store_id", content.storeSelection);
        fields.put("store_card_number", content.storeCard);
        fields.put("referral_code", content.referralCode);

        List<String> messages = new ArrayList<>();
        for (Map<String, String> field : error.getErrorFields()) {
            for (Map.Entry<String, String> entry : field.entrySet()) {
                messages.add(entry.getValue());
                EditText input = fields.get(entry.getKey());
                // Hidden inputs get no mark, but their messages still go into the alert.
                if (input != null && input.getVisibility() == View.VISIBLE) {
                    input.setError(entry.getValue());
                }
            }
        }
        if (!messages.isEmpty()) {
            // Two field errors, for example, become one message of two lines.
            error.setErrorMessage(TextUtils.join("\n", messages));
        }
    }

    private boolean validate() {
        // The &= form keeps checking after a failure, so every bad field is marked at once rather
        // than only the first.
        boolean valid = true;
        valid &= required(content.firstname, R.string.hint_first_name);
        valid &= required(content.lastname, R.string.hint_last_name);
        String email = text(content.headerEmail);
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            content.headerEmail.setError(getString(R.string.validation_must_be_valid_email, getString(R.string.hint_email)));
            valid = false;
        }
        // The password is only checked for being empty, without trimming, so a password of spaces
        // alone passes.
        if (content.password.getText() == null || content.password.getText().length() == 0) {
            content.password.setError(pleaseEnter(R.string.hint_password));
            valid = false;
        }
        if (needPhone) {
            valid &= required(content.phone, R.string.hint_phone);
        }
        // A store is required only when there are stores to pick from; with an empty or failed
        // list the form can be sent without one.
        if (storeSelectionEnabled && selectedStore == null && !stores.isEmpty()) {
            content.storeSelection.setError(pleaseEnter(R.string.hint_my_store));
            valid = false;
        }
        if (storeCardRequired) {
            valid &= required(content.storeCard, R.string.hint_store_card);
        }
        if (!valid) {
            AlertDialogs.simpleErrorDialog(this, getString(R.string.err_check_fields)).show();
        }
        return valid;
    }

    /**
     * Uses trimmed text, so a field holding only spaces counts as empty.
     */
    private boolean required(EditText field, int labelRes) {
        if (TextUtils.isEmpty(text(field))) {
            field.setError(pleaseEnter(labelRes));
            return false;
        }
        return true;
    }

    private String pleaseEnter(int labelRes) {
        // The template's |fieldText| marker is replaced with the field's label.
        return getString(R.string.validation_please_validate).replace("|fieldText|", getString(labelRes));
    }

    /*************************
     * Helpers and navigation
     *************************/

    private void signIn() {
        // Login replaces this screen rather than opening on top of it.
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts like back and closes through the usual back handling.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // Stops whichever request is still running so its callback does not reach the destroyed
        // screen.
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        super.onDestroy();
    }

    private static void gone(View... views) {
        for (View view : views) {
            // Null entries are skipped rather than failing.
            if (view != null) view.setVisibility(View.GONE);
        }
    }

    /** A field filled by a picker, not by typing. */
    private static void notTyped(EditText field) {
        // Not focusable, so a tap goes straight to the click listener instead of opening the
        // keyboard.
        field.setFocusable(false);
        field.setClickable(true);
        field.setCursorVisible(false);
    }

    private static void setTextOrHide(TextView view, String text) {
        if (DataHelper.isNullOrEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            // Made visible explicitly, so text set here always shows even if the view started
            // hidden.
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }

    private static void putIfPresent(HashMap<String, String> params, String key, String value) {
        // Skips null and empty values, so a blank referral code is not sent.
        if (!DataHelper.isNullOrEmpty(value)) {
            params.put(key, value);
        }
    }

    private static String text(TextView view) {
        // Trimmed, and empty for a null view or text, so callers never deal with null.
        return view != null && view.getText() != null ? view.getText().toString().trim() : "";
    }
}
