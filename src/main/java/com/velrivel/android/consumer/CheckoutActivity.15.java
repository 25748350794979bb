package com.velrivel.android.consumer;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.PromotionProximity;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethod;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethods;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import rx.Subscription;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

    private Intent intent;
    private CheckoutService checkoutService;

    @BindView(R.id.amount_remaining_balance) TextView amount_remaining_balance;
    @BindView(R.id.promotion) LinearLayout promotion;
    @BindView(R.id.promotionProgress) ProgressBar promotionProgress;
    @BindView(R.id.promotionText) MaterialTextView promotionText;
    @BindView(R.id.l_authorized) LinearLayout l_authorized;
    @BindView(R.id.l_authorized_payments) LinearLayout l_authorized_payments;
    @BindView(R.id.amount) EditText amount;
    @BindView(R.id.remaining_balance) MaterialCardView remaining_balance;
    @BindView(R.id.remaining_balance_txt) MaterialTextView remaining_balance_txt;
    @BindView(R.id.btn_place_order) Button btn_place_order;
    @BindView(R.id.payment_method) TextView paymentMethod;
    @BindView(R.id.google_pay_payment_button) View payButton;

    private Tag selectedPaymentType;
    private PaymentMethod selectedPaymentMethod;
    private Subscription subscriptionCall;
    private Tags allowedPaymentTypes;
    private PaymentMethods paymentMethods;
    private ShoppingList currentList;
    private String PAY_IN_PERSON = "in_person";
    private ArrayList<View> paymentFields = new ArrayList<>();
    private ArrayList<View> requiredPaymentFields = new ArrayList<>();

    private final class CheckoutService {

        private Order order;
        private WeakReference<Context> context;

        private void addSavedPaymentIfNeeded(){
            if(allowedPaymentTypes == null || allowedPaymentTypes.getItems() == null){return;}

            // Scan & go checkouts get the saved-payment option even with no stored payment
            // methods; other orders need at least one saved method.
            if(getEditOrderType().equals("MOBILE_SCAN_N_GO") || (paymentMethods != null && paymentMethods.getItems() != null && paymentMethods.getItems().size() != 0)){
                for (Tag paymentType: allowedPaymentTypes.getItems()){

                    JsonObject typeJson = paymentType.getJson();
                    if(typeJson.has("config")){
                        JsonObject config = typeJson.getAsJsonObject("config");
                        // Only the first payment type whose config allows saved payment adds the
                        // entry, so the list holds at most one such entry per call. Calling this
                        // again on the same list adds another copy.
                        if(config.has("allow_saved_payment") && config.get("allow_saved_payment").getAsBoolean()){
                            Tag savedPayment = new Tag();
                            savedPayment.setIdentifier(getResources().getString(R.string.saved_payment_identifier));
                            savedPayment.setName(getResources().getString(R.string.lbl_pay_online_saved_payment));
                            // A sequence of -1 places this entry before types with non-negative
                            // sequences wherever the list is ordered by sequence.
                            savedPayment.setSequence(-1);
                            allowedPaymentTypes.getItems().add(savedPayment);
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Resets every payment-related choice before applying the new type, so fields and the
         * chosen method from a previous type never carry over. A null type is treated as an empty
         * identifier and falls through to the default button label.
         */
        public void updatePaymentType(Tag newValue, PaymentTypeUpdatedListener don){

            selectedPaymentType = newValue;
            selectedPaymentMethod = null;
            paymentMethod.setText(getResources().getString(R.string.lbl_payment_method));
            paymentMethod.setTextColor(Theme.grayDarkColor);
            paymentFields = new ArrayList<>();
            requiredPaymentFields = new ArrayList<>();
            btn_place_order.setVisibility(View.VISIBLE);
            btn_place_order.setEnabled(true);
            payButton.setVisibility(View.GONE);

            String type = "";
            if(newValue != null){
                type = newValue.getIdentifier();
            }

            // All these hosted or redirect providers share one generic secure-pay label; the
            // branches below give provider-specific wording.
            if (type.equals(getResources().getString(R.string.hosted_payeezy_identifier)) || type.equals(getResources().getString(R.string.ipay88_identifier)) || type.equals(getResources().getString(R.string.hosted_plug_n_pay_identifier)) || type.equals(getResources().getString(R.string.hosted_windcave_identifier))|| type.equals(getResources().getString(R.string.ncr_connected_identifier))|| type.equals(getResources().getString(R.string.pay_gov_identifier))) {
                btn_place_order.setText(getResources().getString(R.string.btn_securely_pay_online));
            }  else if (type.equals(getResources().getString(R.string.hosted_paypal_identifier))) {
                btn_place_order.setText(getResources().getString(R.string.btn_checkout_with_paypal));
            }  else if (type.equals(getResources().getString(R.string.hosted_vantiv_identifier)) || type.equals(getResources().getString(R.string.sbm_identifier))) {
                btn_place_order.setText(getResources().getString(R.string.btn_pay_with_credit_debit));
            } else {
                // When editing an existing order the default action updates it instead of placing
                // a new one.
                if(intent != null && intent.hasExtra("editordertype")){
                    btn_place_order.setText(getResources().getString(R.string.btn_update_order));
                } else {
                    btn_place_order.setText(getResources().getString(R.string.btn_place_order));
                }
            }

            // Edited orders are refreshed from the order itself, new checkouts from the shopping
            // list; both paths redraw the summary before notifying the listener.
            if(intent != null && intent.hasExtra("editordertype")){
                checkoutService.refreshOrder(order -> {
                    checkoutService.updateSummaryViews();
                    if(don != null){
                        don.onPaymentTypeUpdated();
                    }
                });
            } else {
                checkoutService.updateList(list -> {
                    checkoutService.updateSummaryViews();
                    if(don != null){
                        don.onPaymentTypeUpdated();
                    }
                });
            }
        }

        /**
         * The section is hidden first and only shown if some entry has both amounts. With several
         * valid entries each overwrites the last, so the final valid one is what stays shown.
         */
        private void showPromotion(ShoppingList list){
            PromotionProximity[] proxies = null;
            if(list != null){
                proxies = list.getPromotionProximity();
            }
            promotion.setVisibility(View.GONE);
            if(proxies != null && proxies.length > 0){
                for(PromotionProximity proxy : proxies){
                    if(proxy.getCurrentAmount() == null || proxy.getGoalAmount() == null){continue;}
                    promotion.setVisibility(View.VISIBLE);
                    promotionText.setText(proxy.getPromoProximityMessage());
                    promotionProgress.setMax(proxy.getGoalAmount());
                    // The progress bar takes an int, so a fractional current amount is truncated,
                    // e.g. 24.9 shows as 24 toward a goal of 50.
                    promotionProgress.setProgress(proxy.getCurrentAmount().intValue());
                }
            }
        }

        /**
         * Rebuilds the authorized-payment rows from scratch each call, so repeated calls never
         * duplicate rows.
         */
        public void updateAuthorizedPaymentViews() {
            JsonObject orderObj = order.getJson();
            // Nothing, including the balance section, is updated when the order has no JSON.
            if(orderObj == null){return;}

            l_authorized.setVisibility(View.GONE);
            l_authorized_payments.removeAllViews();
            if(orderObj.has("authorized_payments")){
                JsonArray authorizedPayments = order.getJson().getAsJsonArray("authorized_payments");
                // Scan & go orders drop the first pay-in-person authorization and cancel it
                if(getEditOrderType().equals("MOBILE_SCAN_N_GO") && authorizedPayments != null && authorizedPayments.size() > 0){
                    for(JsonElement element : authorizedPayments){
                        JsonObject item = element.getAsJsonObject();
                        String method = "";
                        if(item.has("method")){
                            method = item.get("method").getAsString();
                        }
                        if(!DataHelper.isNullOrEmpty(method) && method.equals(PAY_IN_PERSON)) {
                            // Removing from the array being walked by the for-each is only allowed
                            // because of the break right after; continuing the loop would hit the
                            // Gson array iterator after a structural change.
                            authorizedPayments.remove(element);
                            // The cancel runs asynchronously while the removed entry is already
                            // gone from the local array, so the list drawn below never shows it
                            // even before the server confirms.
                            cancelPayment(item.get("id").getAsString(), ()->{
                                getOrderStatusWithIdentifier("payment_authorized");
                                refreshPayment(null);
                            });
                            break;
                        }
                    }
                }

                if(authorizedPayments != null && authorizedPayments.size() > 0) {
                    l_authorized.setVisibility(View.VISIBLE);
                    for (JsonElement element : authorizedPayments) {
                        JsonObject item = element.getAsJsonObject();
                        RelativeLayout authView = (RelativeLayout) getLayoutInflater().inflate(R.layout.authorized_payment, null);
                        TextView title = authView.findViewById(R.id.title);
                        TextView amount = authView.findViewById(R.id.amount);
                        ImageButton button = authView.findViewById(R.id.btn_cancel);

                        String name = "";
                        if (item.has("name")) {
                            name = item.get("name").getAsString();
                        }
                        if(DataHelper.isNullOrEmpty(name)){
                            if (item.has("id")) {
                                name = item.get("id").getAsString();
                            }
                        }
                        String cardType = "";
                        if (item.has("card_type")) {
                            // toString keeps the JSON quoting, unlike getAsString used for the
                            // other fields.
                            cardType = item.get("card_type").toString();
                        }
                        if (item.has("last_four")) {
                            cardType = cardType +String.format(" ending in %s", item.get("last_four").getAsString());
                        }
                        String transactionInfo = "";
                        if (item.has("other_attributes")) {
                            JsonObject otherAttr = item.getAsJsonObject("other_attributes");
                            if(otherAttr != null){
                                List<String> values = new ArrayList<>();
                                for (Map.Entry<String, JsonElement> entry : otherAttr.entrySet()) {
                                    // Nested objects are skipped; only primitive values are joined
                                    // into the bracketed transaction info. If none qualify the
                                    // text is " ()".
                                    if(!entry.getValue().isJsonObject()){
                                        String otherAttrClaimKey = entry.getValue().getAsString();
                                        if(!DataHelper.isNullOrEmpty(otherAttrClaimKey)){
                                            values.add(otherAttrClaimKey);
                                        }
                                    }
                                }
                                String claimKey = TextUtils.join(",", values);
                                transactionInfo = String.format(" (%s)", claimKey);
                            }
                        }
                        // Example: name "Visa", info " (A1,B2)", card " ending in 1234" gives
                        // "Visa (A1,B2) ending in 1234".
                        String formatted = String.format("%s%s%s", name, transactionInfo, cardType);
                        title.setText(formatted);
                        amount.setText(item.has("amount") ? item.get("amount").getAsString() : "");
                        button.setOnClickListener(view->{
                            AlertDialog.Builder builder = new AlertDialog.Builder(CheckoutActivity.this);
                            builder.setTitle(getResources().getString(R.string.lbl_cancel_authorization_title)).setMessage(String.format(getResources().getString(R.string.lbl_cancel_authorization_message), formatted)).setCancelable(false);
                            builder.setPositiveButton(getResources().getString(R.string.yes), (dialog, which) -> {
                                // The two acculynk methods are undone by creating a fresh initial
                                // order instead of cancelling the single authorization.
                                if(item.has("method") && (item.get("method").getAsString().equals("vantiv_acculynk_snap") || item.get("method").getAsString().equals("vantiv_acculynk_cash"))){
                                    createInitialOrder(order -> {});
                                } else {
                                    cancelPayment(item.get("id").getAsString(), ()->{
                                        refreshPayment(null);
                                    });
                                }
                            });
                            builder.setNegativeButton(getResources().getString(R.string.no), (dialog, which) -> {dialog.cancel();});
                            builder.show();
                        });

                        l_authorized_payments.addView(authView);
                    }
                }
            }

            // The remaining-balance card shows only when something is still due and at least one
            // authorization row is visible.
            String amountDue = getAmountDue();
            Double dueVal = Double.valueOf(DataHelper.numberToString(amountDue));
            if(dueVal > 0 && l_authorized.getVisibility() == View.VISIBLE){
                remaining_balance.setVisibility(View.VISIBLE);
                remaining_balance_txt.setText(String.format("A remaining balance of %s is due. Please select a payment method above.", amountDue));
                amount_remaining_balance.setText(" / " + amountDue);
                // Strips currency symbols and separators so the field holds a plain number, e.g.
                // "$1,234.50" becomes "1234.50".
                amount.setText(amountDue.replaceAll("[^\\d.]", ""));
            } else {
                remaining_balance.setVisibility(View.GONE);
                if(currentList != null){
                    amount_remaining_balance.setText(" / " + currentList.getOrderTotal());
                    amount.setText(currentList.getOrderTotal().replaceAll("[^\\d.]", ""));
                } else if (getEditOrderType().equals("MOBILE_SCAN_N_GO")){
                    amount_remaining_balance.setText(" / " + amountDue);
                    amount.setText(amountDue.replaceAll("[^\\d.]", ""));
                }
                btn_place_order.setBackgroundColor(Theme.primaryColor);
                btn_place_order.setEnabled(true);
            }
        }

        /**
         * Only logs the result; the response is not used to change any view. The weak context
         * means the call is skipped once the activity is gone.
         */
        private void getOrderStatusWithIdentifier(String identifier){
            if (context.get() == null) {
                return;
            }

            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.getOrderStatusesWithIdentifier(context.get(), identifier), checkoutStatus -> {
                if (checkoutStatus != null) {
                    Log.v("com.velrivel.android", "getOrderStatusWithIdentifier success!!");
                }
            }, (e) -> {
                Log.v("com.velrivel.android", "getOrderStatusWithIdentifier error " + e);
            });
        }
    }

    private interface PaymentTypeUpdatedListener {
        void onPaymentTypeUpdated();
    }

}
