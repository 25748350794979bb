/*
 * Runs the account screen. It shows profile details, the primary address and phone, mailing-list
 * and custom-attribute rows, a biometric toggle, embedded store and referral panels, and a
 * self-delete flow. onCreateView binds the views, reads the cached user and store from
 * Preferences, shows a progress HUD, then calls Theming() and init(). init() zips nine network
 * observables and stores each result in a field, and prepareViewTheme() turns those fields into
 * text and visibility. Activity results, pull-to-refresh and the delete flow all reuse
 * subscriptionCall as the one tracked request, which is unsubscribed when the view or fragment is
 * destroyed.
 */
package com.velrivel.android.consumer.fragments.user;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.PhoneNumberUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.velrivel.android.consumer.AddAddressActivity;
import com.velrivel.android.consumer.AddressActivity;
import com.velrivel.android.consumer.AuthenticationScreenActivity;
import com.velrivel.android.consumer.BuildConfig;
import com.velrivel.android.consumer.EditUserSettingsActivity;
import com.velrivel.android.consumer.EnvironmentsActivity;
import com.velrivel.android.consumer.PhoneValidateActivity;
import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceSessions;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.databinding.DialogMaterialBinding;
import com.velrivel.android.consumer.fragments.referal.ReferalFragment;
import com.velrivel.android.consumer.fragments.store.StoreFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.ForterEventManager;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.subscription.list.SubscriptionLists;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.model.useraddress.UserAddresses;
import com.velrivel.android.consumer.model.usercustomattributes.Option;
import com.velrivel.android.consumer.model.usercustomattributes.UserCustomAttribute;
import com.velrivel.android.consumer.model.usercustomattributes.UserCustomAttributes;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.velrivel.android.consumer.utils.kprogresshud.KProgressHUD;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.util.HashMap;

import rx.Observable;
import rx.Subscription;

/**
 * Acts as its own ViewTheme, so init() ends by calling prepareViewTheme(). It also handles refresh
 * for the swipe container and checked changes for the biometric switch.
 */
public class AccountFragment extends Fragment implements ViewTheme, SwipeRefreshLayout.OnRefreshListener,CompoundButton.OnCheckedChangeListener {
    Unbinder unbinder;
    /**
     * Holds the user_fields configuration from the sixth zipped result. For guest logins it is
     * null, so the mailing-list title override and the config extra passed to the settings screen
     * are skipped.
     */
    private ServiceProviderConfigurations spcUserFieldsConfig;
    /**
     * Holds the user_deletion configuration from the seventh zipped result. It is null for guests,
     * which leaves the delete button's visibility and the three self-delete messages untouched.
     */
    private ServiceProviderConfigurations spcUserDeletionConfig;
    /**
     * Refers to the hosting activity and is set in onCreateView. Every Preferences, dialog and
     * service call reads it through get().
     */
    private WeakReference<Context> mContext;
    private UserAddresses userAddresses;
    private Me user;
    private Store store;
    private ServiceProviderConfigurations spcReferrals;
    private Stores stores;
    /**
     * Tracks the one request that destruction and suspendUser can cancel. Each new request is
     * stored here.
     */
    private Subscription subscriptionCall;
    private KProgressHUD hud;
    private SubscriptionLists subscriptionLists;
    private Configuration storeConfiguration;
    private String storeId;
    private UserCustomAttributes userCustomAttributes;
    /**
     * Is set only when the user's stored attribute id equals an option value. It decides whether
     * the custom-attribute row stays visible and is passed to the settings screen.
     */
    private String userCustomAttributeValue;
    /**
     * Together with the next two fields, it is filled from the deletion config. It becomes "" when
     * a key is absent and stays null when no config arrived, so the dialogs fall back to built-in
     * text in both cases.
     */
    private String userSelfDeleteWarning;
    private String userSelfDeleteSuccess;
    private String userSelfDeleteFailed;
    /**
     * Starts as true and turns false only when an attribute without options has a read-only first
     * field attribute.
     */
    private Boolean isEditableCustomField = true;
    private UserCustomAttribute userCustomAttribute;
    private UserAddress userAddress;
    private View rootView;
    /**
     * Comes from the store_locale config through DataHelper. When false, phone numbers are shown
     * with separators stripped instead of formatted.
     */
    private Boolean formatPhoneNumber = true;
    /**
     * Is the region passed to the phone formatter. It keeps "US" unless the cached address config
     * supplies default_country_code.
     */
    private String countryCode= "US";
    /**
     * Address screens return with this code. A RESULT_OK from them reloads the store and all
     * screen data.
     */
    private static final int REQUEST_CODE = 3;
    private static final int SETTINGS_REQUEST_CODE = 1;
    private static final int PHONE_VALIDATE_REQUEST_CODE = 2;

