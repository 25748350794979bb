package com.velrivel.android.consumer;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.forter.mobile.fortersdk.integrationkit.ForterIntegrationUtils;
import com.velrivel.android.consumer.adapter.RewardsRedeemedAdapter;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceReference;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.GoogleCaptcha;
import com.velrivel.android.consumer.helper.GooglePayUtil;
import com.velrivel.android.consumer.helper.events.MonerisPaymentUpdateEvent;
import com.velrivel.android.consumer.model.baggingtypes.BaggingType;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.slot.StoreSlot;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wallet.IsReadyToPayRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.FisSdk;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import rx.Subscription;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {
    @BindView(R.id.amount) EditText amount;
    @BindView(R.id.store_name) TextView store_name;
    @BindView(R.id.bagging_type) TextView baggingTypesSelect;
    @BindView(R.id.instructions) TextView instructions;
    @BindView(R.id.radio_fulfillment_types) RadioGroup radio_fulfillment_types;
    @BindView(R.id.switch_save_payment) Switch savePayment;
    @BindView(R.id.btn_place_order) Button btn_place_order;
    @BindView(R.id.google_pay_payment_button) View payButton;
    @BindView(R.id.rewards_recycler_view) RecyclerView rewardsRecyclerView;

    private ShoppingList currentList;
    private Store store;
    private Me me;
    private ServiceProviderConfigurations currency, checkoutOrderSettings;
    private BaggingType baggingType;
    private Tag   selectedPaymentType;
    private Product initialProduct;
    private Configuration storeConfiguration;
    private StoreSlot slotCheckoutBanner;

    private String storeId, productIds, productQuantitys;

    private Map<String, String> countrymap = new TreeMap<>();
    private JsonArray countriesList, userAddressFields;
    private boolean guestCheckoutEnabled = false;

    private CheckoutService checkoutService;
    private Subscription subscriptionCall;

    private String identifierBreinify = "", identifierForter = "", forterMobileUID = "";
    private String defaultCountryCode = "US";
    private String defaultPhoneCountryCode = "";

    Unbinder unbinder;

    private Intent intent;
    private FisSdk fisSdk;
    private WeakReference<RewardsRedeemedAdapter> rewardsRedeemedAdapter;

    private String isProductShowcaseFragment = "";
    private String preferenceFulfillmentTypeId = "";

    private PaymentsClient paymentsClient;

    boolean isFirebaseEnabled = false;
    boolean showRewardsModal = false;
    String editDetails = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkout);
        unbinder = ButterKnife.bind(this);
        intent = getIntent();

        if (getIntent() != null) {
            // These three extras are read only when all three are present. If any one is missing,
            // all three keep their defaults. For example, isProductShowcaseFragment stays empty.
            if(intent.getStringExtra("identifierbreinify") != null && intent.getParcelableExtra("bannerStoreSlot") != null && intent.getStringExtra("isProductShowcaseFragment") != null){
                identifierBreinify = intent.getStringExtra("identifierbreinify");
                slotCheckoutBanner = intent.getParcelableExtra("bannerStoreSlot");
                isProductShowcaseFragment = intent.getStringExtra("isProductShowcaseFragment");
            }
            if (getIntent().hasExtra("firestore.enabled")) {
                isFirebaseEnabled = getIntent().getBooleanExtra("firestore.enabled", false);
            }
            if (getIntent().hasExtra("product.ids")) {
                productIds = getIntent().getStringExtra("product.ids");
            }
            if (getIntent().hasExtra("store.list.qty")) {
                productQuantitys = getIntent().getStringExtra("store.list.qty");
            }
            if (getIntent().hasExtra("product")) {
                initialProduct = (Product) getIntent().getParcelableExtra("product");
            }
            if(intent.hasExtra("editordertype")){
                editDetails = intent.getStringExtra("editordertype");
            }
        }

        if(Preferences.getFraudPreventionIdentifier(this) != null)
            identifierForter = Preferences.getFraudPreventionIdentifier(this);
        forterMobileUID = ForterIntegrationUtils.getDeviceUID(this);

        me = Preferences.getUserMeSessions(this);
        if (me != null && me.getPreference() != null && me.getPreference().getFulfillmentTypeId() != null) {
            preferenceFulfillmentTypeId = me.getPreference().getFulfillmentTypeId();
        }

        // A store chosen by the signed-in user takes precedence over the guest selection.
        store = Preferences.getUserStore(this) != null ? Preferences.getUserStore(this) : Preferences.getGuestSelectedStore(this);

        // Store id falls back in this order: the resolved store, the user's selected store, the
        // guest-selected store, then the guest session's store. It ends as "" when none exists.
        storeId = store != null ? store.getId() : ((me != null) ? me.getSelectedStoreId() : Preferences.getGuestSelectedStore(this) != null ? Preferences.getGuestSelectedStore(this).getId() : Preferences.getGuestSession(this) != null ? Preferences.getGuestSession(this).getStoreId() : "");
        currency = Preferences.getCurrencyConfig(this);

        checkoutService = new CheckoutService(this);
        storeConfiguration = Preferences.getStoreConfiguration(this);
        fisSdk = FisSdk.Companion.getInstance(this, this);
        paymentsClient = GooglePayUtil.INSTANCE.createPaymentsClient(this);

        // Guest checkout is enabled only by an explicit true extra. It defaults to false.
        guestCheckoutEnabled = intent != null && intent.hasExtra("velrivel.guest.checkout.enabled") && intent.getBooleanExtra("velrivel.guest.checkout.enabled", false);

        // Both configuration requests run together and the success callback gets both results at
        // once as object1 and object2. If either request fails, the error branch dismisses the
        // progress indicator and shows a dialog. In that case checkoutOrderSettings stays null.
        subscriptionCall = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, "user_configuration", "user_fulfillment_address", null, storeId),
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(this, "checkout_setting", "order_setting", null, storeId), providerConfigurationResponse -> {
                    Theme.hudDismiss(hud);
                    ServiceProviderConfigurations user_configuration = providerConfigurationResponse.object1;
                    if (user_configuration != null && user_configuration.getItems() != null && user_configuration.getItems().size() > 0) {
                        List<ServiceProviderConfiguration> serviceProviderConfigurationsList = user_configuration.getItems();
                        // Only the first configuration item is consulted; any later items are
                        // ignored.
                        JsonObject config = serviceProviderConfigurationsList.get(0).getJson();
                        if (config != null && config.has("config")) {
                            JsonObject configList = config.getAsJsonObject("config");
                            if (configList != null) {

                                if (configList.has("default_country_code")) {
                                    // Uppercased and persisted under "place.country" so other
                                    // screens read the same country. For example, "us" becomes
                                    // "US".
                                    defaultCountryCode = configList.get("default_country_code").getAsString().toUpperCase();
                                    Preferences.saveValue(this, "place.country", defaultCountryCode);
                                }
                                if (configList.has("default_phone_country_code")) {
                                    defaultPhoneCountryCode = configList.get("default_phone_country_code").getAsString();
                                }
                                if (configList.has("address_fields")) {
                                    userAddressFields = configList.get("address_fields").getAsJsonArray();

                                    // Only the address field whose identifier is "phone" is passed
                                    // on to the checkout service.
                                    for (int i = 0; i < userAddressFields.size(); i++) {
                                        JsonObject objects = userAddressFields.get(i).getAsJsonObject();
                                        if(objects.has("identifier") && objects.get("identifier").getAsString().equals("phone")){
                                            checkoutService.phoneField(objects);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Stored even when the user configuration response was empty.
                    checkoutOrderSettings = providerConfigurationResponse.object2;

                }, throwable -> {
                    Theme.hudDismiss(hud);
                    handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                });

        // These run right after the network requests are started, without waiting for their
        // results.
        initToolbar();
        setPreferred();
        prepareViewTheme();
        prepareMode();
        getCountries();
        init();

    }

    private void init() {
         checkoutService.init(() -> {
           checkoutService.updateFulfillmentTypesViews();
           setOrderNote();
           // With zero fulfillment types the screen only shows an error dialog. Neither upsell nor
           // payment views are set up.
           if (radio_fulfillment_types.getChildCount() == 0) {
                AlertDialogs.simpleErrorDialog(this, getResources().getString(R.string.no_fulfillment_types_available)).show();

           } else {
             checkoutService.getUpsell(upsell -> {
               RadioButton childAtInitial = initialFulfillmentType();
               // With no matching button nothing is checked and no upsell is launched.
               if (childAtInitial == null) {
                   return;
               }
               Tag fulfillmentType = (Tag)childAtInitial.getTag(R.id.tag_fulfillment_type);
                // When an upsell applies, the upsell screen opens instead of checking the button,
                // so no fulfillment type is selected yet on return.
                if (upsell) {
                    upsell(fulfillmentType);
                } else {
                    childAtInitial.setChecked(true);
                }

            });
                // This runs as soon as getUpsell is requested. It does not wait for the upsell
                // callback, so payment views can update before a fulfillment type is checked.
                checkoutService.updateAuthorizedPaymentViews();

            }
        });
    }

    private void possiblyShowGooglePayButton() {
        final JSONObject isReadyToPayJson = GooglePayUtil.INSTANCE.isReadyToPayRequest();
        
        // With no readiness request the Google Pay button stays hidden.
        if (isReadyToPayJson == null) {
            return;
        }
        final IsReadyToPayRequest request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString());

        Task<Boolean> task = paymentsClient.isReadyToPay(request);

        task.addOnCompleteListener(task1 -> {
            if (task1.isSuccessful()) {
                setGooglePayAvailable(task1.getResult());
            } else {
                AlertDialogs.simpleErrorDialog(this, "Google Pay Failed").show();
            }
        });
    }
    private void setGooglePayAvailable(boolean available) {
        // When Google Pay is ready, its button replaces the place-order button.
        if (available) {
            btn_place_order.setVisibility(View.GONE);
            payButton.setVisibility(View.VISIBLE);
        } else {
            // A false result is reported to the user rather than silently keeping the place-order
            // button.
            AlertDialogs.simpleErrorDialog(this, "Google Pay : Please add a saved card in your wallet and retry").show();

        }
    }

    private void getCountries() {
        subscriptionCall = VelrivelService.service(VelrivelServiceReference.getCountries(this), o -> {
            Theme.hudDismiss(hud);
            // Each country name maps to its country code. countrymap is a TreeMap, so it is sorted
            // by name, and a repeated name keeps the last code seen.
            countriesList = o.getAsJsonArray("items");
            for (int i = 0; i < countriesList.size(); i++) {
                String name = countriesList.get(i).getAsJsonObject().get("name").getAsString();
                String country_code = countriesList.get(i).getAsJsonObject().get("country_code").getAsString();
                countrymap.put(name, country_code);
            }
        }, e -> {
            Theme.hudDismiss(hud);
            handleAlertDialog(e);

        });
    }

    /**
     * Chooses the fulfillment radio button to preselect. An edited order's fulfillment type
     * overrides the one from Preferences.getIntentType. When the screen was opened from the
     * product showcase, the user's preferred fulfillment type id replaces any match. When no id is
     * known, the previously saved tag is used, and failing that the first button. Returns null
     * when nothing matches.
     */
    private RadioButton initialFulfillmentType() {
        String fulfillmentTypeId = Preferences.getIntentType(this);

        final Order activeOrder = Preferences.getEditOrder(this);
        if (activeOrder != null) {
          fulfillmentTypeId = activeOrder.getFulfillmentTypeIdentifier();

        }

        int childCount = 0;
        RadioButton childAt = null;
        if (!DataHelper.isNullOrEmpty(fulfillmentTypeId)) {
            for (int  i = 0; i < radio_fulfillment_types.getChildCount(); i++) {
               RadioButton radioButton = (RadioButton) radio_fulfillment_types.getChildAt(i);
               Tag fulfillmentType = (Tag)radioButton.getTag(R.id.tag_fulfillment_type);
               // Every fulfillment radio button must carry a Tag under R.id.tag_fulfillment_type.
               // A missing tag fails here.
               if (fulfillmentType.getIdentifier().equals(fulfillmentTypeId)) {
                   childAt = radioButton;
                   break;
               }
            }
        }
        if (isProductShowcaseFragment.equals("ProductShowcaseFragment")) {
            if (checkoutService.fulfillmentTypes != null && checkoutService.fulfillmentTypes.getItems() != null && checkoutService.fulfillmentTypes.getItems().size() > 0) {
                // the last fulfillment type matching the user's preference wins
                for (childCount = 0; childCount < checkoutService.fulfillmentTypes.getItems().size(); childCount++) {
                    if (checkoutService.fulfillmentTypes.getItems().get(childCount).getId().equals(preferenceFulfillmentTypeId)) {
                        childAt = (RadioButton) radio_fulfillment_types.getChildAt(childCount);
                    }
                }
            }
        } else if (DataHelper.isNullOrEmpty(fulfillmentTypeId)) {
            // Uses the fulfillment type saved from an earlier checkout when no explicit id is
            // known.
            if (Preferences.getTagsfulFillmentType(this) != null ) {

                Tag previousSelectedFulfillmentType = Preferences.getTagsfulFillmentType(this);

                for ( int i = 0; i < radio_fulfillment_types.getChildCount(); i++) {
                    RadioButton radioButton = (RadioButton) radio_fulfillment_types.getChildAt(i);
                    Tag type = (Tag) radioButton.getTag(R.id.tag_fulfillment_type);
                    if (type.getIdentifier().equals(previousSelectedFulfillmentType.getIdentifier())) {

                        return radioButton;
                    }
                }
            } else {
                // Falls back to the first fulfillment button. init only calls this once at least
                // one child exists.
                childAt = (RadioButton) radio_fulfillment_types.getChildAt(0);
            }
        }
        return childAt;
    }

    private void upsell(Tag fulfillmentType) {
        // Flags the upsell list in preferences before launching. The result returns with request
        // code 5.
        Preferences.saveValue(this, "velrivel.FP_PREF_UPSELL_LIST", "true");
        Intent upsell = new Intent(this, UserProductsActivity.class);
        // Type 2 is passed through unchanged to UserProductsActivity.
        upsell.putExtra("user_products.type", 2);
        // A missing fulfillment type or list is sent as an empty string rather than omitted.
        upsell.putExtra("order.fulfillment_type_id", fulfillmentType != null ? fulfillmentType.getId() : "");
        upsell.putExtra("list.shopping_list_id", currentList != null ? currentList.getId() : "");
        startActivityForResult(upsell, 5);

    }
    private void setPreferred() {
        if (store_name != null)
            store_name.setText(store != null ? store.getName() : "");

        // A previously chosen bagging type is restored both into the field and into the label.
        if (Preferences.getBaggingType(this) != null) {
            baggingType = Preferences.getBaggingType(this);
            baggingTypesSelect.setText(Preferences.getBaggingType(this).getName());
        }

        // Saved checkout instructions are restored only when non-empty.
        if (!DataHelper.isNullOrEmpty(Preferences.getCheckoutInstructions(this))) {
            instructions.setText(Preferences.getCheckoutInstructions(this));
        }

        ServiceProviderConfigurations rewardsSpc = Preferences.getRewardsSpc(this);
        if (rewardsSpc != null && rewardsSpc.getItems() != null && rewardsSpc.getItems().size() > 0) {
            // Only the first rewards configuration item is read.
            ServiceProviderConfiguration spc = rewardsSpc.getItems().get(0);
            JsonObject json = spc.getJson();
            if (json != null && json.has("config")) {
                JsonObject rewardConfig = json.getAsJsonObject("config");

                // The rewards list is set up only when show_rewards_modal is present and true.
                // Otherwise showRewardsModal stays false.
                if (rewardConfig.has("show_rewards_modal") && rewardConfig.get("show_rewards_modal").getAsBoolean()) {
                    showRewardsModal = rewardConfig.get("show_rewards_modal").getAsBoolean();
                    // The activity holds the adapter only weakly. The RecyclerView keeps it alive
                    // once setAdapter is called below.
                    rewardsRedeemedAdapter = new WeakReference<>(new RewardsRedeemedAdapter(CheckoutActivity.this, new ArrayList<>()));
                    LinearLayoutManager layoutManager = new LinearLayoutManager(CheckoutActivity.this);
                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    rewardsRecyclerView.setLayoutManager(layoutManager);
                    // Nested scrolling is turned off for the rewards list, and change animations
                    // are disabled.
                    rewardsRecyclerView.setNestedScrollingEnabled(false);
                    ((SimpleItemAnimator) rewardsRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
                    rewardsRecyclerView.setAdapter(rewardsRedeemedAdapter.get());
                }
            }
        }

    }

    /**
     * Delivered on the main thread, so views and dialogs can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMonerisPaymentWebViewEventCall(MonerisPaymentUpdateEvent event) {
        final Order activeOrder = checkoutService.getOrder();
        // Selects the API base URI before the order payment request is built.
        AppProperties.apiUri(this, AppProperties.VelrivelURIType.API);

        HashMap map = new HashMap();
        map.put("amount", event.amount);
        map.put("data_key", event.dataKey);
        if (!DataHelper.isNullOrEmpty(event.street_name)) {
            map.put("street_name", event.street_name);
        }
        if (!DataHelper.isNullOrEmpty(event.street_number)) {
            map.put("street_number", event.street_number);
        }
        if (!DataHelper.isNullOrEmpty(event.street_zipcode)) {
            map.put("street_zipcode", event.street_zipcode);
        }

        // The device UID is added only when the stored fraud prevention identifier is exactly
        // "forter".
        if (identifierForter.equals("forter")) {
            map.put("forter_mobile_uid", forterMobileUID);
        }

        // Browser details are sent only for the Moneris 3D payment type. selectedPaymentType must
        // already be set before this event arrives.
        if (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.moneris_3d_identifier))) {
            map.put("browser_java_enabled","false");
            map.put("browser_language", event.language);
            map.put("browser_screen_height", event.height);
            map.put("browser_screen_width", event.width);
            map.put("browser_color_depth", event.colorDepth);
            map.put("return_url", "https://demo.storefront.example/checkout");

        }
        // save_payment is sent only when the switch is on; it is never sent as "false".
        if (savePayment.isChecked()) {
            map.put("save_payment", "true");
        }

        subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderPayment(this,activeOrder.getId(), event.identifier,map), response -> {

            Theme.hudDismiss(hud);
            if (response != null && response.getOrder() != null) {
                // A Moneris challenge opens a web view with request code 3. Order state is only
                // updated when there is no challenge.
                if (response.getJson().has("ChallengeURL")) {
                    Intent intent = new Intent(this, WebViewActivity.class);
                    intent.putExtra("webviewurl", response.getJson().get("ChallengeURL").getAsString());
                    intent.putExtra("ChallengeData", response.getJson().get("ChallengeData").getAsString());
                    intent.putExtra("challengeMoneris", true);
                    intent.putExtra("webviewreturnurl", "https://demo.storefront.example/checkout");
                    startActivityForResult(intent, 3);

                } else {
                    checkoutService.setOrder(response.getOrder());

                       // This tests the amount due on the order read before the payment request,
                       // not on the order just returned. A zero amount places the order directly;
                       // otherwise payment is refreshed.
                       if (activeOrder.getAmountDueNumeric() != null && activeOrder.getAmountDueNumeric() ==
                                0) {
                            checkoutService.placeOrder();

                        } else {
                            checkoutService.refreshPayment(null);
                       }
                }

            } else {
                AlertDialogs.simpleErrorDialog(this,getResources().getString(R.string.set_up_payment_error)).show();
            }
        }, response -> {
            Theme.hudDismiss(hud);
            // When a captcha is required, a successful captcha re-runs this whole handler with the
            // same event. The request map is rebuilt and the payment is posted again.
            if (response != null && !DataHelper.isNullOrEmpty(response.getErrorCode()) && response.getErrorCode().equals("captcha_required")) {
                GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                    @Override
                    public void onSuccess() {
                        onMonerisPaymentWebViewEventCall(event);
                    }

                    @Override
                    public void onFail(String message) {
                        response.setErrorMessage(message);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(response), ErrorDisplayType.DIALOG);
                    }
                }, storeId);
            } else {
                handleAlertDialog(response);
            }

        });
    }
}
