package com.velrivel.android.consumer;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.BreinifyEventManager;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.locations.Location;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.slot.StoreSlot;
import com.velrivel.android.consumer.model.store.slot.StoreSlots;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.model.useraddress.UserAddresses;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import rx.Subscription;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

    private CheckoutService checkoutService;

    private ShoppingList currentList;
    private Store store;
    private StoreSlot slot;
    private Location location;
    private UserAddress userAddress;
    private UserAddresses userAddresses;
    private JsonArray countriesList;

    private String identifierBreinify = "";
    private String defaultPhoneCountryCode = "";
    private String strCountryCode = "";
    private String strPhoneCountryCode = "";

    private ServiceProviderConfigurations currency;

    private String productIds;
    private String productQuantitys;
    private String isProductShowcaseFragment = "";
    private Product initialProduct;
    private StoreSlot slotCheckoutBanner;
    private Subscription subscriptionCall;
    private boolean isSelectableAddress = false;

    @BindView(R.id.phone_country_code)  TextView phoneCountryCode;
    @BindView(R.id.l_payment) LinearLayout l_payment;
    @BindView(R.id.l_slots) LinearLayout l_slots;
    @BindView(R.id.l_review) LinearLayout l_review;
    @BindView(R.id.l_promo) LinearLayout l_promo;

    @BindView(R.id.step_payment) TextView step_payment;
    @BindView(R.id.step_summary) TextView step_summary;
    @BindView(R.id.shipping_rates_error) TextView shipping_rates_error;
    @BindView(R.id.slot_selection_instructions) TextView slot_selection_instructions;
    @BindView(R.id.slots) AppCompatTextView slots;

    @BindView(R.id.btn_continue) Button btn_continue;
    @BindView(R.id.radio_slot_selection) RadioGroup radio_slot_selection;

    @BindView(R.id.selectSlotLayout) LinearLayout selectSlotLayout;

    @BindView(R.id.l_address1) LinearLayout l_address1;
    @BindView(R.id.l_address2) LinearLayout l_address2;
    @BindView(R.id.l_city) LinearLayout l_city;
    @BindView(R.id.l_zipcode) LinearLayout l_zipcode;
    @BindView(R.id.l_state) LinearLayout l_state;
    @BindView(R.id.l_country) LinearLayout l_country;

    @BindView(R.id.address1) EditText address1;
    @BindView(R.id.address2) EditText address2;
    @BindView(R.id.city) EditText city;
    @BindView(R.id.zipcode) EditText zipcode;
    @BindView(R.id.state) EditText state;
    @BindView(R.id.country) EditText country;

    private Tag selectedPaymentType;
    private String storeId;

    private interface StoreSlotsListener {
        void onLoaded(StoreSlots slots);
    }

    private interface ShippingRatesListener {
        void onUpdated();
    }

    private final class CheckoutService {
        private WeakReference<Context> context;
        private ShoppingLists shoppingLists;

        private Order order;

        private void setPhoneCountryCode(){
            if (userAddresses.getItems().get(0).getCountry_code()!=null){
                strCountryCode = userAddresses.getItems().get(0).getCountry_code();
                String emoji = DataHelper.countryToEmojiCode(strCountryCode); // flag emoji for the country code
                for (int i = 0; i < countriesList.size(); i++) {
                    if (countriesList.get(i).getAsJsonObject().get("country_code").getAsString().equals(strCountryCode)) {
                        strPhoneCountryCode = countriesList.get(i).getAsJsonObject().get("phone_country_code").getAsString();
                    }
                }
                phoneCountryCode.setText(String.format("%s %s", emoji, strPhoneCountryCode));
            } else {
                defaultPhoneCountryCode();
            }
        }
        private void onFulfillmentTypeChanged(RadioGroup radio_fulfillment_types, int checkedId) {
            RadioButton radio = (RadioButton) radio_fulfillment_types.findViewById(checkedId);
            Tag fulfillmentType = (Tag) radio.getTag(R.id.tag_fulfillment_type);
            Preferences.setTagsfulFillmentType(CheckoutActivity.this, fulfillmentType);

            if (CheckoutActivity.this.isFinishing()) {
                return;
            }
            if(!getEditOrderType().equals("MOBILE_SCAN_N_GO")){
                l_payment.setVisibility((!DataHelper.isNullOrEmpty(fulfillmentType.getIdentifier()) && fulfillmentType.getIdentifier().equals("self_in_lane_pickup")) ? View.GONE : View.VISIBLE);
            }
            updateFulfillmentType(fulfillmentType, () -> {
                updateShippingRates(fulfillmentType, () -> updateFulfillmentTypeViews(() -> {
                    updateSlotSelectionViews(fulfillmentType);

                    updateSummaryViews();
                    continueIfNeeded();

                    breinifyEventModifiedCart(fulfillmentType);
                    scanNGoViews();
                }));
            });
        }

        private void scanNGoViews() {
            if (!checkoutService.getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
                return;
            }
            btn_continue.callOnClick();
            l_promo.setVisibility(View.GONE);
            l_review.setVisibility(View.GONE);
            step_payment.setText("1");
            step_summary.setText("2");
        }

        private void breinifyEventModifiedCart(Tag fulfillmentType) {
            if (identifierBreinify.equals("breinify")) {
                BreinifyEventManager.userEventTrackingModifiedCart(
                        context.get(),
                        store,
                        initialProduct,
                        shoppingLists.getItems().get(0).getItemTotal(),
                        fulfillmentType.getIdentifier(),
                        productIds,
                        productQuantitys);
            }
        }

        private void onShipmentsRatesChanged(RadioGroup radio_shipments_rates, int checkedId) {
            RadioButton radio = radio_shipments_rates.findViewById(checkedId);
            if (radio != null) {
                JsonObject shipmentsRate = (JsonObject) radio.getTag(R.id.tag_shipments_rates);
                updateShipmentsRate(shipmentsRate, () -> {
                    refreshOrder(order1 -> {
                        updateList(shoppingList -> {
                            updateSummaryViews();
                            updatePaymentTypes(() -> {
                                updatePaymentTypesViews();
                            });
                        });
                    });
                });
            }
        }

        private void onPaymentTypeChanged(RadioGroup radio_payment_types, int checkedId) {
            RadioButton radio = (RadioButton) radio_payment_types.findViewById(checkedId);
            Tag tag = (Tag) radio.getTag(R.id.tag_payment_type);
            updatePaymentType(tag, () -> {
                updatePaymentTypeViews();
            });
        }

        private Double getMaxCapturableAmount(String orderTotal){
            //Represents the maximum total amount the payment transaction can be for.
            Double maxTransaction = 0.0;
            JsonObject config = selectedPaymentType.getJson();
            if (config != null && config.has("max_transaction_amount")) {
                Double amount = DataHelper.currencyToDouble(DataHelper.getCurrencyCode(currency), config.get("max_transaction_amount").getAsString());
                if (amount > 0) {
                    maxTransaction = amount;
                }
            }
            // Use the order total when it is below the limit.
            Double total = DataHelper.currencyToDouble(DataHelper.getCurrencyCode(currency), orderTotal);
            if (total > 0 && total < maxTransaction){
                maxTransaction = total;
            }

            return maxTransaction;
        }

        private void updateShippingRates(Tag fulfillmentType, ShippingRatesListener listener) {
            if (context.get() == null) {
                return;
            }
            if (fulfillmentType == null) {
                if (listener != null) {
                    listener.onUpdated();
                }
                return;
            }

            shipping_rates_error.setVisibility(View.GONE);
            if (!fulfillmentType.getIdentifier().equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                if (listener != null) {
                    listener.onUpdated();
                }
                return;
            }

            checkoutService.validateAddress((error) -> {
                if (!DataHelper.isNullOrEmpty(error)) {
                    if (listener != null) {
                        listener.onUpdated();
                    }
                }
                checkoutService.createOrderIfNeeded((order) -> {
                    checkoutService.updateList((shoppingList) -> {
                        checkoutService.updateSummaryViews();
                        checkoutService.getOrderShipmentsRates(() -> {
                            if (listener != null) {
                                listener.onUpdated();
                            }
                        });
                    });
                });
            });
        }

        private void getStoreSlots(StoreSlotsListener listener) {
            if (context.get() == null) {
                return;
            }
            if (order.isDigitalFulfillmentType()) {
                //do not get store slots for digital orders.
                return;
            }
            hud.setLabel(getResources().getString(R.string.hud_getting_av_time));
            hud.show();

            String fulfillmentTypeIdentifier = checkoutService.getOrder().getFulfillmentTypeIdentifier();

            Params<String, String> params = new Params<>(context.get());
            params.put("store_id", storeId);

            if (!DataHelper.isNullOrEmpty(checkoutService.getOrder().getFulfillmentTypeId())) {
                params.put("fulfillment_type_id", checkoutService.getOrder().getFulfillmentTypeId());
            }

            params.put("is_available", "true");
            if (fulfillmentTypeIdentifier.equals(getResources().getString(R.string.actual_drop_off_identifier))) {
                String locationId = location != null ? location.getId() : "";
                params.put("location_id", locationId);
            }

            if (Preferences.getEditOrder(context.get()) != null) {
                params.put("for_order_id", Preferences.getEditOrder(context.get()).getId());
            }

            if (currentList != null) {
                params.put("for_shopping_list_id", currentList.getId());
            }

            if (fulfillmentTypeIdentifier.equals(getResources().getString(R.string.actual_delivery_identifier))) {
                if (isSelectableAddress) {
                    params.put("delivery_address_1", userAddress.getAddress1());
                    params.put("delivery_address_2", userAddress.getAddress2());
                    params.put("delivery_state", userAddress.getState());
                    params.put("delivery_city", userAddress.getCity());
                    params.put("delivery_postal_code", userAddress.getPostalCode());
                } else {
                    if (l_address1.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(address1.getText().toString())) {
                        params.put("delivery_address_1", address1.getText().toString());
                    }
                    if (l_address2.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(address2.getText().toString())) {
                        params.put("delivery_address_2", address2.getText().toString());
                    }
                    if (l_state.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(state.getText().toString())) {
                        params.put("delivery_state", state.getText().toString());
                    }
                    if (l_city.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(city.getText().toString())) {
                        params.put("delivery_city", city.getText().toString());
                    }
                    if (l_zipcode.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(zipcode.getText().toString())) {
                        params.put("delivery_postal_code", zipcode.getText().toString());
                    }
                    if (l_country.getVisibility() == View.VISIBLE && !DataHelper.isNullOrEmpty(country.getText().toString())) {
                        params.put("delivery_country", country.getText().toString());
                    }
                }
            }

            subscriptionCall = VelrivelService.service(
                    VelrivelServiceStores.getStoreSlots(context.get(), params),
                    (StoreSlots slots) -> {
                        Theme.hudDismiss(hud);
                        if (listener != null) {
                            listener.onLoaded(slots);
                        }
                    },
                    (Throwable e) -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(e);
                        if (listener != null) {
                            listener.onLoaded(null);
                        }
                    }
            );
        }

        private void continueIfNeeded() {
            if (context.get() == null) {
                return;
            }
            Order o = Preferences.getEditOrder(context.get());

            if (o == null) { return; }
            String referral = getEditOrderType();

            if (referral.equals("mobile_shopper")) {
                continueOrder();
                return;
            }

            StoreSlot slot = o.getOrderSlot();
            if (slot == null || DataHelper.isNullOrEmpty(slot.getStoreSlotId())) { return; }

            getStoreSlots((StoreSlots slots) -> {
                if (slots == null || slots.getItems() == null) { return; }
                StoreSlot matchingSlot = null;

                for (int i = 0; i < slots.getItems().size(); i++) {
                    StoreSlot s = slots.getItems().get(i);
                    if (DataHelper.isNullOrEmpty(s.getStoreSlotId())) { return; }

                    if (s.getStoreSlotId().equals(slot.getStoreSlotId())) {
                        matchingSlot = s;
                        break;
                    }
                }

                if (matchingSlot == null) { return; }
                if (isProductShowcaseFragment.equals("ProductShowcaseFragment")) {
                    StoreSlot slot1 = slotCheckoutBanner;
                    setSlotsSelectionFromCheckoutBanner(slot1);
                } else {
                    setSlotSelection(matchingSlot);
                }
                switch (referral) {
                    case "details":
                        break;
                    default: {
                        continueOrder();
                        break;
                    }
                }
            });
        }

        private void onSlotSelectionChanged(RadioGroup radioSlotSelection, int checkedId) {
            RadioButton radioButton = (RadioButton) radioSlotSelection.findViewById(checkedId);
            if (radioButton == null) {
                return;
            }

            JsonObject option = (JsonObject) radioButton.getTag(R.id.tag_fulfillment_type_config);
            if (option == null) {
                return;
            }

            if (option.has("identifier") && !DataHelper.isNullOrEmpty(option.get("identifier").getAsString())) {
                if ("asap".equals(option.get("identifier").getAsString())) {
                    selectSlotLayout.setVisibility(View.GONE);
                } else {
                    selectSlotLayout.setVisibility(View.VISIBLE);
                }
            }
            if (option.has("instruction") && !DataHelper.isNullOrEmpty(option.get("instruction").getAsString())) {
                slot_selection_instructions.setText(option.get("instruction").getAsString());
                slot_selection_instructions.setVisibility(View.VISIBLE);
            }
        }

        private String getSlotSelectionMode(Tag t) {
            if (t != null && t.getConfig() != null) {
                if (t.getConfig().has("slot_selection")) {
                    if (t.getConfig().get("slot_selection") != null) {
                        if (t.getConfig().get("slot_selection").isJsonObject()) {
                            if (t.getConfig().get("slot_selection").getAsJsonObject() != null) {
                                if (t.getConfig().get("slot_selection").getAsJsonObject().has("mode")) {
                                    if (t.getConfig().get("slot_selection").getAsJsonObject().get("mode") != null) {
                                        if (t.getConfig().get("slot_selection").getAsJsonObject().get("mode").isJsonPrimitive()) {
                                            return t.getConfig().get("slot_selection").getAsJsonObject().get("mode").getAsString();
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return "default";
        }

        private void updateSlotSelectionViews(Tag fulfillmentType) {
            if (context.get() == null) {
                return;
            }
            if (checkoutService.getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
                return;
            }
            checkoutService.getStoreSlots((StoreSlots slots) -> {
                if (slots == null || slots.getItems() == null || slots.getItems().size() == 0) {
                    String message = getResources().getString(R.string.lbl_no_time_slots);
                    if ((slots != null && slots.getItems() != null)) {
                        String errorMsg = DataHelper.getErrorReasonsMessages(slots.getJson());
                        if (!DataHelper.isNullOrEmpty(errorMsg)) {
                            message = errorMsg;
                        }
                    }
                    AlertDialogs.simpleErrorDialog(context.get(), message).show();
                }
            });
            String mode = getSlotSelectionMode(fulfillmentType);
            switch (mode) {
                case "optional": {
                    selectSlotLayout.setVisibility(View.GONE);
                    l_slots.setVisibility(View.VISIBLE);
                    break;
                }
                case "do_not_allow":
                case "donot_allow": {
                    selectSlotLayout.setVisibility(View.GONE);
                    l_slots.setVisibility(View.GONE);
                    break;
                }
                default: {
                    if (fulfillmentType.getIdentifier().equals(getResources().getString(R.string.actual_drop_ship_identifier)) || order.isDigitalFulfillmentType()) {
                        selectSlotLayout.setVisibility(View.GONE);
                        l_slots.setVisibility(View.GONE);
                    } else {
                        if (isProductShowcaseFragment.equals("ProductShowcaseFragment")) {
                            slot = slotCheckoutBanner;
                            setSlotsSelectionFromCheckoutBanner(slot);
                        } else {
                            slots.setVisibility(View.GONE);
                            selectSlotLayout.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                }
            }

            radio_slot_selection.removeAllViews();
            if (DataHelper.slotSelectionAvailable(fulfillmentType)) {
                JsonArray options = fulfillmentType.getConfig().get("slot_selection").getAsJsonObject().get("options").getAsJsonArray();
                ArrayList list = DataHelper.jsonArrayToArrayListAndSort(options);

                for (int i = 0; i < list.size(); i++) {
                    JsonObject option = (JsonObject) list.get(i);
                    if (option != null) {
                        RadioButton radio = new RadioButton(context.get());
                        String title = option.has("title") && option.get("title") != null ? option.get("title").getAsString() : "";
                        radio.setText(title);
                        radio.setTag(R.id.tag_fulfillment_type_config, option);
                        radio_slot_selection.addView(radio);
                    }
                }

                if (radio_slot_selection.getChildCount() > 0) {
                    RadioButton first = (RadioButton) radio_slot_selection.getChildAt(0);
                    first.setChecked(true);

                    radio_slot_selection.setVisibility(View.VISIBLE);
                }
            }
        }
    }

}
