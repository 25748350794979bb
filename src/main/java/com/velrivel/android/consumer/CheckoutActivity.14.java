package com.velrivel.android.consumer;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethods;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.Referral;
import com.velrivel.android.consumer.utils.AppConstants;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import rx.Subscription;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

    private ShoppingList currentList;

    private String storeId;

    /**
     * Payment type identifier that removePayInPersonPaymentTypeIfScanNGoMode compares against each
     * tag's getIdentifier().
     */
    private String PAY_IN_PERSON = "in_person";

    @BindView(R.id.address1)
    EditText address1;
    @BindView(R.id.address1_label)
    TextView address1_label;
    @BindView(R.id.city)
    EditText city;
    @BindView(R.id.city_label)
    TextView city_label;
    @BindView(R.id.state)
    EditText state;
    @BindView(R.id.state_label)
    TextView state_label;
    @BindView(R.id.zipcode)
    EditText zipcode;
    @BindView(R.id.zipcode_label)
    TextView zipcode_label;
    @BindView(R.id.phone)
    EditText phone;

    private PaymentMethods paymentMethods;

    @BindView(R.id.payment_method)
    TextView paymentMethod;

    @BindView(R.id.radio_fulfillment_types)
    RadioGroup radio_fulfillment_types;
    @BindView(R.id.radio_payment_types)
    RadioGroup radio_payment_types;
    @BindView(R.id.l_address1)
    LinearLayout l_address1;
    @BindView(R.id.l_state)
    LinearLayout l_state;
    @BindView(R.id.l_city)
    LinearLayout l_city;
    @BindView(R.id.l_zipcode)
    LinearLayout l_zipcode;

    @BindView(R.id.l_card)
    LinearLayout l_card;
    @BindView(R.id.card_number)
    EditText cardNumber;
    @BindView(R.id.cvv)
    EditText cvv;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.year)
    TextView year;
    @BindView(R.id.l_cardholder_name)
    LinearLayout l_cardholder_name;
    @BindView(R.id.card_holder_name)
    EditText cardHolderName;
    @BindView(R.id.l_cc_zipcode)
    LinearLayout l_cc_zipcode;
    @BindView(R.id.cc_zipcode)
    EditText cc_zipcode;
    @BindView(R.id.l_payment_method)
    LinearLayout l_payment_method;

    @BindView(R.id.l_billing_address)
    LinearLayout l_billing_address;
    @BindView(R.id.billing_first_name)
    EditText billing_first_name;
    @BindView(R.id.billing_last_name)
    EditText billing_last_name;
    @BindView(R.id.l_billing_address_1)
    LinearLayout l_billing_address_1;
    @BindView(R.id.billing_address_1)
    EditText billing_address_1;
    @BindView(R.id.l_billing_city)
    LinearLayout l_billing_city;
    @BindView(R.id.billing_city)
    EditText billing_city;
    @BindView(R.id.l_billing_state)
    LinearLayout l_billing_state;
    @BindView(R.id.billing_state)
    EditText billing_state;
    @BindView(R.id.l_billing_postal_code)
    LinearLayout l_billing_postal_code;
    @BindView(R.id.billing_postal_code)
    EditText billing_postal_code;
    @BindView(R.id.l_billing_country)
    LinearLayout l_billing_country;
    private String billing_country_code;

    @BindView(R.id.l_amount)
    LinearLayout l_amount;
    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.l_gift_card)
    LinearLayout l_gift_card;
    @BindView(R.id.gift_card_card_number)
    EditText gift_card_card_number;
    @BindView(R.id.gift_card_card_holder_name)
    EditText gift_card_card_holder_name;
    @BindView(R.id.l_acculynk)
    LinearLayout l_acculynk;
    @BindView(R.id.acculynk_card_number)
    EditText acculynk_card_number;

    private Tags allowedPaymentTypes;
    private ArrayList<View> requiredPaymentFields = new ArrayList<>();
    private ArrayList<TextView> avsFields = new ArrayList<>();

    private CheckoutService checkoutService;

    private Subscription subscriptionCall;
    private ServiceProviderConfigurations spcOrderOtherAttributes;
    private ServiceProviderConfigurations spcTaxExemptSettings;

    private Referral referral;

    /**
     * Both stay null until phoneField reads them from config, and a null bound is simply not
     * checked.
     */
    private Integer phoneNumberMaxLength, phoneNumberMinLength;

    // Validates the checkout forms and loads the payment options for the current order.
    private final class CheckoutService {

        /**
         * The context is held weakly so this helper does not keep a finished activity alive, and
         * each entry point returns early once it has been cleared.
         */
        private WeakReference<Context> context;

        private Order order;

        private void validateAddress(final ValidateListener validateListener) {

            // When the context is gone this returns without calling the listener, so callers must
            // not wait on a callback.
            if (context.get() == null) {
                return;
            }

            order.getFulfillmentTypeIdentifier();

            List<String> messages = new ArrayList<>();
            // A field is required only while its row is visible, and whitespace-only input counts
            // as empty.
            if (l_address1.getVisibility() == View.VISIBLE && (address1.getText().toString().isEmpty() || address1.getText().toString().trim().length() == 0)) {
                messages.add(address1_label.getText().toString() + " " + getResources().getString(R.string.is_required));
            }

            if (l_state.getVisibility() == View.VISIBLE && (state.getText().toString().isEmpty() || state.getText().toString().trim().length() == 0)) {
                messages.add(state_label.getText().toString() + " " + getResources().getString(R.string.is_required));
            }
            if (l_city.getVisibility() == View.VISIBLE && (city.getText().toString().isEmpty() || city.getText().toString().trim().length() == 0)) {
                messages.add(city_label.getText().toString() + " " + getResources().getString(R.string.is_required));
            }

            if (l_zipcode.getVisibility() == View.VISIBLE && (zipcode.getText().toString().isEmpty() || zipcode.getText().toString().trim().length() == 0)) {
                messages.add(zipcode_label.getText().toString() + " " + getResources().getString(R.string.is_required));
            }

            if (validateListener != null) {
                // TextUtils.join on an empty list gives "", which callers read as no errors.
                validateListener.onValidated(TextUtils.join("\n", messages));
            }

        }

        /**
         * Reads optional length bounds from a config field; a missing key leaves the earlier
         * value, or null.
         */
        private void phoneField(JsonObject field) {

            if (field.has("max_length")) {
                phoneNumberMaxLength = field.get("max_length").getAsInt();
            }
            if (field.has("min_length")) {
                phoneNumberMinLength = field.get("min_length").getAsInt();
            }
            // Every call adds another watcher to the same EditText, so repeated calls make the
            // phone check run several times per edit.
            phone.addTextChangedListener(new GenericTextWatcher(phone));
        }

        /**
         * Shows an inline error on the phone field and does not block submission by itself.
         */
        private void isValidAddressPhone(String phoneNumber) {
            String validNumber = "";

            if (!phoneNumber.equals("")) {
                // Only the characters left after removing AppConstants.regexSpecialChar are
                // counted; for example "(555) 123-4567" counts as 10 digits if that pattern
                // matches brackets, spaces and dashes.
                validNumber = phoneNumber.replaceAll(AppConstants.regexSpecialChar.pattern(), "");
            }

            // An empty number passes both checks, so a blank phone clears the error. The minimum
            // is tested before the maximum, so only one message shows at a time.
            if (phoneNumberMinLength != null && !validNumber.equals("") && validNumber.length() < phoneNumberMinLength) {
                phone.setError(String.format(Locale.getDefault(), getResources().getString(R.string.lbl_minimum_characters_warning), getResources().getString(R.string.hint_phone), phoneNumberMinLength));
                phone.requestFocus();
            } else if (phoneNumberMaxLength != null && !validNumber.equals("") && validNumber.length() > phoneNumberMaxLength) {
                phone.setError(String.format(Locale.getDefault(), getResources().getString(R.string.lbl_maximum_characters_warning), getResources().getString(R.string.hint_phone), phoneNumberMaxLength));
                phone.requestFocus();
            } else
                phone.setError(null);
        }


        /**
         * The watcher is shared by view; afterTextChanged acts only when the watched view has the
         * phone id.
         */
        private class GenericTextWatcher implements TextWatcher {
            private View view;

            private GenericTextWatcher(View view) {
                this.view = view;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                int id = view.getId();
                if (id == R.id.phone) {
                    isValidAddressPhone(text);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        }

        /**
         * A missing or empty amount due is treated as payment due, so payment fields are still
         * checked when the total is unknown.
         */
        private boolean hasAmountDue() {
            if (DataHelper.isNullOrEmpty(order.getAmountDue())) return true;
            else {
                // Only a strictly positive total needs payment; a total of 0.00 skips payment
                // validation.
                return order.getAmountDueNumeric().doubleValue() > 0.0;
            }
        }

        private String getAmountDue() {
            // The list's amount due takes priority over the order's, and "" is returned when
            // neither has one.
            if (currentList != null && !DataHelper.isNullOrEmpty(currentList.getAmountDue())) {
                return currentList.getAmountDue();
            } else if (order != null && !DataHelper.isNullOrEmpty(order.getAmountDue())) {
                return order.getAmountDue();
            } else {
                return "";
            }
        }

        private void validatePayment(final ValidateListener validateListener) {

            //NOTE: Only validate payment when the order total is > 0.
            List<String> messages = new ArrayList<>();

            // With nothing due the listener gets null instead of "", which callers should also
            // treat as success.
            if (!hasAmountDue()) {
                if (validateListener != null) {
                    validateListener.onValidated(null);
                }
                return;
            }

            // -1 is what RadioGroup returns when no button is checked.
            if (radio_payment_types.getCheckedRadioButtonId() == -1) {
                messages.add(getResources().getString(R.string.lbl_please_select_payment));
            }

            if (l_card.getVisibility() == View.VISIBLE) {

                if (cardNumber.getText().toString().trim().length() == 0) {
                    messages.add(getResources().getString(R.string.lbl_card_number) + " " + getResources().getString(R.string.is_required));
                }

                if (cvv.getText().toString().trim().length() == 0) {
                    messages.add(getResources().getString(R.string.cvv) + " " + getResources().getString(R.string.is_required));
                }

                if (month.getText().toString().trim().length() == 0) {
                    messages.add(getResources().getString(R.string.card_month) + " " + getResources().getString(R.string.is_required));
                }

                if (year.getText().toString().trim().length() == 0) {
                    messages.add(getResources().getString(R.string.card_year) + " " + getResources().getString(R.string.is_required));
                }

                if (l_cardholder_name.getVisibility() == View.VISIBLE && cardHolderName.getText().toString().trim().length() == 0) {
                    messages.add(getResources().getString(R.string.lbl_card_holder_name) + " " + getResources().getString(R.string.is_required));
                }

                if (l_cc_zipcode.getVisibility() == View.VISIBLE && cc_zipcode.getText().toString().trim().length() == 0) {
                    messages.add(getResources().getString(R.string.lbl_zip_code) + " " + getResources().getString(R.string.is_required));
                }
            }

            // The payment method label still shows its placeholder text (compared ignoring case)
            // until the user picks a method.
            if (l_payment_method.getVisibility() == View.VISIBLE && paymentMethod.getText().toString().equalsIgnoreCase(getResources().getString(R.string.lbl_payment_method))) {
                messages.add(getResources().getString(R.string.lbl_payment_method) + " " + getResources().getString(R.string.is_required));
            }

            if (requiredPaymentFields.size() > 0) {

                for (View v : requiredPaymentFields) {

                    // EditText is tested first because it is a subclass of TextView, and every
                    // other TextView falls to the second branch.
                    if (v instanceof EditText) {

                        if (DataHelper.isNullOrEmpty(((EditText) v).getText().toString().trim())) {
                            // Each empty extra field adds the same generic message, so three empty
                            // fields give three identical lines.
                            messages.add(getResources().getString(R.string.additional_field) + " " + getResources().getString(R.string.is_required));
                        }
                    } else if (v instanceof TextView) {

                        if (DataHelper.isNullOrEmpty(((TextView) v).getText().toString().trim())) {
                            messages.add(getResources().getString(R.string.additional_field) + " " + getResources().getString(R.string.is_required));
                        }

                    }
                }
            }

            // When AVS fields exist they replace the fixed billing-address checks below; the two
            // sets are never validated together.
            if (avsFields.size() > 0) {

                for (TextView v : avsFields) {

                    // Each AVS view must carry its JsonObject config under tag_avs_field. A
                    // missing is_required means optional, and a missing label gives a message that
                    // starts with a space.
                    JsonObject field = (JsonObject) v.getTag(R.id.tag_avs_field);
                    Boolean is_required = field.has("is_required") && field.get("is_required").getAsBoolean();

                    if (is_required && v.getText().toString().trim().length() == 0) {
                        String label = field.has("label") ? field.get("label").getAsString() : "";
                        messages.add(String.format("%s %s", label, getResources().getString(R.string.is_required)));
                    }
                }
            } else if (l_billing_address.getVisibility() == View.VISIBLE) {

                if (DataHelper.isNullOrEmpty(billing_first_name.getText().toString().trim())) {
                    messages.add("Billing First Name is required");
                }

                if (DataHelper.isNullOrEmpty(billing_last_name.getText().toString().trim())) {
                    messages.add("Billing Last Name is required");
                }

                if (l_billing_address_1.getVisibility() == View.VISIBLE && DataHelper.isNullOrEmpty(billing_address_1.getText().toString().trim())) {
                    messages.add("Billing Address is required");
                }

                if (l_billing_city.getVisibility() == View.VISIBLE && DataHelper.isNullOrEmpty(billing_city.getText().toString().trim())) {
                    messages.add("Billing City is required");
                }

                if (l_billing_state.getVisibility() == View.VISIBLE && DataHelper.isNullOrEmpty(billing_state.getText().toString().trim())) {
                    messages.add("Billing State is required");
                }

                if (l_billing_postal_code.getVisibility() == View.VISIBLE && DataHelper.isNullOrEmpty(billing_postal_code.getText().toString().trim())) {
                    messages.add("Billing Postal Code is required");
                }

                // The country is checked from the stored code instead of a text field, so an
                // unselected country shows as null or empty.
                if (l_billing_country.getVisibility() == View.VISIBLE && DataHelper.isNullOrEmpty(billing_country_code)) {
                    messages.add("Billing Country is required");
                }

            }

            if (l_amount.getVisibility() == View.VISIBLE && DataHelper.isNullOrEmpty(amount.getText().toString().trim())) {

                messages.add("Amount is required");
            }

            if (l_gift_card.getVisibility() == View.VISIBLE) {

                // Within the gift card block, each field is required only while that field itself
                // is visible.
                if (DataHelper.isNullOrEmpty(gift_card_card_number.getText().toString().trim()) && gift_card_card_number.getVisibility() == View.VISIBLE) {
                    messages.add("Gift Card Card Number is required");
                }

                if (DataHelper.isNullOrEmpty(gift_card_card_holder_name.getText().toString().trim()) && gift_card_card_holder_name.getVisibility() == View.VISIBLE) {
                    messages.add("Gift Card Card Holder Name is required");
                }
            }

            if (l_acculynk.getVisibility() == View.VISIBLE && DataHelper.isNullOrEmpty(acculynk_card_number.getText().toString().trim())) {
                messages.add("Card Number is required");
            }


            if (validateListener != null) {
                validateListener.onValidated(TextUtils.join("\n", messages));
            }


        }

        public void updatePaymentTypes(final PaymentTypesUpdatedListener paymentTypesUpdatedListener) {

            Context ctx = context.get();
            if (ctx == null) {
                return;
            }

            // Without an order id no request is sent, the HUD is not shown, and the listener is
            // never called.
            Order order = checkoutService.getOrder();
            if (DataHelper.isNullOrEmpty(order.getId())) {
                return;
            }

            Map<String, String> queryMap = new HashMap<>();
            queryMap.put("order_id", order.getId());

            Map<String, String> other = new HashMap<>();
            other.put("service_provider_type", "order_other_attribute");
            other.put("service_provider", "gratuity");

            if (!DataHelper.isNullOrEmpty(order.getStoreId())) {
                other.put("store_id", (order.getStoreId()));
            }

            // With nothing checked, findViewById(-1) and indexOfChild yield no button, and
            // fulfillment_type_id is left out of the query.
            int radioButtonID = radio_fulfillment_types.getCheckedRadioButtonId();

            View radioButton = radio_fulfillment_types.findViewById(radioButtonID);
            int rIndex = radio_fulfillment_types.indexOfChild(radioButton);
            RadioButton selectedRadioButton = null;
            if (rIndex >= 0) {
                selectedRadioButton = (RadioButton) radio_fulfillment_types.getChildAt(rIndex);
            }

            if (selectedRadioButton != null) {
                // Fulfillment radio buttons must carry a Tag under tag_fulfillment_type, or this
                // cast fails.
                Tag selectedTag = (Tag) selectedRadioButton.getTag(R.id.tag_fulfillment_type);
                other.put("fulfillment_type_id", selectedTag.getId());
            }

            hud.setLabel(getResources().getString(R.string.hud_getting_payment_types));
            hud.show();

            // The five requests are zipped, so the success callback runs once after all succeed,
            // with object1 to object5 in argument order. Any single failure goes to the error
            // callback instead.
            subscriptionCall = NetworkRequest.asyncZipTaskForFive(
                    VelrivelServiceStores.getTags(
                            ctx,
                            storeId,
                            "payment_type",
                            queryMap
                    ),
                    VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(
                            ctx,
                            other
                    ),
                    VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(
                            ctx,
                            "tax",
                            "tax_exempt_setting",
                            null, order.getStoreId()

                    ),

                    VelrivelServiceUsers.getReferral(
                            ctx
                    ),
                    VelrivelServiceUsers.getPaymentMethods(ctx, order.getStoreId()),

                    response -> {

                        // The HUD is dismissed on both the success and the error path before
                        // anything else runs.
                        Theme.hudDismiss(hud);

                        allowedPaymentTypes = response.object1;

                        // The in-person removal happens before the emptiness check, so a
                        // scan-and-go order whose only payment type is in-person ends the
                        // activity.
                        removePayInPersonPaymentTypeIfScanNGoMode();

                        if (getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
                            if (allowedPaymentTypes == null || allowedPaymentTypes.getItems() == null || allowedPaymentTypes.getItems().size() <= 0) {
                                // Returning here skips storing the other four results and never
                                // calls the listener.
                                finishActivityWithMessage("Unable to proceed with Payments", "Payment methods are not available!!");
                                return;
                            }

                        }


                        spcOrderOtherAttributes = response.object2;
                        spcTaxExemptSettings = response.object3;
                        referral = response.object4;
                        paymentMethods = response.object5;
                        // This runs after paymentMethods is assigned, since it depends on the
                        // saved methods just loaded.
                        addSavedPaymentIfNeeded();

                        if (paymentTypesUpdatedListener != null) {
                            paymentTypesUpdatedListener.onPaymenTypesUpdated();
                        }

                    },

                    e -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(e));
                    });

        }


        private void removePayInPersonPaymentTypeIfScanNGoMode() {
            if (!getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
                return;
            }
            // tags and allowedPaymentTypes refer to the same object, so the removal changes the
            // response list in place.
            Tags tags = allowedPaymentTypes;

            // A null type list or null items leave nothing to filter.
            if (allowedPaymentTypes == null || allowedPaymentTypes.getItems() == null) {
                return;
            }

            // Only the first in-person entry is removed. Breaking right after remove(i) avoids
            // reading the shifted indexes.
            for (int i = 0; i < allowedPaymentTypes.getItems().size(); i++) {
                if (allowedPaymentTypes.getItems().get(i).getIdentifier().equals(PAY_IN_PERSON)) {
                    tags.getItems().remove(i);
                    break;
                }
            }


            allowedPaymentTypes = tags;
        }

        private void finishActivityWithMessage(String title, String message) {
            AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutActivity.this);
            // The dialog cannot be dismissed by back or an outside tap, so the activity closes
            // only through OK.
            builder.setTitle(title)
                    .setMessage(message)
                    .setCancelable(false);


            builder.setNegativeButton(getResources().getString(R.string.ok), (dialog, which) -> {
                dialog.cancel();
                finish();
            });
            builder.show();
        }

    }

    /**
     * null or "" means validation passed; otherwise the string holds one message per line.
     */
    private interface ValidateListener {
        void onValidated(String error);
    }

    private interface PaymentTypesUpdatedListener {
        void onPaymenTypesUpdated();
    }
}
