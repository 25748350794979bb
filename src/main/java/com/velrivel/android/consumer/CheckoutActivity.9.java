package com.velrivel.android.consumer;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.fragments.scango.ScanGoCheckOutFragment;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.AnalyticsManager;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.GoogleCaptcha;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethod;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import rx.Subscription;

// This file is one section of the checkout screen class. It holds the view bindings, the
// checkout state fields, and an inner service that drives validation, order placement,
// payment setup and redirection. The members below are declared in other sections and
// are used by the code in this section:
//   private void finishActivityWithResultCode(int resultCode)
//   private void updateFireStoreValues(Object... values)
//   public void finish()
//   public void orderDetails()
//   public Order getOrder()
//   private void setOrder(Order order)
//   public void createGuestCheckoutUser(boolean enabled, OnGuestCheckoutUserCreatedListener listener)
//   public void recreateToken(OnTokenCreatedListener listener)
//   private void createInitialOrder(OnInitialOrderCreationListener listener)
//   private HashMap<String, Object> getOrderParams()
//   public void updatePostOrder(HashMap<String, Object> params, OrderUpdatedListener listener)
//   public void updateOrder(HashMap<String, Object> params, OrderUpdatedListener listener)
//   public void updateList(ListUpdatedListener listener)
//   public void updateSummaryViews()
//   private void savePaymentMethod()
//   private void applyCodes(CodeUpdatedListener listener)
//   private void refreshPayment(RefreshPaymentListener listener)
//   private void setupPayment(PaymentSetupListener listener)
//   private void validateFulfillment(ValidateListener listener)
//   private boolean hasAmountDue()
//   private void validatePayment(ValidateListener listener)
//   public void updatePaymentTypes(PaymentTypesUpdatedListener listener)
//   private void updatePaymentTypesViews()
public class CheckoutActivity extends BaseActivity
        implements
        ViewTheme,
        FisListener {

    private String storeId;

    private Subscription subscriptionCall;
    private Intent intent;
    private ShoppingList currentList;
    private CheckoutService checkoutService;

    private ServiceProviderConfigurations currency;

    private Tag selectedPaymentType;
    private PaymentMethod selectedPaymentMethod;

    private ArrayList<View> paymentFields = new ArrayList<>();
    private ArrayList<TextView> avsFields = new ArrayList<>();

    private String billing_country_code;

    private boolean guestCheckoutEnabled = false;

    private String identifierForter = "";
    private String forterMobileUID = "";

    @BindView(R.id.instructions)
    TextView instructions;

    @BindView(R.id.order_notes)
    TextView order_notes;

    /**
     * ALL THE BILLING INFORMATION
     */

    @BindView(R.id.billing_cardholder_name)
    EditText billing_cardholder_name;

    @BindView(R.id.cvv)
    EditText cvv;

    @BindView(R.id.l_billing_country)
    LinearLayout l_billing_country;

    @BindView(R.id.l_gift_card)
    LinearLayout l_gift_card;

    @BindView(R.id.l_gift_card_scv)
    LinearLayout l_gift_card_scv;

    @BindView(R.id.l_gift_card_ean)
    LinearLayout l_gift_card_ean;

    @BindView(R.id.gift_card_card_number)
    EditText gift_card_card_number;

    @BindView(R.id.gift_card_scv)
    EditText gift_card_scv;

    @BindView(R.id.gift_card_ean)
    EditText gift_card_ean;

    @BindView(R.id.month)
    TextView month;

    @BindView(R.id.year)
    TextView year;

    @BindView(R.id.l_amount)
    LinearLayout l_amount;

    @BindView(R.id.amount)
    EditText amount;

    @BindView(R.id.switch_save_payment)
    Switch savePayment;

    private final class CheckoutService {
        private WeakReference<Context> context;
        private Order order;

        public void continueOrder() {
            // An empty list has nothing to check out, so the order details are shown instead of
            // validating and creating an order.
            if (currentList != null && currentList.getItemQuantityTotal() <= 0) {
                orderDetails();
                return;
            }
            validateFulfillment(validationError -> {
                if (!DataHelper.isNullOrEmpty(validationError)) {
                    AlertDialogs.simpleErrorDialog(context.get(), validationError).show();
                    return;
                }
                // A non-null response means a guest user was created, so a token is built for it
                // before the order is created or updated. Both branches then do the same order
                // step.
                checkoutService.createGuestCheckoutUser(guestCheckoutEnabled, (response) -> {
                    if (response != null) {
                        checkoutService.recreateToken((tokenCreated) -> {
                            // With no order id yet, the order is created. Otherwise its params are
                            // posted, then the list, summary and payment types are refreshed in
                            // that order.
                            if (DataHelper.isNullOrEmpty(order.getId())) {
                                createInitialOrder(order -> {});
                            } else {
                                updatePostOrder(getOrderParams(), order -> {
                                    updateList(currentList -> {
                                        checkoutService.updateSummaryViews();
                                        checkoutService.updatePaymentTypes(() -> {
                                            checkoutService.updatePaymentTypesViews();
                                        });
                                    });
                                });
                            }
                        });
                    } else {
                        if (DataHelper.isNullOrEmpty(order.getId())) {
                            createInitialOrder(order -> {});
                        } else {
                            updatePostOrder(getOrderParams(), order -> {
                                updateList(currentList -> {
                                    checkoutService.updateSummaryViews();
                                    checkoutService.updatePaymentTypes(() -> {
                                        checkoutService.updatePaymentTypesViews();
                                    });
                                });
                            });
                        }
                    }
                });
            });
        }

        /**
         * Returns the empty string when the screen was not opened for an order edit.
         */
        private String getEditOrderType() {
            return intent != null && intent.hasExtra("editordertype")
                    ? intent.getStringExtra("editordertype") : "";
        }

        public void checkoutOrder() {
            // Steps run in a fixed order: fulfillment check, payment check, applying codes,
            // updating the order, then either placing the order directly or setting up payment.
            // Any validation error stops the flow with a dialog.
            validateFulfillment(validationError -> {
                if (!DataHelper.isNullOrEmpty(validationError)) {
                    AlertDialogs.simpleErrorDialog(context.get(), validationError).show();
                    return;
                }

                validatePayment(paymentValidationError -> {
                    if (!DataHelper.isNullOrEmpty(paymentValidationError)) {
                        AlertDialogs.simpleErrorDialog(context.get(), paymentValidationError).show();
                        return;
                    }
                    applyCodes(
                            () -> {
                                updateOrder(
                                        getOrderParams(),
                                        order -> {
                                            // Nothing is due, for example when codes or credits
                                            // cover the total, so no payment setup is needed.
                                            if (!hasAmountDue()) {
                                                placeOrder();
                                            } else {
                                                setupPayment(this::makePayment);
                                            }
                                        }
                                );
                            }
                    );
                });
            });
        }
        
        private boolean isHosted(){


            // With no payment type chosen, the payment is treated as not hosted.
            if (selectedPaymentType == null)
                return false;

            String paymentTypeId = selectedPaymentType.getIdentifier();

            return  paymentTypeId.equals(getResources().getString(R.string.moneris_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.moneris_3d_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.hosted_payeezy_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.hosted_paypal_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.hosted_vantiv_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.cx_pay_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.sbm_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.ipay88_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.hosted_fac_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.ncr_connected_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.pay_gov_identifier))
                    || paymentTypeId.equals(getResources().getString(R.string.hosted_windcave_identifier));
        }
        
        private void placeOrder() {
            // Every request method stops here once the context is gone, so no HUD or network call
            // starts after the screen is released.
            if (context.get() == null)
                return;

            String status = getResources().getString(R.string.user_placed);

            String editOrderType = getEditOrderType();

            // A mobile-shopper edit is placed directly as fulfilled. Any other non-empty edit type
            // skips the status update and only redirects, so the order keeps the status it already
            // has.
            if (editOrderType.equals("mobile_shopper")) {
                status = getResources().getString(R.string.fulfilled);
            }
            else if ( !DataHelper.isNullOrEmpty(editOrderType)){
                redirect();
                return;
            }

            HashMap<String, Object> additional_options = new HashMap<>();
            additional_options.put("store_id", order.getStoreId());
            additional_options.put("shopping_list_id", order.getShoppingListId());
            additional_options.put("status_id", status);


            if (!DataHelper.isNullOrEmpty(order_notes.getText().toString())) {
                additional_options.put("note", order_notes.getText());
            }

            if (!DataHelper.isNullOrEmpty(instructions.getText().toString())) {
                additional_options.put("fulfillment_note", instructions.getText());
            }

            hud.setLabel(getResources().getString(R.string.hud_placing_order));
            hud.show();


            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.putOrder(context.get(), order.getId(), additional_options),
                    newOrder -> {
                        Theme.hudDismiss(hud);

                        setOrder(newOrder);
                        redirect();

                    }, error -> {
                        Theme.hudDismiss(hud);


                        handleAlertDialog(error);
                    });
        }

        private void makePayment(String token) {
            if (context.get() == null)
                return;

            // Hosted providers take the payment on their own page, so no payment request is built
            // here and the order is placed directly.
            if (isHosted()){
                placeOrder();
                return;
            }
            
            String paymentTypeId = selectedPaymentType.getIdentifier();

            HashMap<String, String> params = new Params<>(context.get());
            params.put("store_id", Preferences.getUserStore(context.get()) != null ? Preferences.getUserStore(context.get()).getId() : "");
            params.put("shopping_list_id", order != null ? order.getShoppingListId() : "");

            if (savePayment.isChecked())
                params.put("save_payment", "true");

            if (!DataHelper.isNullOrEmpty(token))
                params.put("card_token", token);

            if (l_amount.getVisibility() == View.VISIBLE) {
                params.put("amount", amount.getText().toString());
            }

            // A saved payment method is submitted through the saved-checkout call and returns
            // before gift card, Forter, field, AVS and Zift parameters are added. It always sends
            // save_payment=true, whatever the switch shows.
            if (paymentTypeId.equals("saved_payment") && selectedPaymentMethod != null) {
                params.put("payment_method_id", selectedPaymentMethod.getId());
                params.put("save_payment", "true");

                // IPAY88 ONLY
                if (selectedPaymentMethod.getProviderIdentifier().equals(getResources().getString(R.string.ipay88_identifier))){
                    // The iPay88 provider needs a return path on the hosted page, even when paying
                    // with a saved method.
                    params.put("return_url", "/1/hosted.html");
                }
                savedPayment(params);
                return;
            }

            if (l_gift_card.getVisibility() == View.VISIBLE) {

                params.put("cardholder_name", "");
                // For gift cards the card number is sent as card_token, replacing any token passed
                // in; the cardholder name is sent empty.
                params.put("card_token", gift_card_card_number.getText().toString());

                if (l_gift_card_scv.getVisibility() == View.VISIBLE)
                    params.put("scv", gift_card_scv.getText().toString());

                if (l_gift_card_ean.getVisibility() == View.VISIBLE)
                    params.put("ean", gift_card_ean.getText().toString());
            }

            if (identifierForter.equals("forter")) {
                params.put("forter_mobile_uid", forterMobileUID);
            }

            // Each dynamic payment field sends its value under the identifier stored in its tag;
            // fields without an identifier are skipped. EditTexts send their text, other TextViews
            // send the value kept in a separate tag.
            for (View v : paymentFields) {
                String field_identifier = (String) v.getTag(R.id.tag_payment_field_identifier);

                if (DataHelper.isNullOrEmpty(field_identifier))
                    continue;

                if (v instanceof EditText) {
                    params.put(field_identifier, ((EditText) v).getText().toString());
                } else if (v instanceof TextView && ((TextView) v).getTag(R.id.tag_payment_field_value) != null) {
                    params.put(field_identifier, ((TextView) v).getTag(R.id.tag_payment_field_value).toString());
                }
            }

            if (avsFields.size() > 0) {
                for (TextView view : avsFields) {
                    JsonObject field = (JsonObject) view.getTag(R.id.tag_avs_field);
                    // AVS fields with no provider identifier are put under the empty key, so
                    // several such fields overwrite each other and only the last value is kept.
                    params.put(field.has("payment_provider_identifier") ? field.get("payment_provider_identifier").getAsString() : "", view.getText().toString());
                }
            }

            if (l_billing_country.getVisibility() == View.VISIBLE) {
                if (!DataHelper.isNullOrEmpty(billing_country_code)) {
                    params.put("country", billing_country_code);
                }
            }

            if (paymentTypeId.equals(getResources().getString(R.string.zift_identifier))) {
                params.put("csc", cvv.getText().toString());
                // Expiry is month followed by the last two digits of the year, e.g. month "07" and
                // year "2027" give "0727". The year text must have at least 4 characters, or
                // substring throws.
                params.put("exp_mmyy", String.format("%s%s", month.getText().toString(), year.getText().toString().substring(2, 4)));
                params.put("card_holder", billing_cardholder_name.getText().toString());
            }

            if (paymentTypeId.equals("google_pay")) {
                // Google Pay always sends the amount, even when the amount row is hidden.
                params.put("amount", amount.getText().toString());
            }

            hud.setLabel(getResources().getString(R.string.hud_setting_up_payment));
            hud.show();

            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderPayment(context.get(), order.getId(), paymentTypeId, params),
                    order -> {
                        Theme.hudDismiss(hud);
                        if (order == null || order.getOrder() == null) {
                            AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.set_up_payment_error)).show();
                            return;
                        }

                        setOrder(order.getOrder());

                        // Read after setOrder, so this is the order returned by the payment call.
                        // A null amount due falls through to refreshPayment, never to placeOrder;
                        // only an exact 0 places the order.
                        Double amountDue = CheckoutService.this.order.getAmountDueNumeric();
                        if (amountDue != null && amountDue == 0)
                            placeOrder();
                        else
                            refreshPayment(null);
                    }, error -> {
                        Theme.hudDismiss(hud);

                        // On captcha_required the call is retried with the same token after the
                        // captcha succeeds; if the captcha fails, its message is shown in a
                        // dialog.
                        if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {


                            GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                                                             @Override
                                                             public void onSuccess() {
                                                                 makePayment(token);
                                                             }

                                                             @Override
                                                             public void onFail(String errorMsg) {
                                                                 error.setErrorMessage(errorMsg);

                                                                 handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
                                                             }
                                                         }
                                    , storeId
                            );

                        } else {
                            handleAlertDialog(error);
                        }
                    });
        }

        private void savedPayment(HashMap<String, String> params) {
            if (context.get() == null)
                return;

            hud.setLabel(getResources().getString(R.string.hud_setting_up_payment));
            hud.show();


            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderSavedCheckout(context.get(), order.getId(), params),
                    order -> {
                        Theme.hudDismiss(hud);

                        // Stores this service's current order again rather than the response body,
                        // so the saved-checkout response does not replace local order state before
                        // redirect.
                        setOrder(CheckoutService.this.order);
                        redirect();
                    }, error -> {
                        Theme.hudDismiss(hud);
                        if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {


                            GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                                                             @Override
                                                             public void onSuccess() {
                                                                 // The retry reuses the same parameter map, so any
                                                                 // value added before the captcha is sent again
                                                                 // unchanged.
                                                                 savedPayment(params);
                                                             }

                                                             @Override
                                                             public void onFail(String errorMsg) {
                                                                 error.setErrorMessage(errorMsg);
                                                                 handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
                                                             }
                                                         }
                                    , storeId
                            );

                        } else {
                            handleAlertDialog(error);
                        }
                    });
        }

        private void cancelPayment(String paymentId, CancelPaymentListener listener) {
            if (context.get() == null)
                return;

            hud.setLabel("Cancelling Payment");
            hud.show();

            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.cancelOrderPayment(context.get(), order.getId(), paymentId),
                    order -> {
                        Theme.hudDismiss(hud);

                        setOrder(order.getOrder());
                        if (listener != null) {
                            listener.onPaymentCancelled();
                        }
                    }, error -> {
                        Theme.hudDismiss(hud);
                        if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {


                            GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                                                             @Override
                                                             public void onSuccess() {
                                                                 cancelPayment(paymentId, listener);
                                                             }

                                                             @Override
                                                             public void onFail(String errorMsg) {
                                                                 error.setErrorMessage(errorMsg);
                                                                 handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
                                                             }
                                                         }
                                    , storeId
                            );

                        } else {
                            handleAlertDialog(error);
                        }
                    });
        }

        private void redirect() {
            if (context.get() == null)
                return;

            hud.setLabel(getResources().getString(R.string.hud_loading_order_items));
            hud.show();

            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.getOrderItems(context.get(), order.getId()),
                    orderItems -> {
                        Theme.hudDismiss(hud);

                        // With no items nothing is tracked, but the completion step below still
                        // runs if the stream completes.
                        if (orderItems == null || orderItems.getItems() == null || orderItems.getItems().size() <= 0) {
                            return;
                        }

                        for (OrderItem orderItem : orderItems.getItems()) {
                            if (orderItem != null) {
                                AnalyticsManager.shared.trackItemPurchase(context.get(), orderItem, currency);

                            }
                        }
                    }, error -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(error);
                    }, () -> {

                        // Runs on stream completion, after the item analytics above. Clearing
                        // these preferences ends the upsell list and edit-order state for the
                        // finished checkout.
                        Preferences.deleteValue(context.get(), "velrivel.FP_PREF_UPSELL_LIST");
                        Preferences.deleteValue(context.get(), "velrivel.EDIT_ORDER");
                        AnalyticsManager.shared.trackFinishCheckout(
                                context.get(),
                                order,
                                currentList,
                                currency);

                        // An edit flow other than scan-and-go closes this screen here. Only
                        // "mobile_shopper" goes on to update Firestore and open the confirmation
                        // screen; every other edit type stops after finish().
                        if (intent != null && intent.hasExtra("editordertype") && !getEditOrderType().equals("MOBILE_SCAN_N_GO")) {
                            finish();

                            if (!getEditOrderType().equals("mobile_shopper"))
                                return;
                        }

                        updateFireStoreValues("Status", ScanGoCheckOutFragment.FirebaseOrderStatus.Closed.name(), "PaymentSource", ScanGoCheckOutFragment.PAYMENT_SOURCE.Mobile);

                        // Assumes intent is non-null here; the earlier null check only guards the
                        // edit-order branch.
                        ShoppingList list_id = intent.getParcelableExtra("list");
                        Intent orderConfirmationIntent = new Intent(context.get(), OrderConfirmationActivity.class);
                        orderConfirmationIntent.putExtra("velrivel.guest.checkout.enabled", guestCheckoutEnabled);
                        orderConfirmationIntent.putExtra("order", order);
                        orderConfirmationIntent.putExtra("list", currentList);
                        orderConfirmationIntent.putExtra("list_id", list_id);

                        String orderType = getEditOrderType();
                        // Only scan-and-go is passed on to the confirmation screen; every other
                        // edit type, including "mobile_shopper", is sent as an empty string.
                        orderConfirmationIntent.putExtra("editordertype", orderType.equals("MOBILE_SCAN_N_GO") ? "MOBILE_SCAN_N_GO" : "");

                        startActivity(orderConfirmationIntent);
                        finishActivityWithResultCode(RESULT_OK);
                    });
        }

        public void confirmPayment() {
            if (context.get() == null)
                return;

            // Any request still running is cancelled first, so its callback cannot change the
            // order while the payment is being confirmed.
            if (subscriptionCall != null)
                subscriptionCall.unsubscribe();

            hud.setLabel(getResources().getString(R.string.hud_confirming_payment_authorization));
            hud.show();
            if (selectedPaymentType != null) {
                // For the NCR connected provider with saving switched on, the flow continues in
                // savePaymentMethod and the order is not fetched here; the progress HUD shown
                // above is left to that path.
                if (!DataHelper.isNullOrEmpty(selectedPaymentType.getIdentifier()) && selectedPaymentType.getIdentifier().equals(getString(R.string.ncr_connected_identifier)) && savePayment != null) {
                    if (savePayment.isChecked()) {
                        savePaymentMethod();
                        return;
                    }
                }
            }


            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.getOrderById(context.get(), checkoutService.order.getId()),
                    order -> {
                        Theme.hudDismiss(hud);
                        if (order == null) {
                            AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.set_up_payment_error)).show();
                            return;
                        }

                        setOrder(order);
                        // Places the order once no payment is needed; otherwise the payment state
                        // is refreshed for another attempt.
                        if (!order.isPaymentNeeded())
                            placeOrder();
                        else
                            refreshPayment(null);
                    }, error -> {
                        Theme.hudDismiss(hud);
                        handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                    });
        }
    }

    /**
     * Callback run after a payment has been cancelled and the order state updated.
     */
    private interface CancelPaymentListener {
        void onPaymentCancelled();
    }
}
