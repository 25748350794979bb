package com.velrivel.android.consumer;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.fragments.scango.ScanGoCheckOutFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.GooglePayUtil;
import com.velrivel.android.consumer.helper.events.IntentEvent;
import com.velrivel.android.consumer.helper.events.ScanGoEvent;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.utils.CloudFirestoreManager;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.material.button.MaterialButton;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;
import java.util.HashMap;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checkout screen with order and user details, shipment rates for order and action to place the order
 *
 * Implements {@link ViewTheme} for view prepareViewTheme
 */
public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

    @BindView(R.id.referral_code) EditText referralCode;
    @BindView(R.id.l_full_name) LinearLayout l_full_name;
    @BindView(R.id.l_phone) LinearLayout l_phone;
    @BindView(R.id.step_one) TextView step_one;
    @BindView(R.id.step_information) TextView step_information;
    @BindView(R.id.step_review_order) TextView step_review_order;
    @BindView(R.id.step_summary) TextView step_summary;
    @BindView(R.id.step_shipments_rates_number) TextView step_shipments;

    @BindView(R.id.l_fulfillment_type) LinearLayout l_fulfillment_type;
    @BindView(R.id.l_information) LinearLayout l_information;
    @BindView(R.id.l_instructions) LinearLayout l_instructions;
    @BindView(R.id.l_order_notes) LinearLayout l_order_notes;
    @BindView(R.id.l_review) LinearLayout l_review;
    @BindView(R.id.btn_continue) Button btn_continue;

    @BindView(R.id.full_name) EditText full_name;
    @BindView(R.id.email) EditText email;
    @BindView(R.id.phone_country_code) TextView phoneCountryCode;
    @BindView(R.id.phone) EditText phone;
    @BindView(R.id.address1) EditText address1;
    @BindView(R.id.address2) EditText address2;
    @BindView(R.id.city) EditText city;
    @BindView(R.id.state) EditText state;
    @BindView(R.id.zipcode) EditText zipcode;
    @BindView(R.id.safe_place) Switch safe_place;
    @BindView(R.id.promo_code) EditText promoCode;
    @BindView(R.id.radio_fulfillment_types) RadioGroup radio_fulfillment_types;
    @BindView(R.id.radio_slot_selection) RadioGroup radio_slot_selection;
    @BindView(R.id.radio_shipments_rates) RadioGroup radio_shipments_rates;
    @BindView(R.id.btn_apply_promotion) Button btn_apply_promotion;
    @BindView(R.id.btn_apply_referral) Button btn_apply_referral;
    @BindView(R.id.email_required) TextView email_required;

    @BindView(R.id.store) LinearLayout l_store; //Mobile Scanner and Go
    @BindView(R.id.store_name) TextView store_name;
    @BindView(R.id.store_name_mobileShopper) TextView store_name_mobileShopper;

    @BindView(R.id.store_address) TextView store_address;
    @BindView(R.id.store_address_1) TextView store_address_1;
    @BindView(R.id.store_city) TextView store_city;
    @BindView(R.id.store_state) TextView store_state;
    @BindView(R.id.store_zip) TextView store_zip;

    @BindView(R.id.slots) AppCompatTextView slots;
    @BindView(R.id.slotsBtn) AppCompatButton slotsBtn;
    @BindView(R.id.radio_payment_types) RadioGroup radio_payment_types;

    @BindView(R.id.card_number) EditText cardNumber;
    @BindView(R.id.cardscannerbtnpay) ImageView cardScannerBtnPay;
    @BindView(R.id.cvv) EditText cvv;
    @BindView(R.id.card_holder_name) EditText cardHolderName;
    @BindView(R.id.cc_zipcode) EditText cc_zipcode;
    @BindView(R.id.btn_place_order) Button btn_place_order;
    @BindView(R.id.address_book) MaterialButton address_book;
    @BindView(R.id.bagging_type) TextView baggingTypesSelect;

    //Acculynk
    @BindView(R.id.amount) EditText amount;
    @BindView(R.id.acculynk_card_number) EditText acculynk_card_number;
    @BindView(R.id.btn_apply_payment) Button btn_apply_payment;
    @BindView(R.id.btn_view_balance) Button btn_view_balance;
    @BindView(R.id.btn_view_balance_gift_card) Button btn_view_balance_gift_card;

    @BindView(R.id.billing_first_name) EditText billing_first_name;
    @BindView(R.id.billing_last_name) EditText billing_last_name;
    @BindView(R.id.billing_cardholder_first_name) EditText billing_cardholder_first_name;
    @BindView(R.id.billing_cardholder_last_name) EditText billing_cardholder_last_name;
    @BindView(R.id.billing_cardholder_name) EditText billing_cardholder_name;
    @BindView(R.id.billing_address_1) EditText billing_address_1;
    @BindView(R.id.billing_address_2) EditText billing_address_2;
    @BindView(R.id.billing_city) EditText billing_city;
    @BindView(R.id.billing_state) EditText billing_state;
    @BindView(R.id.billing_postal_code) EditText billing_postal_code;
    @BindView(R.id.billing_phone) EditText billing_phone;

    @BindView(R.id.billing_address_intro) TextView billingAddressIntro;

    //Checkout service
    private CheckoutService checkoutService;

    private Store store;

    @Override
    public void prepareViewTheme() {

        // Without a store nothing is themed and no listeners are attached, so the radio groups,
        // focus changes and promo actions stay inert.
        if(this.store == null){
            return;
        }
        //Buttons
        btn_continue.setBackgroundColor(Theme.primaryColor);
        btn_place_order.setBackgroundColor(Theme.primaryColor);
        btn_apply_payment.setBackgroundColor(Theme.primaryColor);
        btn_view_balance.setBackgroundColor(Theme.primaryColor);
        btn_view_balance_gift_card.setBackgroundColor(Theme.primaryColor);
        btn_apply_referral.setBackgroundColor(Theme.primaryColor);
        btn_apply_promotion.setBackgroundColor(Theme.primaryColor);

        //TextViews
        slots.setTextColor(Theme.primaryColor);
        baggingTypesSelect.setTextColor(Theme.primaryColor);
        address_book.setTextColor(Theme.primaryColor);

        //Step numbers
        step_one.setBackgroundTintList(ColorStateList.valueOf(Theme.primaryColor));
        step_information.setBackgroundTintList(ColorStateList.valueOf(Theme.primaryColor));
        step_review_order.setBackgroundTintList(ColorStateList.valueOf(Theme.primaryColor));
        step_summary.setBackgroundTintList(ColorStateList.valueOf(Theme.primaryColor));
        step_shipments.setBackgroundTintList(ColorStateList.valueOf(Theme.primaryColor));

        //Labels
        slots.setTextColor(Theme.grayDarkerColor);
        slotsBtn.setBackgroundColor(Theme.primaryColor);
        baggingTypesSelect.setTextColor(Theme.grayDarkerColor);

        // Set the radio group change listener for fulfillment type
        this.radio_fulfillment_types.setOnCheckedChangeListener(this.checkoutService::onFulfillmentTypeChanged);

        // Set the radio group change listener for payment types
        this.radio_payment_types.setOnCheckedChangeListener(this.checkoutService::onPaymentTypeChanged);

        // Set the radio group change listener for slot selection
        this.radio_slot_selection.setOnCheckedChangeListener(this.checkoutService::onSlotSelectionChanged);

        // Set the radio group change listener for shipment types
        this.radio_shipments_rates.setOnCheckedChangeListener(this.checkoutService::onShipmentsRatesChanged);

        //Set the Safe Delivery color
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{-android.R.attr.state_enabled},
                new int[]{}
        };
        // Colors pair with the states above by position: checked uses the primary color, disabled
        // and every other state use gray. The empty state set matches anything, so it must stay
        // last.
        int[] colors = new int[]{
                Theme.primaryColor,
                Theme.grayColor,
                Theme.grayColor
        };
        ColorStateList colorStateList = new ColorStateList(states, colors);
        this.safe_place.setThumbTintList(colorStateList);
        this.safe_place.setTrackTintList(colorStateList);

        // Order - UI Set the on focus change listener to detect changes in the order information
        View.OnFocusChangeListener onOrderFocusChange = (v, hasFocus) -> {
            // The order is updated only when a field loses focus, not on every keystroke; the
            // result of the update is ignored.
            if (!hasFocus) {
                // Update order with current information
                this.checkoutService.createOrderIfNeeded(order -> {});
            }
        };

        // Order - UI Set the on focus change listener to detect changes in the address information
        View.OnFocusChangeListener onAddressFocusChange = (v, hasFocus) -> {
            // If fulfillment types are shown, only a drop ship refreshes the shipping rates
            if (!hasFocus && this.radio_fulfillment_types != null && this.radio_fulfillment_types.getChildCount() > 0) {

                // The checked id is resolved to a child index so that a missing selection (id -1)
                // or an id not among the children yields index -1 and no type is read.
                int selectedId = this.radio_fulfillment_types.getCheckedRadioButtonId();
                View radioButton = this.radio_fulfillment_types.findViewById(selectedId);
                int selectedIndex = this.radio_fulfillment_types.indexOfChild(radioButton);
                RadioButton selectedType = null;
                if(selectedIndex >= 0){
                    selectedType = (RadioButton) this.radio_fulfillment_types.getChildAt(selectedIndex);
                }

                if (selectedType != null) {
                    Tag tag = (Tag)selectedType.getTag(R.id.tag_fulfillment_type);

                    // Rates depend on the delivery address only for drop ship, so other
                    // fulfillment types leave the order untouched when an address field loses
                    // focus.
                    if (tag != null && tag.getIdentifier().equals(getResources().getString(R.string.actual_drop_ship_identifier))) {
                        // Collect user address and update order
                        this.checkoutService.updateShippingRates(tag, () -> {
                            // Fulfillment views are refreshed before the summary, which is updated
                            // only once those views are done.
                            this.checkoutService.updateFulfillmentTypeViews(() -> this.checkoutService.updateSummaryViews());
                        });
                    }
                }
                // Returning here skips the generic order update, so with fulfillment types shown
                // an address change never calls createOrderIfNeeded; only a drop ship refreshes
                // rates.
                return;
            }
            // Reached only when no fulfillment types are shown, so the address change is saved
            // through the plain order update.
            if (!hasFocus) {
                this.checkoutService.createOrderIfNeeded(order -> {});
            }
        };

        // Set the listener changes for information information and reloading the order based on information
        this.full_name.setOnFocusChangeListener(onOrderFocusChange);
        this.email.setOnFocusChangeListener(onOrderFocusChange);
        this.phoneCountryCode.setOnFocusChangeListener(onOrderFocusChange);
        this.phone.setOnFocusChangeListener(onOrderFocusChange);

        // Set the listener changes for address information and reloading the order based on address
        this.address1.setOnFocusChangeListener(onAddressFocusChange);
        this.address2.setOnFocusChangeListener(onAddressFocusChange);
        this.city.setOnFocusChangeListener(onAddressFocusChange);
        this.state.setOnFocusChangeListener(onAddressFocusChange);
        this.zipcode.setOnFocusChangeListener(onAddressFocusChange);

        // Promo code
        this.promoCode.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Apply the promotion
                this.applyPromotion();
                return true;
            }
            return false;
        });

        //Referral code
        this.referralCode.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Apply the referral
                this.applyReferral();
                return true;
            }
            return false;
        });

        // Safe place toggle has no action
        this.safe_place.setOnCheckedChangeListener((v,hasFocus) -> {
        });

        this.billingAddressIntro.setTextColor(getResources().getColor(R.color.colorWarning));
        // Scan and go theming hides the fulfillment and information sections after the common
        // theming has been applied.
        this.prepareScanNGoTheme();
        this.showClearTextButton();
    }

    private void showClearTextButton() {

        DataHelper.clearTextOfCheckOutInformation(this, this.full_name, null);
        DataHelper.clearTextOfCheckOutInformation(this, this.phone, null);
        DataHelper.clearTextOfCheckOutInformation(this, this.email, null);

        DataHelper.clearTextOfCheckOutInformation(this, this.address1, null);
        DataHelper.clearTextOfCheckOutInformation(this, this.address2, null);

        DataHelper.clearTextOfCheckOutInformation(this, this.city, null);
        DataHelper.clearTextOfCheckOutInformation(this, this.state, null);

        DataHelper.clearTextOfCheckOutInformation(this, this.zipcode, null);
        DataHelper.clearTextOfCheckOutInformation(this, this.promoCode, null);
        DataHelper.clearTextOfCheckOutInformation(this, this.referralCode, null);

        //Payment Method
        DataHelper.clearTextOfCheckOutInformation(this, cardNumber, cardScannerBtnPay);
        DataHelper.clearTextOfCheckOutInformation(this, cvv, null);
        DataHelper.clearTextOfCheckOutInformation(this, cardHolderName, null);
        DataHelper.clearTextOfCheckOutInformation(this, cc_zipcode, null);

        //Billing address
        DataHelper.clearTextOfCheckOutInformation(this, billing_first_name, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_last_name, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_cardholder_name, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_cardholder_first_name, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_cardholder_last_name, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_address_1, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_address_2, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_city, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_state, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_postal_code, null);
        DataHelper.clearTextOfCheckOutInformation(this, billing_phone, null);

        //Acculynk
        DataHelper.clearTextOfCheckOutInformation(this, amount, null);
        DataHelper.clearTextOfCheckOutInformation(this, acculynk_card_number, null);
    }

    private void prepareScanNGoTheme(){
        // Only the scan and go order type changes the layout; every other type keeps the default
        // sections.
        if (!this.checkoutService.getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
            return;
        }
        this.l_fulfillment_type.setVisibility(View.GONE);
        this.l_information.setVisibility(View.GONE);
        this.btn_continue.setVisibility(View.GONE);
        this.store_name.setVisibility(View.GONE);
        this.l_store.setVisibility(View.VISIBLE);
        this.storeView();
    }

    /**
     * Each store line is shown only when its value is non-empty, so a missing part leaves its view
     * hidden rather than blank. City and state carry their own trailing separators, giving for
     * example "Springfield, " then "IL " then the postal code.
     */
    private void storeView(){
        // Store name label text
        if (!DataHelper.isNullOrEmpty(store.getName())) {
            this.store_name_mobileShopper.setVisibility(View.VISIBLE);
            this.store_name_mobileShopper.setText(store.getName());
        }

        // Street address lines
        if(!DataHelper.isNullOrEmpty(store.getAddress0())){
            this.store_address.setVisibility(View.VISIBLE);
            this.store_address.setText(store.getAddress0());
        }
        if(!DataHelper.isNullOrEmpty(store.getAddress1())){
            this.store_address_1.setVisibility(View.VISIBLE);
            this.store_address_1.setText(store.getAddress1());
        }

        // City.
        if(!DataHelper.isNullOrEmpty(store.getCity())){
            this.store_city.setVisibility(View.VISIBLE);
            this.store_city.setText(String.format("%s, ",store.getCity()));
        }

        // State.
        if (!DataHelper.isNullOrEmpty(store.getState())) {
            this.store_state.setVisibility(View.VISIBLE);
            this.store_state.setText(String.format("%s ",store.getState()));
        }

        // Postal code.
        if(!DataHelper.isNullOrEmpty(store.getPostalCode())){
            this.store_zip.setVisibility(View.VISIBLE);
            this.store_zip.setText(store.getPostalCode());
        }
    }

    /**
     * The mobile_shopper mode hides every step but information, payment and summary, and renumbers
     * them 1 to 3; any other type leaves the layout unchanged.
     */
    private void prepareMode(){
        String type = this.checkoutService.getEditOrderType();
        switch (type){
            case "mobile_shopper":
                this.store_name.setVisibility(View.GONE);
                this.l_fulfillment_type.setVisibility(View.GONE);
                this.l_information.setVisibility(View.VISIBLE);
                this.l_full_name.setVisibility(View.GONE);
                this.l_phone.setVisibility(View.GONE);
                this.email_required.setVisibility(View.GONE);
                this.l_slots.setVisibility(View.GONE);
                this.l_instructions.setVisibility(View.GONE);
                this.l_order_notes.setVisibility(View.GONE);
                this.l_shipping_rates.setVisibility(View.GONE);
                this.l_review.setVisibility(View.GONE);

                this.step_information.setText("1");
                this.step_payment.setText("2");
                this.step_summary.setText("3");
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is checked first because the bus rejects a second registration of the same
        // subscriber, and both onStart and onResume try to register.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private void setDefaultPaymentForScanAndGo() {
        // A default is chosen only for scan and go when the user has not picked a payment type
        // yet; the first listed type is checked.
        if(this.checkoutService.getEditOrderType().equals("MOBILE_SCAN_N_GO") && selectedPaymentType == null ){
            if(this.radio_payment_types != null && this.radio_payment_types.getChildCount() > 0) {
                ((RadioButton) this.radio_payment_types.getChildAt(0)).setChecked(true);
            }
        }
    }

    @OnClick(R.id.store_details_link)
    public void storeDetails(){
        Intent i = new Intent(this, StoreDetailActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.address_book)
    public void viewAddressBook(){
        this.intent = new Intent(this, AddressActivity.class);
        // This button passes the negated flag, while the selected address link passes it as is, so
        // the two open the address list in opposite modes. Both share request code 9.
        this.intent.putExtra("velrivel.com.user.addresses", !this.isSelectableAddress);
        startActivityForResult(this.intent, 9);
    }

    @OnClick(R.id.address_selected)
    public void viewAddressSelectedBook(){
        this.intent = new Intent(this, AddressActivity.class);
        this.intent.putExtra("velrivel.com.user.addresses", this.isSelectableAddress);
        startActivityForResult(this.intent, 9);
    }

    @OnClick(R.id.address_warning_message)
    public void onAddressWarningMessageClick(){
        deepLinkHandler(this.checkoutService.addressWarningURL);
    }

    private void deepLinkHandler(String addressWarningURL) {
        // Empty or null links are ignored so no navigation event is posted.
        if(!DataHelper.isNullOrEmpty(addressWarningURL)) {
            EventBus.getDefault().post(new IntentEvent(addressWarningURL));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ph, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation cancels the checkout
                this.performCancelAction(null);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.google_pay_button)
    public void googlePay() {
        this.requestPayment();
    }

    @Override
    public void onBackPressed() {
        // Cancel the checkout, then continue with the default back handling
        this.performCancelAction(order -> {
            // The default back handling runs only after a scan and go cancel has succeeded on the
            // server; for other order types the activity finishes with RESULT_CANCELED and this
            // listener is never called.
            super.onBackPressed();
        });
    }

    private void performCancelAction(OrderUpdatedListener listener){
        if(this.checkoutService.getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
            this.scanNGoOnCancel(listener);
        } else{
            this.finishActivityWithResultCode(RESULT_CANCELED);
        }
    }

    private void finishActivityWithResultCode(int resultCode){
        setResult(resultCode, new Intent());
        super.finish();
    }

    private void updateFireStoreValues(Object... args){
        // Only when Firebase is enabled and EMDK is not available
        if(!isFirebaseEnabled || DataHelper.isEMDKAvailable()) return;
        this.cloudFirestoreManager = CloudFirestoreManager.newInstance(this);
        if(this.cloudFirestoreManager == null){
            Log.d("CheckoutActivity","updateFireStoreValues - Unable to update firestore ticket!!");
            return;
        }

        // Update the ticket document with the given values
        this.cloudFirestoreManager.updateDoc(args);
    }

    public void requestPayment() {
        // Disables the button to prevent multiple clicks.
        payButton.setClickable(false);

        // Both the gateway name and its configuration object must be present in the payment type
        // config before a request is built.
        if(!selectedPaymentType.getConfig().has("gateway")
                || !selectedPaymentType.getConfig().has("gateway_obj")){
            return;
        }

        String gateway = selectedPaymentType.getConfig().get("gateway").getAsString();

        JsonObject config = selectedPaymentType.getConfig().get("gateway_obj").getAsJsonObject();

        // An empty gateway name stops the request before any Google Pay call.
        if(DataHelper.isNullOrEmpty(gateway))
            return;

        // The amount is taken as the raw text of the amount field, with the default country and
        // the currency's code.
        JSONObject paymentDataRequestJson = GooglePayUtil.INSTANCE.getPaymentDataRequest(
                this.amount.getText().toString(),gateway,config,this.defaultCountryCode, DataHelper.getCurrencyCode(currency));

        if(paymentDataRequestJson == null){
            return;
        }

        PaymentDataRequest request =
                PaymentDataRequest.fromJson(paymentDataRequestJson.toString());

        if (request != null) {
            // The result comes back to the activity with request code 11.
            AutoResolveHelper.resolveTask(
                    paymentsClient.loadPaymentData(request), this, 11);
        }
    }

    private void scanNGoOnCancel(OrderUpdatedListener listener){
        // The Firestore ticket is reset before the server call, so it shows Reset even if the
        // hosted payment request then fails.
        this.updateFireStoreValues("Status", ScanGoCheckOutFragment.FirebaseOrderStatus.Reset.name());

        HashMap query = new HashMap<>();
        query.put("store_id",this.checkoutService.getOrder().getStoreId());

        // The order is switched to pay in person for its store; only on success does the activity
        // finish with RESULT_CANCELED and the listener get the order.
        VelrivelService.service(VelrivelServiceOrders.postOrderHostedPayment(this, this.checkoutService.getOrder().getId(), this.PAY_IN_PERSON, query), body -> {
            Theme.hudDismiss(this.hud);
            this.finishActivityWithResultCode(RESULT_CANCELED);
            if (listener != null) {
                listener.onOrderUpdated(this.checkoutService.getOrder());
            }
        }, e -> {
            // On failure the activity stays open and the error is shown in a dialog; the listener
            // is not called.
            Theme.hudDismiss(this.hud);
            handleAlertDialog(AlertDialogs.throwableToResponseError(e));
        });
    }

    @Subscribe
    public void onEvent(ScanGoEvent event) {
        scanNGoOnCancel(null);
    }

    private void handlePaymentSuccess(PaymentData paymentData) {
        String paymentInfo = paymentData.toJson();

        if (paymentInfo == null) {
            return;
        }
        try {
            // The Google Pay token is nested as a JSON string at
            // paymentMethodData.tokenizationData.token, so it is parsed a second time below.
            JSONObject paymentMethodData = new JSONObject(paymentInfo).getJSONObject("paymentMethodData");
            String token =
                    paymentMethodData.getJSONObject("tokenizationData").getString("token");
            // A token that is not valid JSON is only logged, and no payment is applied.
            try {
                googleToken = new JSONObject(token);
                checkoutService.applyPayment();

            } catch (JSONException e) {
                Log.d("Error", e.toString());
            }
        } catch (JSONException e) {
            // A payment response without the expected structure ends in an unchecked exception
            // rather than a silent return.
            throw new RuntimeException("The selected garment cannot be parsed from the list of elements");
        }

    }
}