    @BindView(R.id.name)
    TextView username;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.phone)
    TextView userphone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address1)
    TextView address1;
    @BindView(R.id.address_city)
    TextView addressCity;
    @BindView(R.id.address_state)
    TextView addressState;
    @BindView(R.id.address_zip)
    TextView addressZip;
    /**
     * Is looked up with findViewById in onCreateView rather than bound by ButterKnife.
     */
    private SwipeRefreshLayout refreshLayout;
    @BindView(R.id.l_email)
    LinearLayout l_email;
    @BindView(R.id.l_password)
    LinearLayout l_password;
    @BindView(R.id.l_touch_id)
    LinearLayout l_touch_id;
    @BindView(R.id.l_address)
    LinearLayout l_address;
    @BindView(R.id.l_stores)
    LinearLayout l_stores;
    @BindView(R.id.l_referral)
    LinearLayout l_referral;
    @BindView(R.id.l_settings)
    LinearLayout l_settings;
    @BindView(R.id.deleteAccount)
    MaterialButton deleteAccount;
    @BindView(R.id.l_custom)
    LinearLayout customAttrLayout;
    @BindView(R.id.custom_attr_title)
    TextView customAttrTitle;
    @BindView(R.id.custom_attr_value)
    TextView customAttrValue;
    @BindView(R.id.custom_attr_edit)
    TextView customAttributeEdit;
    @BindView(R.id.mailing_list_title)
    TextView mailingListTitle;
    @BindView(R.id.mailing_list_edit)
    TextView mailingListEdit;
    @BindView(R.id.date_of_birth)
    TextView dateOfBirth;
    @BindView(R.id.edit_details)
    TextView edit_details;
    @BindView(R.id.edit_email)
    TextView edit_email;
    @BindView(R.id.edit_password)
    TextView edit_password;
    @BindView(R.id.edit_address)
    TextView edit_address;
    @BindView(R.id.validate_phone)
    TextView validate_phone;
    @BindView(R.id.l_contact)
    LinearLayout l_contact;
    @BindView(R.id.settings)
    ImageView settings;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.touch_id)
    SwitchCompat touchId;
    /**
     * Defaults to "" so the equals check in editSettingsLayout is simply false when no identifier
     * is stored.
     */
    private String identifierForter = "";
    @BindView(R.id.view_address)
    TextView viewAddressBook;
    @BindView(R.id.layout_mailing_list)
    LinearLayout layoutMailingList;

    public AccountFragment() {
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // The store configuration is read once here and is not reloaded by init(). The
        // mailing-list title logic therefore uses the configuration as it was at creation.
        storeConfiguration = Preferences.getStoreConfiguration(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mContext = new WeakReference<>(getActivity());
        View view = inflater.inflate(R.layout.fragment_account, container, false);
        // Binding must happen before any view field is used. The unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        this.rootView = view;
        user = Preferences.getUserMeSessions(mContext.get());
        store = Preferences.getUserStore(mContext.get());
        SwipeRefreshLayout swipeContainer = rootView.findViewById(R.id.swipe_container);
        this.refreshLayout = swipeContainer;
        swipeContainer.setOnRefreshListener(this);

        // The identifier is copied only when one is stored, so identifierForter is never null.
        if (Preferences.getFraudPreventionIdentifier(mContext.get()) != null)
            identifierForter = Preferences.getFraudPreventionIdentifier(mContext.get());

        // Takes the id of the cached store, then the session's store id, then "". For example,
        // with no cached store and a session whose store id is "s1", the result is "s1". An empty
        // result keeps the store panel from being embedded.
        storeId = store != null ? store.getId() : (Preferences.getSession(mContext.get()) != null ? Preferences.getSession(mContext.get()).getStoreId() : "");

        // The init() callbacks and prepareViewTheme() dismiss this HUD.
        hud = KProgressHUD.create(mContext.get())
                .setLabel(getResources().getString(R.string.hud_getting_user_info));
        hud.show();
        // Link colours and the version row are set before init() starts loading, so they show
        // while the network results are pending.
        Theming();
        init();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Address screens only reload the cached store. The settings and phone-validation results
        // reload the cached user as well, before re-theming and reloading. Any other request or
        // result code is ignored.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            store = Preferences.getUserStore(mContext.get());
            Theming();
            init();
        } else if ((requestCode==SETTINGS_REQUEST_CODE || requestCode==PHONE_VALIDATE_REQUEST_CODE) && resultCode == Activity.RESULT_OK) {
            user = Preferences.getUserMeSessions(mContext.get());
            store = Preferences.getUserStore(mContext.get());
            Theming();
            init();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isUnsubscribed check skips a request already cancelled in onDestroyView.
        if (subscriptionCall != null && !subscriptionCall.isUnsubscribed()) {
            subscriptionCall.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (subscriptionCall != null && !subscriptionCall.isUnsubscribed()) {
            subscriptionCall.unsubscribe();
        }
        // Unsubscribing comes before unbinding, so a late callback cannot write to views that
        // ButterKnife has just released.
        unbinder.unbind();
    }

    /**
     * Loads everything the screen renders in one zipped request. For guests, the user_fields and
     * user_deletion configs are replaced by Observable.just(null). The user_address config is
     * fetched only when none is cached in Preferences; otherwise null is emitted in its place and
     * the cached one is used.
     */
    public void init() {
            Observable<UserAddresses> userAddressesObservable = VelrivelServiceUsers.getUserAddresses(mContext.get());
            Observable<UserCustomAttributes> userCustomAttributesObservable = VelrivelServiceUsers.getUserCustomAttributes(mContext.get());
            // Each new call cancels the previous request before replacing subscriptionCall, so
            // only the most recent request is pending and cancelled on destroy.
            if (subscriptionCall != null && !subscriptionCall.isUnsubscribed()) {
                subscriptionCall.unsubscribe();
            }
            // The callback reads tp.object1 to tp.object9 in the same order as the arguments
            // below, so reordering an argument requires matching the assignment in the callback.
            // The referral config uses the user's selected store id when a user is cached, and the
            // other configs use storeId.
            subscriptionCall = NetworkRequest.asyncZipTaskForNine(
                    userAddressesObservable,
                    userCustomAttributesObservable,
                    VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "promotion", "referral_program", null, user != null ? user.getSelectedStoreId() : storeId),
                    VelrivelServiceStores.getSelectableStores(mContext.get()),
                    VelrivelServiceStores.getSubscriptionLists(mContext.get(), storeId),
                    !Preferences.getGuestLogin(mContext.get()) ? VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "user_configuration", "user_fields", null, storeId) : Observable.just(null),
                    !Preferences.getGuestLogin(mContext.get()) ? VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "user_configuration", "user_deletion", null, storeId) : Observable.just(null) ,
                    VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "store_setting", "store_locale", null, storeId),
                    Preferences.getUserAddressConfig(mContext.get())!=null? Observable.just(null):VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(mContext.get(), "user_configuration", "user_address", null, ""),
            tp -> {
                        this.userAddresses = tp.object1;
                        this.userCustomAttributes = tp.object2;
                        spcReferrals = tp.object3;
                        stores = tp.object4;
                        subscriptionLists = tp.object5;
                        spcUserFieldsConfig = tp.object6;
                        spcUserDeletionConfig = tp.object7;
                        // A false result makes prepareViewTheme strip phone separators instead of
                        // formatting by countryCode.
                        formatPhoneNumber=DataHelper.formatsPhoneNumberAsPerUSStyle(tp.object8);
                        ServiceProviderConfigurations serviceProviderConfigurations =tp.object9;
                        // Only a freshly fetched address config is cached. When one was already
                        // cached, object9 is null and the stored value is kept.
                        if(tp.object9!=null) {
                            Preferences.setUserAddressConfig(mContext.get(),serviceProviderConfigurations);
                        }
                        Theme.hudDismiss(hud);
                        prepareViewTheme();
         }, error -> {
             // On failure the HUD is dismissed and the error message is shown. prepareViewTheme is
             // not called, so the views keep their previous content.
             Theme.hudDismiss(hud);
             if (error != null) {
                 AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mContext.get());
                 alertDialogBuilder.setMessage(error.getMessage()).setPositiveButton(getResources().getString(R.string.ok), null);
                 AlertDialog alertDialog = alertDialogBuilder.create();
                 alertDialog.show();
             }
         });
    }

    /**
     * Renders the fields that init() filled. Most rows are only ever set to VISIBLE here, so a row
     * shown once stays shown after a later refresh. The referral panel, mailing list and
     * custom-attribute rows are switched both ways.
     */
    @Override
    public void prepareViewTheme() {
        Theme.hudDismiss(hud);
        if (user != null) {
            l_email.setVisibility(View.VISIBLE);
            l_contact.setVisibility(View.VISIBLE);
            l_password.setVisibility(View.VISIBLE);
            username.setVisibility(View.VISIBLE);
            username.setText(user.getDisplayName());
            email.setText(user.getEmail());
            // If parsing throws, the row is still visible but keeps its current text, and the
            // stack trace is printed.
            if (user.getDateOfBirth() != null) {
                dateOfBirth.setVisibility(View.VISIBLE);
                try {
                    dateOfBirth.setText(DataHelper.formatDateOfBirth(user.getDateOfBirth()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        // Picks the mailing-list title in order: config.user_subscription_title from the first
        // user_fields item, then the store's own mailing-list title, then a string resource. Every
        // branch needs the store's mailing list enabled. With no store configuration the title is
        // left as is.
        if (storeConfiguration != null && storeConfiguration.getMailingList().getEnabled() && spcUserFieldsConfig != null && spcUserFieldsConfig.getTotal() > 0 &&
                spcUserFieldsConfig.getItems().get(0).getJson()!=null && spcUserFieldsConfig.getItems().get(0).getJson().has("config")
                && spcUserFieldsConfig.getItems().get(0).getJson().get("config") !=null
                    && spcUserFieldsConfig.getItems().get(0).getJson().getAsJsonObject("config").has("user_subscription_title")
                    && spcUserFieldsConfig.getItems().get(0).getJson().getAsJsonObject("config").get("user_subscription_title") !=null){
            mailingListTitle.setText(spcUserFieldsConfig.getItems().get(0).getJson().getAsJsonObject("config").get("user_subscription_title").getAsString());
        }else if (storeConfiguration != null && storeConfiguration.getMailingList().getEnabled() && storeConfiguration.getMailingList().getTitle() != null) {
            mailingListTitle.setText(storeConfiguration.getMailingList().getTitle());
        } else if (storeConfiguration != null && storeConfiguration.getMailingList().getEnabled()) {
            mailingListTitle.setText(mContext.get().getResources().getString(R.string.txt_subscription_lists_title));
        }

        // Reads config.default_country_code from the first cached address-config item and
        // upper-cases it. For example, "ca" becomes "CA". Without that key, countryCode keeps its
        // current value.
        if (Preferences.getUserAddressConfig(mContext.get()) != null && Preferences.getUserAddressConfig(mContext.get()).getItems()!=null && Preferences.getUserAddressConfig(mContext.get()).getItems().size() >0){
            ServiceProviderConfiguration currentConfig = Preferences.getUserAddressConfig(mContext.get()).getItems().get(0);
            JsonObject jsonObject = currentConfig.getJson();
            if(jsonObject!=null && jsonObject.has("config")){
                JsonObject config = jsonObject.getAsJsonObject("config");
                if(config!=null && config.has("default_country_code"))
                    countryCode=config.get("default_country_code").getAsString().toUpperCase();
            }
        }

        // Every primary address overwrites userAddress and re-renders the address rows. If items 0
        // and 2 are both primary, item 2 is what ends up shown and later edited.
        if (userAddresses != null && userAddresses.getItems()!= null && userAddresses.getItems().size() >0){
            for (int i = 0; i < userAddresses.getItems().size() ; i++) {
                if (userAddresses.getItems().get(i) != null && userAddresses.getItems().get(i).getIsPrimary()) {
                    userAddress = userAddresses.getItems().get(i);
                    addressPrepareView();
                    edit_address.setVisibility(userAddress.getIsPrimary() ? View.VISIBLE : View.GONE);
                    if(!DataHelper.isNullOrEmpty(userAddress.getPhone())){
                        userphone.setVisibility(View.VISIBLE);
                        // stripSeparators turns "(555) 123-4567" into "5551234567". Otherwise the
                        // number is formatted for countryCode.
                        if(!formatPhoneNumber){
                            userphone.setText(PhoneNumberUtils.stripSeparators(userAddress.getPhone()));
                        }else {
                            userphone.setText(PhoneNumberUtils.formatNumber(userAddress.getPhone(),countryCode));
                        }
                        // The validate link is shown or hidden only when the address has a phone.
                        validate_phone.setVisibility(userAddress.getNeedPhoneValidation() ? View.VISIBLE : View.GONE);
                    }
                }
            }
        }

        // Using replace means a refresh swaps the embedded store panel instead of stacking another
        // one. commitAllowingStateLoss lets this run from a network callback after state has been
        // saved.
        if (!DataHelper.isNullOrEmpty(storeId)) {
            StoreFragment storeFragment = StoreFragment.newInstance(stores);
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.l_stores, storeFragment)
                    .commitAllowingStateLoss();
        }

        // The referral panel needs a non-null first referral config item and a store with at least
        // one fulfillment type. Otherwise the container is hidden.
        if (spcReferrals != null && spcReferrals.getItems()!=null && spcReferrals.getItems().size() > 0 && spcReferrals.getItems().get(0)!=null && (store!= null && (store!= null && store.getFulfillmentTypes()!=null && store.getFulfillmentTypes().size()>0))) {
            ReferalFragment referalFragment = ReferalFragment.newInstance(spcReferrals);
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.l_referral, referalFragment)
                    .commitAllowingStateLoss();
        } else {
            l_referral.setVisibility(View.GONE);
        }

        // The mailing-list section is shown only when at least one subscription list came back.
        if (subscriptionLists != null && subscriptionLists.getItems()!= null && subscriptionLists.getItems().size() > 0 && layoutMailingList != null) {
            layoutMailingList.setVisibility(View.VISIBLE);
        } else {
            if (layoutMailingList!= null) {
                layoutMailingList.setVisibility(View.GONE);
            }
        }

        // The stored value is read only when a user is present. Guests with attributes get no
        // resolved value.
        if (userCustomAttributes != null && userCustomAttributes.getItems() != null && userCustomAttributes.getItems().size() > 0) {
            // Each attribute overwrites userCustomAttribute and the title. Unless the break below
            // ends the loop, the last attribute's label is the one left on screen.
            for (UserCustomAttribute customAttribute : userCustomAttributes.getItems()) {
                userCustomAttribute = customAttribute;
                customAttrLayout.setVisibility(View.VISIBLE);
                customAttrTitle.setText(customAttribute.getLabel());
                // The user's stored id is compared with each option's value.
                if (user != null && user.getCustomAttributes() != null && user.getCustomAttributes().getMilitaryId() != null) {
                    // Only an attribute with options is resolved to an option label. The first
                    // such attribute ends the loop.
                    if (customAttribute.getOptions() != null) {
                        for (Option option : customAttribute.getOptions()) {
                            if (user.getCustomAttributes().getMilitaryId().equals(option.getValue())) {
                                userCustomAttributeValue=option.getValue();
                                customAttrValue.setText(option.getLabel());
                                break;
                            }
                        }
                        break;
                    } else if (customAttribute.getFieldAttributes() != null && customAttribute.getFieldAttributes().get(0) != null) {
                        // An attribute without options only sets editability. For example, a
                        // read-only first field attribute makes isEditableCustomField false, and
                        // intentPassMilitaryId forwards that value to the settings screen.
                        isEditableCustomField = !customAttribute.getFieldAttributes().get(0).getReadOnly();
                    }
                }
            }
        }
        // The final visibility depends only on userCustomAttributeValue and overrides the VISIBLE
        // set in the loop. That field is never cleared, so a match found earlier keeps the row
        // visible.
        customAttrLayout.setVisibility(userCustomAttributeValue == null ? View.GONE : View.VISIBLE);

        // The biometric row appears only when biometrics are already enabled. The listener is
        // attached after setChecked, so restoring the state does not open a dialog.
        if(Preferences.getBiometricEnabled(mContext.get())){
            l_touch_id.setVisibility(View.VISIBLE);
            touchId.setChecked(Preferences.getBiometricEnabled(mContext.get()));
            touchId.setOnCheckedChangeListener(this);
        }
        // The delete button's visibility changes only when allow_user_self_delete_request is
        // present. The three messages are read even without that key.
        if (spcUserDeletionConfig != null && spcUserDeletionConfig.getItems() != null && spcUserDeletionConfig.getItems().size() > 0
                && spcUserDeletionConfig.getItems().get(0) != null && spcUserDeletionConfig.getItems().get(0).getJson()!=null
                && spcUserDeletionConfig.getItems().get(0).getJson().has("config") && spcUserDeletionConfig.getItems().get(0).getJson().get("config") != null
                && spcUserDeletionConfig.getItems().get(0).getJson().get("config").getAsJsonObject() != null){
            if (spcUserDeletionConfig.getItems().get(0).getJson().get("config").getAsJsonObject().has("allow_user_self_delete_request")) {
                deleteAccount.setVisibility(spcUserDeletionConfig.getItems().get(0).getJson().get("config").getAsJsonObject().get("allow_user_self_delete_request").getAsBoolean() ? View.VISIBLE : View.GONE);
            }
            userSelfDeleteWarning = spcUserDeletionConfig.getItems().get(0).getJson().get("config").getAsJsonObject().has("user_self_delete_warning") ?
                    spcUserDeletionConfig.getItems().get(0).getJson().get("config").getAsJsonObject().get("user_self_delete_warning").getAsString() : "";
            userSelfDeleteSuccess = spcUserDeletionConfig.getItems().get(0).getJson().get("config").getAsJsonObject().has("user_self_delete_success") ?
                    spcUserDeletionConfig.getItems().get(0).getJson().get("config").getAsJsonObject().get("user_self_delete_success").getAsString() : "";
            userSelfDeleteFailed = spcUserDeletionConfig.getItems().get(0).getJson().get("config").getAsJsonObject().has("user_self_delete_failed") ?
                    spcUserDeletionConfig.getItems().get(0).getJson().get("config").getAsJsonObject().get("user_self_delete_failed").getAsString() : "";
        }
    }

    /**
     * The spinner is stopped at once. The cached user is then refetched and saved, the selected
     * store, if any, is refetched, and finally Theming() and init() reload the screen. A failure
     * fetching the user is only logged. A failure fetching the store shows a dialog and skips the
     * reload.
     */
    @Override
    public void onRefresh() {
        refreshLayout.setRefreshing(false);
        subscriptionCall = VelrivelService.service(VelrivelServiceUsers.userMe(mContext.get(), Preferences.getToken(mContext.get())),
                userResource -> {
                    Preferences.setUserMeSessions(mContext.get(), userResource);
                    user = userResource;
                    // A newly selected store id replaces the field, so init() uses that store for
                    // subscription lists and configs.
                    String storeId = Preferences.getUserMeSessions(mContext.get()).getSelectedStoreId();
                    if (!DataHelper.isNullOrEmpty(storeId)) {
                        this.storeId = storeId;
                        subscriptionCall = VelrivelService.service(VelrivelServiceStores.getStoreById(mContext.get(), storeId),
                                storesResource -> {
                                    // When the store lookup returns no items, the existing cached
                                    // store is kept and the screen is still reloaded.
                                    if (storesResource != null && storesResource.getItems()!=null && storesResource.getItems().size() > 0) {
                                        Preferences.setUserStore(mContext.get(), storesResource.getItems().get(0));
                                        store = storesResource.getItems().get(0);
                                        Theme.hudDismiss(hud);
                                        Theming();
                                        init();
                                    } else {
                                        Theming();
                                        init();
                                    }
                                },
                                error -> AlertDialogs.simpleErrorDialog(mContext.get(), "unable to get store by id").show());
                    } else {
                        Theme.hudDismiss(hud);
                        Theming();
                        init();
                    }
                },
                error -> Log.w("com.velrivel.android", "unable to get user me object")
        );
    }

    /**
     * Passes the primary address found by prepareViewTheme, which is null when none was found. A
     * RESULT_OK reloads both the user and the store.
     */
    @OnClick(R.id.validate_phone)
    public void phoneValidate(){
        Intent intent = new Intent(mContext.get(), PhoneValidateActivity.class);
        intent.putExtra("settings_address", userAddress);
        startActivityForResult(intent, PHONE_VALIDATE_REQUEST_CODE);
    }

    /**
     * Returns with REQUEST_CODE, so a RESULT_OK reloads the store and all screen data.
     */
    @OnClick(R.id.view_address)
    public void viewAddress(){
        Intent intent = new Intent(mContext.get(), AddressActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Sends the primary address under the "order" key, the same key intentPassUserAddress uses.
     */
    @OnClick(R.id.edit_address)
    public void editAddress() {
        Intent intent = new Intent(mContext.get(), AddAddressActivity.class);
        intent.putExtra("order", userAddress);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * The view's tag chooses what the settings screen edits. "name" adds profile, address,
     * attribute, store and field-config extras. "custom_attributes" adds the attribute and its
     * matched value. Any other tag passes only settings_tag. Each path returns with
     * SETTINGS_REQUEST_CODE, which reloads the user and store.
     */
    @OnClick({R.id.edit_details,R.id.edit_email,R.id.edit_password,R.id.custom_attr_edit,R.id.mailing_list_edit})
    public void editSettingsLayout(TextView view) {
        String tag="";
        if(view!=null){
            tag=view.getTag().toString();
        }
        // A navigation event is sent only when the stored fraud-prevention identifier equals this
        // tag.
        if(identifierForter.equals("forter"))
            ForterEventManager.shared.ftrSDKNavigationTypeAccountVISITSACCOUNT(mContext.get());

        Intent intent = new Intent(mContext.get(), EditUserSettingsActivity.class);
        intent.putExtra("settings_tag", tag);
        if (tag.equals("name") && user!=null) {
            intent.putExtra("settings_first_name", user.getFirstName());
            intent.putExtra("settings_last_name", user.getLastName());
            intent.putExtra("date_of_birth", user.getDateOfBirth());
            intentPassUserAddress(intent);
            intentPassMilitaryId(intent);
            intent.putExtra("selectedstoreid", user!=null ? user.getSelectedStoreId() : store!=null ? store.getId() :"");
            // The first user_fields item's config object is passed as a JSON string.
            if (spcUserFieldsConfig != null && spcUserFieldsConfig.getItems() != null && spcUserFieldsConfig.getItems().size() > 0
                    && spcUserFieldsConfig.getItems().get(0).getJson().has("config")) {
                intent.putExtra("spcUserFieldsConfig",String.valueOf(spcUserFieldsConfig.getItems().get(0).getJson().get("config").getAsJsonObject()));
            }
        } else if(tag.equals("custom_attributes")){
            intent.putExtra("user_custom_attribute_value", userCustomAttributeValue);
            intent.putExtra("custom_attribute",userCustomAttribute);
        }
        startActivityForResult(intent, SETTINGS_REQUEST_CODE);
    }

    /**
     * Repeats the primary-address scan, so the last primary address wins and userAddress is
     * refreshed too. Nothing is added when there is no primary address.
     */
    private void intentPassUserAddress(Intent intent){
        if (userAddresses != null && userAddresses.getItems()!=null && userAddresses.getItems().size() >0){
            for (int i = 0; i < userAddresses.getItems().size() ; i++) {
                if (userAddresses.getItems().get(i) != null && userAddresses.getItems().get(i).getIsPrimary()) {
                    userAddress = userAddresses.getItems().get(i);
                    intent.putExtra("order", userAddress);
                }
            }
        }
    }

    /**
     * Is only called from the "name" branch, which has already checked that user is non-null. The
     * editability flag is sent together with the stored id.
     */
    private void intentPassMilitaryId(Intent intent) {
        if (user.getCustomAttributes() != null && user.getCustomAttributes().getMilitaryId() != null) {
            intent.putExtra("settings_military_id", user.getCustomAttributes().getMilitaryId());
            intent.putExtra("settings_military_id_editable", isEditableCustomField);
        }
    }

    /**
     * Expects userAddress to be set by the caller. Only non-empty parts are shown. City and state
     * get a trailing ", " and the state is upper-cased, so "Austin", "tx", "78701" reads "Austin,
     * TX, 78701".
     */
    public void addressPrepareView() {
        l_address.setVisibility(View.VISIBLE);
        if (!DataHelper.isNullOrEmpty(userAddress.getAddress1())) {
            address.setVisibility(View.VISIBLE);
            address.setText(userAddress.getAddress1());
        }
        if (!DataHelper.isNullOrEmpty(userAddress.getAddress2())) {
            address1.setVisibility(View.VISIBLE);
            address1.setText(userAddress.getAddress2());
        }
        if (!DataHelper.isNullOrEmpty(userAddress.getCity())) {
            addressCity.setVisibility(View.VISIBLE);
            addressCity.setText(String.format("%s, ", userAddress.getCity()));
        }
        if (!DataHelper.isNullOrEmpty(userAddress.getState())) {
            addressState.setVisibility(View.VISIBLE);
            addressState.setText(String.format("%s, ", userAddress.getState().toUpperCase()));
        }
        if (!DataHelper.isNullOrEmpty(userAddress.getPostalCode())) {
            addressZip.setVisibility(View.VISIBLE);
            addressZip.setText(userAddress.getPostalCode());
        }
    }

    /**
     * The chosen entry of the app_settings array is passed as the "environment" extra. The gear
     * that opens this dialog is made visible only by Theming() when the build flag is set.
     */
    @OnClick(R.id.settings)
    public void settingsListener() {
        final String[] items = getResources().getStringArray(R.array.app_settings);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext.get());
        builder.setTitle("App Settings").setItems(items, (dialogInterface, i) -> startEnvironmentsActivity(items[i]));
        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void startEnvironmentsActivity(String environment){
        Intent p = new Intent(mContext.get(), EnvironmentsActivity.class);
        p.putExtra("environment", environment);
        startActivity(p);
    }

    /**
     * Each toggle asks for confirmation, and Yes stores the new state. Cancel flips the switch
     * back with the listener detached, so the revert does not open a second dialog.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(mContext.get());
        if (isChecked) {
            builder.setTitle(getString(R.string.txt_touch_id_title))
                    .setMessage(getString(R.string.txt_touch_id_next_time))
                    .setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> {
                        touchId.setOnCheckedChangeListener(null);
                        touchId.setChecked(false);
                        touchId.setOnCheckedChangeListener(AccountFragment.this);
                    }).setPositiveButton(getResources().getString(R.string.yes), (dialogInterface, i) -> {
                Preferences.setBiometricEnabled(mContext.get(), true);
            }).create().show();
        } else {
            builder.setTitle(getString(R.string.txt_touch_id_title))
                    .setMessage(getString(R.string.txt_touch_id_disable))
                    .setNegativeButton(getResources().getString(R.string.cancel), (dialogInterface, i) -> {
                        touchId.setOnCheckedChangeListener(null);
                        touchId.setChecked(true);
                        touchId.setOnCheckedChangeListener(AccountFragment.this);
                    }).setPositiveButton(getResources().getString(R.string.yes), (dialogInterface, i) -> {
                        Preferences.setBiometricEnabled(mContext.get(), false);
                    }).create().show();
        }
    }

    /**
     * Every reload path calls this before init(). It shows the environment gear under the build
     * flag, shows the version or hides its row, and tints each edit link with the theme colour.
     * Each view is null-checked first.
     */
    public void Theming() {
        if (BuildConfig.IS_ENV_SWITCH_ENABLED) {
            settings.setVisibility(View.VISIBLE);
        }
        if (!DataHelper.isNullOrEmpty(Config.appVersion()) && version != null) {
            version.setText(Config.appVersion());
        } else {
            if (version != null) {
                version.setVisibility(View.GONE);
            }
        }
        if (customAttributeEdit != null){
            customAttributeEdit.setTextColor(Theme.primaryColor);
        }
        if (edit_details != null) {
            edit_details.setTextColor(Theme.primaryColor);
        }
        if (edit_address!= null) {
            edit_address.setTextColor(Theme.primaryColor);
        }
        if (edit_email != null) {
            edit_email.setTextColor(Theme.primaryColor);
        }
        if (edit_password!= null) {
            edit_password.setTextColor(Theme.primaryColor);
        }
        if (viewAddressBook!= null) {
            viewAddressBook.setTextColor(Theme.primaryColor);
        }
        if (mailingListEdit!=null) {
            mailingListEdit.setTextColor(Theme.primaryColor);
        }
        if (validate_phone != null) {
            validate_phone.setTextColor(Theme.primaryColor);
        }
    }

    /**
     * The warning comes from the deletion config or a string resource. The dialog cannot be closed
     * by touching outside it, and Yes starts suspendUser before dismissing.
     */
    @OnClick(R.id.deleteAccount)
    public void deleteAccount() {
        DialogMaterialBinding dialogMaterialBinding= DialogMaterialBinding.inflate(LayoutInflater.from(mContext.get()));
        dialogMaterialBinding.title.setText(getResources().getString(R.string.lbl_delete_account));
        dialogMaterialBinding.message.setText(!DataHelper.isNullOrEmpty(userSelfDeleteWarning) ? userSelfDeleteWarning : getString(R.string.lbl_delete_account_dialog));

        Dialog dialog = new Dialog(mContext.get());
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);
        dialog.setContentView(dialogMaterialBinding.getRoot());
        dialog.setCanceledOnTouchOutside(false);

        dialogMaterialBinding.saveButton.setText(getResources().getString(R.string.lbl_cap_yes));
        dialogMaterialBinding.saveButton.setBackgroundColor(getResources().getColor(R.color.colorRed));
        dialog.show();

        dialogMaterialBinding.saveButton.setOnClickListener(view -> {
            suspendUser();
            dialog.dismiss();
        });
        dialogMaterialBinding.dismiss.setOnClickListener(view1 -> dialog.dismiss());
    }

    /**
     * Cancels any pending request, such as an unfinished init() load, so it can reuse
     * subscriptionCall. It then updates the user with status_id "2". After a successful update the
     * session is destroyed, and whether that call succeeds or fails, preferences are cleared and
     * the authentication screen replaces this activity. If the update fails, the failed message or
     * the server error is shown and the user stays signed in.
     */
    private void suspendUser(){
        if (subscriptionCall != null) {
            subscriptionCall.unsubscribe();
        }
        hud.setLabel("Deleting Account");
        hud.show();
        HashMap<String, Object> params = new Params<>(mContext.get());
        params.put("status_id", "2");
        this.subscriptionCall = VelrivelService.service(
                VelrivelServiceUsers.updateUser(mContext.get(), Preferences.getUserMeSessions(mContext.get()).getId(), params),
                userResource -> {
                    // The success dialog uses the configured text or a fixed fallback, shown
                    // before the session is closed.
                    AlertDialogs.simpleErrorDialog(mContext.get(), !DataHelper.isNullOrEmpty(userSelfDeleteSuccess) ? userSelfDeleteSuccess : "Account Deleted successfully").show();
                    if (subscriptionCall != null) {
                        subscriptionCall.unsubscribe();
                    }
                    subscriptionCall = VelrivelService.service(
                            VelrivelServiceSessions.destroySession(mContext.get(), Preferences.getToken(mContext.get())),
                            sessions -> {
                                Theme.hudDismiss(hud);
                                Preferences.signOutPreferenceClear(mContext.get());
                                Intent intent = new Intent(mContext.get(), AuthenticationScreenActivity.class);
                                startActivity(intent);
                                requireActivity().finish();
                            },
                            error ->{
                                Theme.hudDismiss(hud);
                                AlertDialogs.simpleErrorDialog(mContext.get(), error.getErrorMessage()).show();
                                Preferences.signOutPreferenceClear(mContext.get());
                                Intent intent = new Intent(mContext.get(), AuthenticationScreenActivity.class);
                                startActivity(intent);
                                requireActivity().finish();
                            });
                },
                error -> {
                    Theme.hudDismiss(hud);
                    // The configured failure text takes priority over the server's error message.
                    AlertDialogs.simpleErrorDialog(mContext.get(), !DataHelper.isNullOrEmpty(userSelfDeleteFailed) ? userSelfDeleteFailed : error.getErrorMessage()).show();
                });
    }
}
