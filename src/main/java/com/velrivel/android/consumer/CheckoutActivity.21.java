package com.velrivel.android.consumer;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.helper.AcculynkManager;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.GoogleCaptcha;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import rx.Subscription;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

    private interface CancelPaymentListener {
        void onPaymentCancelled();
    }

    private interface AcculynkCardLengthLimitListener {
        void onComplete();
    }

    @BindView(R.id.l_payment_method)
    LinearLayout l_payment_method;

    @BindView(R.id.l_card)
    LinearLayout l_card;

    @BindView(R.id.l_acculynk)
    LinearLayout l_acculynk;

    @BindView(R.id.l_amount)
    LinearLayout l_amount;

    @BindView(R.id.amount)
    EditText amount;

    @BindView(R.id.btn_apply_payment)
    Button btn_apply_payment;

    @BindView(R.id.phone)
    EditText phone;

    @BindView(R.id.remaining_balance)
    MaterialCardView remaining_balance;

    @BindView(R.id.amount_remaining_balance)
    TextView amount_remaining_balance;

    @BindView(R.id.remaining_balance_txt)
    MaterialTextView remaining_balance_txt;

    private Tag selectedPaymentType;
    private String storeId;

    private AcculynkManager acculynkManager;
    private JsonObject ebtBalance;

    private String identifierForter = "";
    private String forterMobileUID = "";
    private VantivCardInfo cardInfo = new VantivCardInfo();
    private Intent intent;
    private ServiceProviderConfigurations currency;
    private Subscription subscriptionCall;

    private final class CheckoutService {
        private WeakReference<Context> context;
        private Order order;

        private class GenericTextWatcher implements TextWatcher {
            private View view;
            private GenericTextWatcher(View view) {
                this.view = view;
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String text = editable.toString();
                switch(view.getId()) {
                    case R.id.phone:
                        isValidAddressPhone(text);
                        break;
                    default:
                }
            }
        }

        private void balanceCheck(final HashMap<String, String> params) {
            hud.setLabel("Checking Balance");
            hud.show();

            String checkoutType = "";
            if (selectedPaymentType != null && !DataHelper.isNullOrEmpty(selectedPaymentType.getIdentifier())) {
                // The Acculynk branch requires acculynkManager to be non-null; if it is null, the
                // snap and cash identifiers fall through to the Vantiv comparison and, matching
                // neither, leave checkoutType empty.
                if (acculynkManager != null && (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_snap_identifier)) || selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_cash_identifier)))) {
                    checkoutType = acculynkManager.getType();
                } else if (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.vantiv_acculynk_snap)) || selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.vantiv_acculynk_cash))) {
                    checkoutType = selectedPaymentType.getIdentifier();
                }
            }

            // No request is sent and the progress dialog shown above is not dismissed when no
            // checkout type matched, which happens when the payment type is null, has an empty
            // identifier, or is not one of the four EBT identifiers.
            if (DataHelper.isNullOrEmpty(checkoutType))
                return;

            // The request is always built with this CheckoutService's order id, even though the
            // success handler of orderCheckoutType may replace the activity's order through
            // setOrder.
            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderCheckoutBalanceCheck(context.get(), order.getId(), checkoutType, params), result -> {
                Theme.hudDismiss(hud);

                JsonObject balance = result;
                // The selected payment type is checked again here, not cached, so it is read as it
                // stands when the response arrives and may differ from the one used to build the
                // request.
                if (acculynkManager != null && (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_snap_identifier)) || selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_cash_identifier)))) {
                    acculynkManager.setBalance(balance);
                    l_acculynk.setVisibility(View.GONE);
                }
                if (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.vantiv_acculynk_snap)) || selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.vantiv_acculynk_cash))) {
                    ebtBalance = balance;
                }
                // The card and payment-method sections are hidden and the amount section shown
                // before the response is validated, so the layout changes even when an "Invalid
                // balance response" dialog follows.
                l_card.setVisibility(View.GONE);
                l_payment_method.setVisibility(View.GONE);
                l_amount.setVisibility(View.VISIBLE);

                if (!balance.has("remaining_balance")) {
                    AlertDialogs.simpleErrorDialog(context.get(), "Invalid balance response").show();
                    return;
                }

                String remainingBalance = balance.get("remaining_balance").getAsString();
                // The displayed maximum comes from getMaxCapturableAmount, which may be less than
                // the raw card balance; both figures appear in the message so the user sees the
                // balance and the payable cap.
                Double remainingBalanceMax = getMaxCapturableAmount(remainingBalance);
                String remaining = DataHelper.doubleToCurrency(context.get(), DataHelper.getCurrencyCode(currency), remainingBalanceMax);

                remaining_balance.setVisibility(View.VISIBLE);
                amount_remaining_balance.setText(String.format(" / %s", remaining));

                Double accountBalance = DataHelper.currencyToDouble(DataHelper.getCurrencyCode(currency), remainingBalance);
                // The zero check uses the raw parsed balance, not the capped maximum, so a nonzero
                // balance with a zero cap still enables the amount field and button.
                if (accountBalance == 0.0) {
                    amount.setText("");
                    amount.setEnabled(false);
                    btn_apply_payment.setEnabled(false);
                    remaining_balance_txt.setText(String.format("Your card balance is %s.", remainingBalance));
                } else {
                    amount.setText(DataHelper.doubleToCurrency(remainingBalanceMax));
                    amount.setEnabled(true);
                    btn_apply_payment.setEnabled(true);
                    remaining_balance_txt.setText(String.format("Your card balance is %s of which you can apply a maximum payment of %s to your order.", remainingBalance, remaining));
                }
            }, error -> {
                Theme.hudDismiss(hud);
                // A "captcha_required" error runs the captcha and, on success, repeats the same
                // call with the same params; each retry can hit the captcha again, so the number
                // of retries is bounded only by the server.
                if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {
                    GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                        @Override
                        public void onSuccess() {
                            balanceCheck(params);
                        }

                        @Override
                        public void onFail(String message) {
                            error.setErrorMessage(message);
                            handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
                        }
                    }, storeId);
                } else handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
            });
        }

        private void orderCheckoutType(final HashMap<String, String> params) {
            // The Forter mobile id is added only when the identifier is exactly "forter"; params
            // is changed in place, so a captcha retry sends it again by overwriting the same key.
            if (identifierForter != null && identifierForter.equals("forter")) {
                params.put("forter_mobile_uid", forterMobileUID);
            }

            String checkoutType = "";
            if (selectedPaymentType != null && !DataHelper.isNullOrEmpty(selectedPaymentType.getIdentifier())) {
                if (acculynkManager != null && (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_snap_identifier)) || selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_cash_identifier)))) {
                    checkoutType = acculynkManager.getType();
                } else if (ebtBalance != null && (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.vantiv_acculynk_snap)) || selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.vantiv_acculynk_cash)))) {
                    checkoutType = selectedPaymentType.getIdentifier();
                    params.put("trans_id", ebtBalance.has("trans_id") ? ebtBalance.get("trans_id").getAsString() : "");
                } else if (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.commerce_hub_identifier))) {
                    checkoutType = selectedPaymentType.getIdentifier();
                }
            }

            // When no checkout type applies, the entered card data is cleared and no request is
            // made, so stale card details do not carry into a later attempt.
            if (DataHelper.isNullOrEmpty(checkoutType)) {
                cardInfo.clear();
                return;
            }

            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderCheckout(context.get(), order.getId(), checkoutType, params), result -> {
                Theme.hudDismiss(hud);
                if (result == null) {
                    AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.set_up_payment_error)).show();
                    return;
                }

                // Acculynk checkout continues in a web view for PIN entry; the response state is
                // stored first because buildPinUrl depends on it, and the result comes back
                // through request code 6.
                if (acculynkManager != null && (selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_snap_identifier)) || selectedPaymentType.getIdentifier().equals(getResources().getString(R.string.acculynk_cash_identifier)))) {
                    acculynkManager.setState(result);
                    Intent intent = new Intent(context.get(), WebViewActivity.class);
                    intent.putExtra("webviewurl", acculynkManager.buildPinUrl());
                    intent.putExtra("webviewreturnurl", "velrivel://acculynk");
                    intent.putExtra("webviewacculynkintent", "checkout");
                    startActivityForResult(intent, 6);
                } else {
                    if (result.has("order")) {
                        // The returned order is parsed and also keeps its raw JSON, then replaces
                        // the activity's order, but the amount-due check below reads this class's
                        // own order field, not the one just parsed.
                        Order order = new Gson().fromJson(result.getAsJsonObject("order"), Order.class);
                        order.setJson(result.getAsJsonObject().getAsJsonObject("order"));
                        setOrder(order);
                    }

                    if (cardInfo != null) {
                        cardInfo.clear();
                    }

                    // if this is actually checking out, then the amount due is going to be 0
                    Double amountDueNumeric = order.getAmountDueNumeric();
                    // Zero amount due means the checkout covered the whole order, so it is placed
                    // right away; any other value, including a null amount, goes back to payment
                    // selection.
                    if (amountDueNumeric != null && amountDueNumeric == 0) {
                        placeOrder();
                    } else {
                        refreshPayment(null);
                    }
                }
            }, error -> {
                Theme.hudDismiss(hud);
                if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {
                    GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                        @Override
                        public void onSuccess() {
                            orderCheckoutType(params);
                        }

                        @Override
                        public void onFail(String message) {
                            error.setErrorMessage(message);
                            handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
                        }
                    }, storeId);
                } else handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
            });
        }
    }
}
