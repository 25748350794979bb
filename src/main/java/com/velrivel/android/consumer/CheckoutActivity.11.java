package com.velrivel.android.consumer;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServicePayments;
import com.velrivel.android.consumer.helper.AcculynkManager;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.CybersourceManager;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.GoogleCaptcha;
import com.velrivel.android.consumer.model.cybersource.CybersourceBillTo;
import com.velrivel.android.consumer.model.cybersource.CybersourceCard;
import com.velrivel.android.consumer.model.cybersource.CybersourceInstrumentCard;
import com.velrivel.android.consumer.model.cybersource.CybersourceInstrumentIdentifier;
import com.velrivel.android.consumer.model.cybersource.CybersourcePaymentInstrumentsParams;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import org.json.JSONException;
import org.json.JSONObject;
import rx.Subscription;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {
    private interface PaymentSetupListener {
        void onPaymentSetup(String token);
    }
    private interface ValidateListener {
        void onValidated(String error);
    }
    private interface RefreshPaymentListener {
        void onRefresh();
    }

    private AcculynkManager acculynkManager;
    private CheckoutService checkoutService;
    private ServiceProviderConfigurations currency;
    private Intent intent;
    private Tag selectedPaymentType;
    private String storeId;
    private Subscription subscriptionCall;
    private String identifierForter = "";
    private String forterMobileUID = "";

    @BindView(R.id.l_payment_method) LinearLayout l_payment_method;
    @BindView(R.id.l_card) LinearLayout l_card;
    @BindView(R.id.l_amount) LinearLayout l_amount;
    @BindView(R.id.l_acculynk) LinearLayout l_acculynk;
    @BindView(R.id.radio_payment_types) RadioGroup radio_payment_types;
    @BindView(R.id.card_number) EditText cardNumber;
    @BindView(R.id.acculynk_card_number) EditText acculynk_card_number;
    @BindView(R.id.cvv) EditText cvv;
    @BindView(R.id.month) TextView month;
    @BindView(R.id.year) TextView year;
    @BindView(R.id.l_authorized) LinearLayout l_authorized;
    @BindView(R.id.card_holder_name) EditText cardHolderName;
    @BindView(R.id.amount) EditText amount;

    private final class CheckoutService {
        private WeakReference<Context> context;
        private Order order;

        private void acculynkValidateCardNumberLength() {
            if (context.get() == null) return;
            if (selectedPaymentType == null) return;

            // Hud
            hud.setLabel("Validating Card Number Length");
            hud.show();

            int length = acculynk_card_number.getText().toString().length();

            // Both bounds are inclusive and come from the manager, so the allowed range follows
            // the payment configuration rather than a fixed card length.
            if (length >= acculynkManager.getAcculynkCardNumberLengthMin()
                && length <= acculynkManager.getAcculynkCardNumberLengthMax()) {
                hud.dismiss();
                // The hud is dismissed before the next step because acculynkGetSession sets its
                // own label and shows it again.
                acculynkGetSession();
            } else {
                String message = "Please enter a card number between " +
                        acculynkManager.getAcculynkCardNumberLengthMin() + " and " +
                        acculynkManager.getAcculynkCardNumberLengthMax() + " digits long.";
                AlertDialogs.simpleErrorDialog(context.get(), message).show();
                hud.dismiss();
            }

        }

        private void acculynkGetSession() {
            if (context.get() == null) return;
            if (selectedPaymentType == null) return;

            // Hud
            hud.setLabel("Getting Session");
            hud.show();

            // Subscribe call
            subscriptionCall = VelrivelService.service(
                    VelrivelServiceOrders.postOrderCheckoutGetSession(
                            context.get(),
                            order.getId(),
                            selectedPaymentType.getIdentifier(),
                            new HashMap<>()
                    ),
                    jsonObject -> {
                        // Dismiss hud
                        Theme.hudDismiss(hud);

                        // A response without session_id, or with an empty one, stops the flow
                        // here; the type and session are stored on the manager only on success,
                        // since acculynkGetToken and acculynkInitiate read them back from it.
                        if (jsonObject.has("session_id") && !DataHelper.isNullOrEmpty(jsonObject.get("session_id").getAsString())) {
                            acculynkManager.setType(selectedPaymentType);
                            acculynkManager.setSessionId(jsonObject.get("session_id").getAsString());
                            acculynkGetToken();
                        } else {
                            AlertDialogs.simpleErrorDialog(context.get(), "Failed creating acculynk session").show();
                        }
                    },
                    error -> {
                        // Dismiss hud
                        Theme.hudDismiss(hud);

                        // Captcha
                        if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {
                            // On captcha_required the same request is retried after the captcha
                            // succeeds; a captcha failure reuses the original error with the
                            // captcha's message so it is shown through the normal error dialog.
                            GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                                @Override
                                public void onSuccess() {
                                    acculynkGetSession();
                                }

                                @Override
                                public void onFail(String message) {
                                    error.setErrorMessage(message);
                                    handleAlertDialog(
                                            AlertDialogs.throwableToResponseError(error),
                                            BaseActivity.ErrorDisplayType.DIALOG
                                    );
                                }
                            }, CheckoutActivity.this.storeId);
                        }

                        // Regular error
                        else handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                    }
            );
        }

        private void acculynkGetToken() {
            // Month and year
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            cal.add(Calendar.YEAR, 1);
            // The expiration sent for tokenizing is always December of next year, e.g. run in any
            // month of 2024 gives "1225"; it is built from the clock, not from any field on
            // screen, so it only needs to be a future date in MMYY form.
            String monthAndYear = String.format("12%s", new SimpleDateFormat("yy").format(cal.getTime()));

            // Build params
            HashMap<String, String> params = new HashMap<>();
            params.put("CardNumber", acculynk_card_number.getText().toString());
            params.put("Expiration", monthAndYear);
            params.put("SessionId", acculynkManager.getSessionId());
            params.put("Version", "2");

            // Hud
            hud.setLabel("Tokenizing");
            hud.show();

            // Subscription call
            subscriptionCall = VelrivelService.service(
                    VelrivelServicePayments.getAcculynkToken(context.get(),
                            acculynkManager.getBaseUrl(),
                            params
                    ),
                    responseBody -> {
                        // Dismiss hud
                        Theme.hudDismiss(hud);

                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            String errorCode = json.optString("ErrorCode");
                            String errorMessage = json.optString("ErrorMessage");
                            if (!DataHelper.isNullOrEmpty(errorCode) && !DataHelper.isNullOrEmpty(errorMessage)) {
                                // Success requires both fields and the exact pair "00" and
                                // "Success"; any other non-empty pair is shown to the user as
                                // "code: message", and a missing field counts as an invalid
                                // response.
                                if (errorCode.equals("00") && errorMessage.equals("Success")) {
                                    // Only an explicit enable_balance_check of false skips the PIN
                                    // balance check and goes straight to amount entry; a missing
                                    // config, missing flag or true value all fall through to
                                    // acculynkInitiate.
                                    if (acculynkManager != null &&
                                        selectedPaymentType.getJson() != null &&
                                        selectedPaymentType.getJson().has("config") &&
                                        selectedPaymentType.getJson().get("config").getAsJsonObject() != null &&
                                        selectedPaymentType.getJson().get("config").getAsJsonObject().has("enable_balance_check") &&
                                        !selectedPaymentType.getJson().get("config").getAsJsonObject().get("enable_balance_check").getAsBoolean()
                                    ) {
                                        l_card.setVisibility(View.GONE);
                                        l_payment_method.setVisibility(View.GONE);
                                        l_amount.setVisibility(View.VISIBLE);
                                        l_acculynk.setVisibility(View.GONE);
                                    }
                                    else acculynkInitiate();
                                } else {
                                    AlertDialogs.simpleErrorDialog(context.get(), errorCode + ": " + errorMessage).show();
                                }
                            } else {
                                AlertDialogs.simpleErrorDialog(context.get(), "Invalid tokenizing response").show();
                            }
                        } catch (IOException | JSONException e) {
                            // A body that cannot be read or is not JSON shows a generic message;
                            // the hud has already been dismissed above, so no path leaves it
                            // showing.
                            AlertDialogs.simpleErrorDialog(context.get(), "Failed parsing tokenizing response").show();
                        }
                    },
                    throwable -> {
                        Theme.hudDismiss(hud);
                        // A null throwable returns silently after the hud is dismissed, with no
                        // dialog.
                        if (throwable == null) return;

                        String errorMessage = acculynkManager.parseError(throwable);

                        AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                    }
            );
        }

        private void acculynkInitiate() {
            // Params
            HashMap<String, String> params = new HashMap<>();
            // The zero amount and "balance" intent start a balance inquiry, not a charge; the real
            // amount is only checked later in validateAcculynk.
            params.put("amount", "0");
            params.put("intent", "balance");
            params.put("return_url", "velrivel://acculynk");
            params.put("session_id", acculynkManager.getSessionId());
            // forter_mobile_uid is sent only when the identifier is exactly "forter";
            // identifierForter starts empty, so by default it is omitted.
            if(identifierForter.equals("forter")) {params.put("forter_mobile_uid", forterMobileUID);}

            // Hud
            hud.setLabel("Initiating");
            hud.show();

            // Subscribe call
            subscriptionCall = VelrivelService.service(
                    VelrivelServiceOrders.postOrderCheckoutInitiate(
                            context.get(),
                            order.getId(),
                            acculynkManager.getType(),
                            params
                    ),
                    jsonObject -> {
                        // Dismiss hud
                        Theme.hudDismiss(hud);

                        // Set State
                        acculynkManager.setState(jsonObject);

                        // Open webview
                        Intent intent = new Intent(context.get(), WebViewActivity.class);
                        intent.putExtra("webviewurl", acculynkManager.buildPinUrl());
                        // The return URL must match return_url sent in the params above so the web
                        // view can recognize when the PIN flow is finished.
                        intent.putExtra("webviewreturnurl", "velrivel://acculynk");
                        intent.putExtra("webviewacculynkintent", "balance_check");
                        // Request code 6 identifies this PIN entry result when it comes back to
                        // the activity.
                        CheckoutActivity.this.startActivityForResult(intent, 6);
                    },
                    error -> {
                        // Dismiss hud
                        Theme.hudDismiss(hud);

                        // Captcha
                        if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {
                            GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                                @Override
                                public void onSuccess() {
                                    acculynkInitiate();
                                }

                                @Override
                                public void onFail(String message) {
                                    error.setErrorMessage(message);
                                    handleAlertDialog(
                                            AlertDialogs.throwableToResponseError(error),
                                            BaseActivity.ErrorDisplayType.DIALOG
                                    );
                                }
                            }, CheckoutActivity.this.storeId);
                        }

                        // Regular error
                        else handleAlertDialog(
                            AlertDialogs.throwableToResponseError(error),
                            BaseActivity.ErrorDisplayType.DIALOG
                        );
                    }
            );
        }

        /**
         * Reports the outcome through the listener instead of a return value; every path calls it
         * exactly once when it is non-null, and nothing is called if the context is gone.
         */
        private void validateAcculynk(ValidateListener listener) {
            if (context.get() == null) return;

            JsonObject selectedPaymentTypeJson = selectedPaymentType.getJson();
            Double amountValue = DataHelper.stringToDouble(amount.getText().toString());

            // Validate amount
            if (amountValue == 0) {
                if (listener != null) listener.onValidated("Amount must be greater than zero");
                return;
            }

            // If balance check is not enabled, skip the balance checks
            if (selectedPaymentTypeJson != null &&
                selectedPaymentTypeJson.has("config") &&
                selectedPaymentTypeJson.get("config").getAsJsonObject() != null &&
                selectedPaymentTypeJson.get("config").getAsJsonObject().has("enable_balance_check") &&
                !selectedPaymentTypeJson.get("config").getAsJsonObject().get("enable_balance_check").getAsBoolean()
            ) {
                if (listener != null) listener.onValidated("");
                return;
            }

            // Get balance
            JsonObject balance = acculynkManager.getBalance();
            if (balance == null) {
                if (listener != null) listener.onValidated("No balance found");
                return;
            }
            if (!balance.has("remaining_balance")) {
                if (listener != null) listener.onValidated("Invalid balance response");
                return;
            }

            // Validate amount is not empty
            if (DataHelper.isNullOrEmpty(amount.getText().toString())) {
                if (listener != null) listener.onValidated("Amount is required");
                return;
            }

            // Get remaining balance
            String remainingBalanceString = balance.get("remaining_balance").getAsString();
            Double remainingBalanceValue = DataHelper.currencyToDouble(
                    DataHelper.getCurrencyCode(currency),
                    remainingBalanceString
            );
            // The amount is checked first against the card's remaining balance and then against
            // getMaxCapturableAmount, so the smaller of the two limits decides; both messages
            // quote the limit that failed.
            if (amountValue > remainingBalanceValue) {
                if (listener != null)
                    listener.onValidated(String.format("You entered an amount greater than this card's remaining balance of %s", remainingBalanceString));
                return;
            }

            // Get max capturable amount
            Double maxCapturableAmount = getMaxCapturableAmount(remainingBalanceString);
            if (amountValue > maxCapturableAmount) {
                String maxCapturableAmountString = DataHelper.doubleToCurrency(maxCapturableAmount);
                if (listener != null)
                    listener.onValidated(String.format("You entered an amount greater than the max capturable amount of %s", maxCapturableAmountString));
                return;
            }

            // An empty string tells the listener validation passed; applyAcculynk treats any
            // non-empty string as an error to display.
            if (listener != null) listener.onValidated("");
        }

        private void applyAcculynk() {
            // Validate, then check out
            checkoutService.validateAcculynk(error -> {
                if (!DataHelper.isNullOrEmpty(error)) {
                    AlertDialogs.simpleErrorDialog(CheckoutActivity.this, error).show();
                } else checkoutService.checkoutOrder();
            });
        }

        /**
         * Builds a Cybersource payment instrument from the card form and hands the returned id to
         * the listener as the token; the listener is called only when that id is non-empty.
         */
        private void cybersourcePaymentInstruments(CybersourceManager cybersourceManager, PaymentSetupListener listener) {
            HashMap<String, String> creditCard = cybersourceFields();

            // Params
            CybersourceInstrumentCard card = new CybersourceInstrumentCard(creditCard.get("number"));
            CybersourceInstrumentIdentifier instrumentIdentifier = new CybersourceInstrumentIdentifier(card);
            CybersourceBillTo billTo = new CybersourceBillTo(
                creditCard.get("firstName"),
                creditCard.get("lastName"),
                creditCard.get("address1"),
                creditCard.get("address2"),
                creditCard.get("locality"), creditCard.get("administrativeArea"),
                creditCard.get("postalCode"),
                creditCard.get("country"),
                creditCard.get("email")
            );
            CybersourceCard cybersourceCard = new CybersourceCard(month.getText().toString(), year.getText().toString(), creditCard.get("type"));
            CybersourcePaymentInstrumentsParams params = new CybersourcePaymentInstrumentsParams(cybersourceCard, billTo, instrumentIdentifier);

            String jsonBody = new Gson().toJson(params);
            // The date, digest and signature headers are computed over this exact JSON body and
            // path, so params must not change after serialization or the signature will not match
            // what is sent.
            HashMap<String, String> headers = cybersourceManager.headers(jsonBody, "/tms/v1/paymentinstruments");

            // Hud
            hud.setLabel("Tokenizing");
            hud.show();

            subscriptionCall = VelrivelService.service(
                    VelrivelServicePayments.getCybersourcePaymentInstruments(
                            context.get(),
                            cybersourceManager,
                            String.format("https://%s/", cybersourceManager.getHost()),
                            headers.get("date"),
                            headers.get("digest"),
                            headers.get("signature"),
                            params
                    ),
                    responseBody -> {
                        // Dismiss hud
                        Theme.hudDismiss(hud);

                        try {
                            JSONObject json = new JSONObject(responseBody.string());
                            String token = json.optString("id");
                            if (!DataHelper.isNullOrEmpty(token)) {
                                listener.onPaymentSetup(token);
                            } else {
                                AlertDialogs.simpleErrorDialog(context.get(), "Invalid tokenizing response").show();
                            }
                        } catch (IOException | JSONException e) {
                            // A parse failure here only prints the stack trace, so the user sees
                            // no dialog and the listener is not called.
                            e.printStackTrace();
                        }
                    },
                    throwable -> {
                        // Dismiss hud
                        Theme.hudDismiss(hud);

                        if (throwable == null) return;

                        // The path is passed again so the error is parsed for the same endpoint
                        // the request was signed for.
                        String errorMessage = cybersourceManager.parseError(throwable, "/tms/v1/paymentinstruments");
                        AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                    }
            );
        }

        /**
         * Chooses the payment route: hosted types tokenize first and then pay, the two Acculynk
         * types go through balance validation, and everything else checks out directly.
         */
        private void applyPayment() {
            if (context.get() == null) return;
            if (selectedPaymentType == null) return;

            // Get payment type
            String paymentTypeIdentifier = selectedPaymentType.getIdentifier();

            // Hosted
            if (isHosted()) {
                setupPayment(CheckoutActivity.this::makePayment);
            }

            // Acculynk
            else if (paymentTypeIdentifier.equals(getString(R.string.acculynk_snap_identifier)) ||
                    paymentTypeIdentifier.equals(getString(R.string.acculynk_cash_identifier))
            ) {
                applyAcculynk();
            }

            // All else
            else checkoutService.checkoutOrder();
        }

        /**
         * Each step runs inside the previous one's callback, so the order is refreshed before the
         * list, summary and payment types are rebuilt, and the listener runs last after the form
         * is cleared.
         */
        private void refreshPayment(RefreshPaymentListener listener) {
            // Refresh order
            refreshOrder(order -> {
                updateList(list -> {
                    updateSummaryViews();
                    updatePaymentTypes(() -> {
                        // Update payment types and selected payment type
                        updatePaymentTypesViews();
                        updatePaymentType(null, () -> {
                            // Update views
                            updatePaymentTypeViews();

                            // Clear the selection and reattach the listener
                            CheckoutActivity.this.radio_payment_types.setOnCheckedChangeListener(null);
                            CheckoutActivity.this.radio_payment_types.clearCheck();
                            CheckoutActivity.this.radio_payment_types.setOnCheckedChangeListener(CheckoutActivity.this::onPaymentTypeChanged);

                            // Default payment
                            CheckoutActivity.this.setDefaultPaymentForScanAndGo();

                            // Focus out
                            CheckoutActivity.this.l_authorized.requestFocus();
                            CheckoutActivity.this.l_authorized.requestFocusFromTouch();

                            // Reset fields
                            CheckoutActivity.this.cardNumber.setText("");
                            CheckoutActivity.this.cvv.setText("");
                            CheckoutActivity.this.month.setText("");
                            CheckoutActivity.this.year.setText("");
                            CheckoutActivity.this.cardHolderName.setText("");

                            // Refresh closure
                            if (listener != null) listener.onRefresh();
                        });
                    });
                });
            });
        }
    }
}
