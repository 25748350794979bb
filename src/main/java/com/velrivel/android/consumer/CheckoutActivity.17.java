package com.velrivel.android.consumer;
import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceLists;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceReference;
import com.velrivel.android.consumer.api.services.VelrivelServiceRegions;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AcculynkManager;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.GratuityManager;
import com.velrivel.android.consumer.model.baggingtypes.BaggingTypes;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryAreaTypes;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryAreas;
import com.velrivel.android.consumer.model.locations.Locations;
import com.velrivel.android.consumer.model.orders.Fee;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethods;
import com.velrivel.android.consumer.model.regions.Regions;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.Referral;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.useraddress.UserAddresses;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.Subscription;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

    private GratuityManager gratuityManager = null;

    /**
     *
     * The main purpose of this class is to serve as a helper for the main Checkout Screen.
     *
     */

    final private class CheckoutService {

        /**
         * Context Reference
         * */
        private WeakReference<Context> context;

        /**
         * Order
         * */
        private Order order;

        /**
         * Fulfillment types
         * */
        private Tags fulfillmentTypes;

        /**
         * True only when the first payment method has a config with a billing address; methods
         * after the first are not checked.
         */
        private boolean checksIfBillingAddressIsAvailableInPaymentMethods(PaymentMethods paymentMethods) {
            return paymentMethods != null
                    && paymentMethods.getItems() != null
                    && paymentMethods.getItems().size() > 0
                    && paymentMethods.getItems().get(0).getConfig() != null
                    && paymentMethods.getItems().get(0).getConfig().getBillingAddress() != null;
        }

        private void getAcculynkCardLengthLimit(AcculynkCardLengthLimitListener acculynkCardLengthLimitListener) {
            subscriptionCall = VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(context.get(),
                    "payment_type", "acculynk_snap", "1", order.getStoreId()), serviceProviderConfigurations -> {
                // This reads the first configuration without checking for an empty list, so an
                // empty item list throws here.
                ServiceProviderConfiguration serviceProviderConfiguration = serviceProviderConfigurations.getItems().get(0);
                JsonObject mainObj = serviceProviderConfiguration.getJson();
                if (mainObj != null) {
                    // A configuration without a config object shows an error and the listener is
                    // never called, so the caller does not continue.
                    if (!mainObj.has("config")) {
                        AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_service_provider_configuration))
                                .show();
                        return;
                    } else {
                        JsonObject configObj = mainObj.getAsJsonObject("config");
                        // Card length limits default to 16 and 19 digits when the configuration
                        // omits min_card_length or max_card_length.
                        int minLengthLimit = 16;
                        if(configObj.has("min_card_length")) {
                            minLengthLimit = configObj.get("min_card_length").getAsInt();
                        }
                        int maxLengthLimit = 19;
                        if(configObj.has("max_card_length")) {
                            maxLengthLimit = configObj.get("max_card_length").getAsInt();
                        }
                        acculynkManager.setAcculynkCardNumberLengthLimit(minLengthLimit, maxLengthLimit);
                        acculynkCardLengthLimitListener.onComplete();
                    }
                } else {
                    AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_service_provider_configuration))
                            .show();
                }
            }, error -> {
                handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                acculynkCardLengthLimitListener.onComplete();
            });
        }

        private void getOrderShipmentsRates(ShipmentsRatesUpdatedListener shipmentsRatesUpdatedListener) {
            if (context.get() == null) {
                return;
            }
            // Shipping rates are requested only for the drop-ship fulfillment type; for any other
            // type the listener is told right away so callers can continue the same way.
            if (order.getFulfillmentTypeIdentifier().equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                hud.setLabel(getResources().getString(R.string.loading_shipping_rates));
                hud.show();
                subscriptionCall = VelrivelService.service(VelrivelServiceOrders.getOrderShipmentsRates(context.get(), order.getId()),
                        response -> {
                            Theme.hudDismiss(hud);
                            updateShipmentsRatesViews(response, isUpdated -> {
                                // A single rate is always preselected; with several, the first is
                                // preselected only when isUpdated is false, so a choice already
                                // made is kept.
                                if (radio_shipments_rates.getChildCount() == 1) {
                                    RadioButton radioButton = (RadioButton) radio_shipments_rates.getChildAt(0);
                                    radioButton.setChecked(true);
                                } else if (!isUpdated && radio_shipments_rates.getChildCount() > 0) {
                                    RadioButton radioButton = (RadioButton) radio_shipments_rates.getChildAt(0);
                                    radioButton.setChecked(true);
                                }
                                // The rate group is hidden when no rates came back.
                                if (radio_shipments_rates.getChildCount() <= 0) {
                                    radio_shipments_rates.setVisibility(View.GONE);
                                } else {
                                    radio_shipments_rates.setVisibility(View.VISIBLE);
                                }
                                if (shipmentsRatesUpdatedListener != null) {
                                    shipmentsRatesUpdatedListener.onShipmentsRatesUpdated();
                                }
                                displayBannerAds();
                            });
                        }, error -> {
                            Theme.hudDismiss(hud);
                            Log.v("com.velrivel.android", "unable to load shipments rates");
                            displayBannerAds();
                        });
            } else {
                if (shipmentsRatesUpdatedListener != null) {
                    shipmentsRatesUpdatedListener.onShipmentsRatesUpdated();
                }
            }
        }

        public void updateShipmentsRate(JsonObject shipmentsRate, ShipmentsRatesUpdatedListener shipmentsRatesUpdatedListener) {
            if (context.get() == null) {
                return;
            }
            // Nothing is sent for a null rate or an order without an id.
            if (shipmentsRate == null) {
                return;
            }
            if (checkoutService.getOrder() == null
                    || DataHelper.isNullOrEmpty(checkoutService.getOrder().getId())) {
                return;
            }
            HashMap<String, String> params = new HashMap<>();
            params.put("order_id", checkoutService.getOrder() != null ? checkoutService.getOrder().getId() : "");
            // Each rate field is sent as its string value, or as an empty string when it is
            // missing, JSON null or not a primitive.
            params.put("service_provider_identifier", shipmentsRate.has("service_provider_identifier")
                    && shipmentsRate.get("service_provider_identifier") != null
                    && shipmentsRate.get("service_provider_identifier").isJsonPrimitive() ?
                    shipmentsRate.get("service_provider_identifier").getAsString() : "");
            params.put("shipment_order_id", shipmentsRate.has("shipment_order_id")
                    && shipmentsRate.get("shipment_order_id") != null
                    && shipmentsRate.get("shipment_order_id").isJsonPrimitive() ?
                    shipmentsRate.get("shipment_order_id").getAsString() : "");
            params.put("shipment_rate_id", shipmentsRate.has("shipment_rate_id")
                    && shipmentsRate.get("shipment_rate_id") != null
                    && shipmentsRate.get("shipment_rate_id").isJsonPrimitive() ?
                    shipmentsRate.get("shipment_rate_id").getAsString() : "");

            hud.setLabel("Updating Shipping Rates");
            hud.show();
            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.updateOrderShipmentsRates(context.get(), params),
                    response -> {
                        Theme.hudDismiss(hud);
                        if (shipmentsRatesUpdatedListener != null) {
                            shipmentsRatesUpdatedListener.onShipmentsRatesUpdated();
                        }
                    }, error -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                    });
        }

        public void updateFulfillmentType(final Tag fulfillmentTypeTag, final FulfillmentTypeUpdatedListener fulfillmentTypeUpdatedListener) {
            if (context.get() == null) {
                return;
            }

            // The order is switched to the new fulfillment type locally before updateOrderIfNeeded
            // runs, so the id, identifier and tag stay in step even if the network call later
            // fails.
            checkoutService.getOrder().setFulfillmentTypeId(fulfillmentTypeTag.getId());
            checkoutService.getOrder().setFulfillmentTypeIdentifier(fulfillmentTypeTag.getIdentifier());
            checkoutService.getOrder().setFulfillmentType(fulfillmentTypeTag);
            updateOrderIfNeeded(fulfillmentTypeTag, order -> {
                Resources res = getResources();
                hud.setLabel(res.getString(R.string.hud_updating_fulfillment));
                hud.show();

                // Each source starts as a single null emission so the eight-way zip always has all
                // eight inputs; only the ones the chosen fulfillment type needs are replaced by
                // real requests, and the rest arrive as null in the response.
                Observable<ShoppingLists> listObservable = Observable.just(null);
                Observable<UserAddresses> userAddressesObservable = Observable.just(null);
                Observable<DeliveryAreaTypes> deliveryAreaTypesObservable = Observable.just(null);
                Observable<DeliveryAreas> deliveryAreasObservable = Observable.just(null);
                Observable<Regions> regionsObservable = Observable.just(null);
                Observable<Locations> locationsObservable = Observable.just(null);

                // Without a current list the list lookup stays null, so currentList is not
                // changed.
                if (currentList != null) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("store_id", storeId);
                    params.put("fulfillment_type_id", fulfillmentTypeTag.getId());
                    params.put("id", currentList.getId());
                    listObservable = VelrivelServiceLists.getShoppingListWithId(context.get(),
                            params);
                }

                Observable<BaggingTypes> baggingTypesObservable = VelrivelServiceReference.getBaggingTypes(context.get(),
                        storeId);
                Observable<ServiceProviderConfigurations> spcOrderOtherAttributesObservable = VelrivelServiceProviderConfigurations
                        .getServiceProviderConfigurations(context.get(), "order_other_attribute",
                                "other_attributes", null, storeId, fulfillmentTypeTag.getId());

                // Guest checkout skips the saved address lookup, leaving userAddresses null after
                // the update.
                if (!guestCheckoutEnabled) {
                    userAddressesObservable = VelrivelServiceUsers.getDefaultDeliveryUserAddresses(context.get());
                }

                // Delivery area types, delivery areas and regions are fetched only for the
                // delivery fulfillment type; for others those fields are set to null by the zip.
                if (fulfillmentTypeTag.getIdentifier().equals(getResources().getString(R.string.actual_delivery_identifier))) {
                    deliveryAreaTypesObservable = VelrivelServiceReference.getDeliveryAreaTypes(context.get());
                    deliveryAreasObservable = VelrivelServiceReference.getDeliveryAreas(context.get(), storeId);
                    regionsObservable = VelrivelServiceRegions.getRegions(context.get(), storeId);
                }

                // Locations are fetched only for the drop-off fulfillment type.
                if (fulfillmentTypeTag.getIdentifier().equals(getResources().getString(R.string.actual_drop_off_identifier))) {
                    locationsObservable = VelrivelServiceReference.getLocations(context.get(), storeId);
                }

                // Any single failing request sends the whole zip to the error branch, so none of
                // the fields below are assigned and the listener is not called.
                subscriptionCall = NetworkRequest.asyncZipTaskForEight(
                        listObservable,
                        baggingTypesObservable,
                        spcOrderOtherAttributesObservable,
                        userAddressesObservable,
                        deliveryAreaTypesObservable,
                        deliveryAreasObservable,
                        regionsObservable,
                        locationsObservable,
                        response -> {
                            Theme.hudDismiss(hud);
                            // The zip delivers results in argument order, so object1..object8 map
                            // to list, bagging types, other attributes, addresses, delivery area
                            // types, delivery areas, regions and locations; reordering the
                            // arguments without reordering these casts breaks the casts.
                            ShoppingLists shoppingLists = (ShoppingLists) response.object1;
                            baggingTypes = (BaggingTypes) response.object2;
                            spcOrderOtherAttributes = (ServiceProviderConfigurations) response.object3;
                            userAddresses = (UserAddresses) response.object4;
                            deliveryAreaTypes = (DeliveryAreaTypes) response.object5;
                            deliveryAreas = (DeliveryAreas) response.object6;
                            regions = (Regions) response.object7;
                            locations = (Locations) response.object8;

                            // currentList is replaced only when the refreshed lookup returns at
                            // least one list; an empty or null result keeps the previous list.
                            if (shoppingLists != null
                                    && shoppingLists.getItems() != null
                                    && shoppingLists.getItems().size() > 0) {
                                currentList = shoppingLists.getItems().get(0);
                            }
                            fulfillmentTypeUpdatedListener.onFulfillmentTypeUpdated();
                        }, error -> {
                            Theme.hudDismiss(hud);
                            handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                        });
            });
        }

        public void updateFulfillmentTypesViews() {
            if (context.get() == null) {
                return;
            }
            Resources res = getResources();
            radio_fulfillment_types.removeAllViews();
            final List<Tag> fulfillmentTypes = this.fulfillmentTypes.getItems();
            // Types are sorted in place by sequence so the radio buttons appear in that order; the
            // tag stored on each button identifies the choice.
            Collections.sort(fulfillmentTypes, (lhs, rhs) -> lhs.getSequence().compareTo(rhs.getSequence()));
            if(fulfillmentTypes.size() > 0) {
                for (int i = 0; i < fulfillmentTypes.size(); i++) {
                    Tag fulfillmentTypeTag = fulfillmentTypes.get(i);
                    int padding = res.getDimensionPixelSize(R.dimen.fp_margin_16);
                    RadioButton radioButton = new RadioButton(context.get());
                    radioButton.setText(fulfillmentTypeTag.getName());
                    radioButton.setPadding(0, padding, 0, padding);
                    radioButton.setTag(R.id.tag_fulfillment_type, fulfillmentTypeTag);
                    radio_fulfillment_types.addView(radioButton);
                }
            }
        }
        private void updatePaymentTypesViews() {
            if (context.get() == null) {
                return;
            }
            Resources res = getResources();
            togglePaymentSteps(true);
            updateAuthorizedPaymentViews();
            updatePromotionViews();
            updateGratuityViews();

            if (spcTaxExemptSettings != null
                    && spcTaxExemptSettings.getItems() != null
                    && spcTaxExemptSettings.getItems().size() > 0) {
                // Tax Exempt Label
                JsonObject mainObj = spcTaxExemptSettings.getItems().get(0).getJson();
                // The label from the tax exempt configuration overrides the default text only when
                // present and non-empty; the section shows whenever any setting exists.
                if (mainObj.has("config")) {
                    JsonObject config = mainObj.getAsJsonObject("config");
                    if (config.has("label")
                            && !DataHelper.isNullOrEmpty(config.get("label").getAsString())) {
                        labelTaxExempt.setText(config.get("label").getAsString());
                    }
                }
                l_tax_exempt.setVisibility(View.VISIBLE);
            } else {
                l_tax_exempt.setVisibility(View.GONE);
            }

            // When the user already has a referral code it is shown read-only and the apply button
            // is disabled and grayed out.
            if (referral != null && referral.getCanIBeReferred() != null &&
                    referral.getCanIBeReferred()) {
                l_referral_code.setVisibility(View.VISIBLE);
                if (me != null
                        && !DataHelper.isNullOrEmpty(me.getByReferralCode())) {
                    referralCode.setText(me.getByReferralCode());
                    referralCode.setEnabled(false);
                    btn_apply_referral.setBackgroundColor(Theme.getGrayDarkerColor());
                    btn_apply_referral.setEnabled(false);
                } else {
                    referralCode.setEnabled(true);
                    btn_apply_referral.setBackgroundColor(Theme.primaryColor);
                    btn_apply_referral.setEnabled(true);
                }

            } else {
                l_referral_code.setVisibility(View.GONE);
            }
            radio_payment_types.removeAllViews();
            // Payment type choices are listed only when an amount is due; otherwise the group
            // stays empty.
            if (hasAmountDue()) {
                final List<Tag> paymentTypes = allowedPaymentTypes.getItems();
                Collections.sort(paymentTypes, (lhs, rhs) -> lhs.getSequence().compareTo(rhs.getSequence()));
                int padding = res.getDimensionPixelSize(R.dimen.fp_margin_16);

                if(paymentTypes.size() > 0) {
                    for (Tag paymentTypeTag : paymentTypes) {
                        RadioButton radioButton = new RadioButton(context.get());
                        radioButton.setTag(R.id.tag_payment_type, paymentTypeTag);
                        radioButton.setText(paymentTypeTag.getName());
                        radioButton.setPadding(0, padding, 0, padding);


                        JsonObject mainObj = paymentTypeTag.getJson();
                        if (mainObj != null) {
                            if (mainObj.has("config")) {
                                JsonObject config = mainObj.getAsJsonObject("config");
                                // A config label on the payment type takes the place of its tag
                                // name.
                                if (config.has("label")) {
                                    radioButton.setText(config.get("label").getAsString());
                                }
                            }
                        }

                        radio_payment_types.addView(radioButton);

                    }
                }
            }
            // Editing the payment directly scrolls the screen to the payment step.
            if (getEditOrderType().equals("payment")) {
                DataHelper.scrollToView(rootView, step_payment);
            }
        }

        private void updatePromotionViews() {
            // Promotions are not shown for the MOBILE_SCAN_N_GO edit type.
            if (getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
                return;
            }
            if (store.getHasPromotionCodes()) {
                l_promo.setVisibility(View.VISIBLE);
                l_applied_promotions.removeAllViews();
                JsonObject currentListJson = currentList != null ? currentList.getJson() : null;
                if (currentListJson != null && currentListJson.has("applied_promotions")) {
                    JsonArray appliedPromotions = currentListJson.getAsJsonArray("applied_promotions");

                    if (appliedPromotions != null) {
                        for (int i = 0; i < appliedPromotions.size(); i++) {
                            JsonObject application = appliedPromotions.get(i).getAsJsonObject();
                            // Only applied promotions with a code get a row, since the clear
                            // button deletes by that code.
                            if (application.has("code")) {
                                RelativeLayout relativeViewAppliedCode = (RelativeLayout) getLayoutInflater()
                                        .inflate(R.layout.applied_code, null);

                                TextView label = relativeViewAppliedCode.findViewById(R.id.label);
                                if (application.has("label") && application.get("label") != null && application.get("label").isJsonPrimitive()) {
                                    label.setText(application.get("label").getAsString());
                                } else {
                                    label.setText("");
                                }


                                ImageButton btnClear = relativeViewAppliedCode.findViewById(R.id.btn_clear);
                                btnClear.setTag(R.id.tag_promotion, application);
                                btnClear.setOnClickListener(view -> {
                                    JsonObject promotion = (JsonObject) view.getTag(R.id.tag_promotion);
                                    // After deleting, the list is reloaded before promotions and
                                    // the summary are redrawn so they reflect the server's state.
                                    checkoutService.deletePromotion(promotion.get("code").getAsString(), () -> checkoutService.updateList(list -> {
                                        checkoutService.updatePromotionViews();
                                        checkoutService.updateSummaryViews();
                                    }));
                                });
                                l_applied_promotions.addView(relativeViewAppliedCode);
                            }
                        }
                    }
                }
            }
        }

        public void updateGratuityViews() {
            if (spcOrderOtherAttributes != null
                    && spcOrderOtherAttributes.getItems() != null
                    && spcOrderOtherAttributes.getItems().size() > 0) {
                // Gratuity choices are built from the other attribute fees of every order fee;
                // fees without them are skipped.
                Fee[] fees = order.getFees();
                ArrayList<JsonObject> otherAttributesFees = new ArrayList<>();
                if (fees != null) {
                    for (Fee fee: fees) {
                        if (fee.getOtherAttributesFees() != null) {
                            otherAttributesFees.addAll(Arrays.asList(fee.getOtherAttributesFees()));
                        }
                    }
                }
                // The manager is created once and reused across redraws.
                if (gratuityManager == null) {
                    gratuityManager = new GratuityManager();
                }
                gratuityManager.updateGratuityItemViews(context, otherAttributesFees, l_gratuity, (selectedIdentifier, selectedPercentage, selectedGratuityTotalAmount) -> {
                    String gratuityString = DataHelper.doubleToCurrency(selectedGratuityTotalAmount);
                    Params params = new Params(context.get());
                    // The gratuity amount, identifier and percentage are posted, then the order is
                    // refreshed before the summary and payment views are redrawn, since the total
                    // due can change.
                    if (!DataHelper.isNullOrEmpty(String.valueOf(gratuityString))) {
                        params.put("gratuity", String.valueOf(gratuityString));
                    }
                    if (!DataHelper.isNullOrEmpty(selectedIdentifier)) {
                        params.put("gratuity_identifier", selectedIdentifier);
                    }
                    params.put("percent", String.valueOf(selectedPercentage));
                    checkoutService.updatePostOrder(params, order -> checkoutService.refreshOrder(order1 -> {
                        checkoutService.updateSummaryViews();
                        checkoutService.updatePaymentTypesViews();
                    }));
                });
                l_gratuity.setVisibility(View.VISIBLE);
            }
        }
    }


    /********************** LISTENERS ************************/

    private interface AcculynkCardLengthLimitListener {
        void onComplete();
    }

    private interface ShipmentsRatesUpdatedListener {
        void onShipmentsRatesUpdated();
    }

    private interface FulfillmentTypeUpdatedListener {
        void onFulfillmentTypeUpdated();
    }

    /*************************** DATA *************************/
    private ShoppingList currentList;
    private ServiceProviderConfigurations spcTaxExemptSettings;
    private ServiceProviderConfigurations spcOrderOtherAttributes;

    private BaggingTypes baggingTypes;
    private Regions regions;
    private UserAddresses userAddresses;

    private Store store;
    private Referral referral;
    private Locations locations;
    private Me me;

    /**
     * Acculynk Manager
     * */
    private AcculynkManager acculynkManager;

    /**
     * AllowedPaymentTypes
     * */
    private Tags allowedPaymentTypes;

    private Subscription subscriptionCall;
    private boolean guestCheckoutEnabled = false;

    /*************************** VIEWS *************************/
    @BindView(R.id.rootView)
    ScrollView rootView;
    @BindView(R.id.l_applied_promotions)
    LinearLayout l_applied_promotions;
    @BindView(R.id.radio_payment_types)
    RadioGroup radio_payment_types;
    @BindView(R.id.radio_shipments_rates)
    RadioGroup radio_shipments_rates;
    @BindView(R.id.radio_fulfillment_types)
    RadioGroup radio_fulfillment_types;
    @BindView(R.id.l_referral_code)
    LinearLayout l_referral_code;
    @BindView(R.id.l_promo)
    LinearLayout l_promo;
    @BindView(R.id.referral_code)
    EditText referralCode;
    @BindView(R.id.btn_apply_referral)
    Button btn_apply_referral;
    @BindView(R.id.l_gratuity)
    LinearLayout l_gratuity;
    @BindView(R.id.l_tax_exempt)
    LinearLayout l_tax_exempt;
    @BindView(R.id.step_payment)
    TextView step_payment;
    @BindView(R.id.label_tax_exempt)
    TextView labelTaxExempt;

    /*************************** DATA *************************/
    private CheckoutService checkoutService;
    private String storeId;
    private DeliveryAreaTypes deliveryAreaTypes;
    private DeliveryAreas deliveryAreas;

}
