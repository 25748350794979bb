package com.velrivel.android.consumer;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServicePayments;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.CybersourceManager;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.GoogleCaptcha;
import com.velrivel.android.consumer.model.clover.CloverParams;
import com.velrivel.android.consumer.model.commercehub.CommerceHubParams;
import com.velrivel.android.consumer.model.cybersource.CybersourceBillTo;
import com.velrivel.android.consumer.model.cybersource.CybersourceClientReferenceInformation;
import com.velrivel.android.consumer.model.cybersource.CybersourceOrderInformation;
import com.velrivel.android.consumer.model.cybersource.CybersourceOrderInformationAmountDetails;
import com.velrivel.android.consumer.model.cybersource.CybersourcePaymentInformation;
import com.velrivel.android.consumer.model.cybersource.CybersourcePaymentInformationCard;
import com.velrivel.android.consumer.model.cybersource.CybersourcePaymentsParams;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.payeezy.PayeezyParams;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.util.FisListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Optional;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;

public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

    @BindView(R.id.card_holder_name)
    EditText cardHolderName;
    @BindView(R.id.card_number)
    EditText cardNumber;
    @BindView(R.id.cvv)
    EditText cvv;
    @BindView(R.id.promo_code)
    EditText promoCode;
    @BindView(R.id.zipcode)
    EditText zipcode;
    @BindView(R.id.referral_code)
    EditText referralCode;
    @BindView(R.id.billing_address_1)
    EditText billing_address_1;
    @BindView(R.id.billing_address_2)
    EditText billing_address_2;
    @BindView(R.id.billing_city)
    EditText billing_city;
    @BindView(R.id.billing_state)
    EditText billing_state;
    private String billing_country_code;

    @BindView(R.id.amount)
    EditText amount;
    @BindView(R.id.l_amount)
    LinearLayout l_amount;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.year)
    TextView year;

    private Tag selectedPaymentType;
    private String storeId;
    private Subscription subscriptionCall;

    /**
     * Called with the identifier produced by a payment setup step, which a caller then uses to
     * continue checkout.
     */
    private interface PaymentSetupListener {
        void onPaymentSetup(String paymentId);
    }

    private interface CodeUpdatedListener {
        void onCodeUpdated();
    }

    private Me me;

    private ArrayList<TextView> avsFields = new ArrayList<>();

    /**
     * Holds the checkout context weakly so async callbacks do not keep the activity alive.
     * Callbacks still use context.get() without a null check, apart from applyCodes.
     */
    private final class CheckoutService {
        private WeakReference<Context> context;
        private Order order;

        /**
         * Posts the selected payment type against the order with save_payment set. If the server
         * reply still says payment is needed, the order is not placed.
         */
        private void savePaymentMethod() {
            HashMap<String, String> params = new Params<>(context.get());
            params.put("store_id", Preferences.getUserStore(context.get()) != null ? Preferences.getUserStore(context.get()).getId() : "");
            params.put("save_payment", "true");

            // The amount is sent only when its input row is shown.
            if (l_amount.getVisibility() == View.VISIBLE) {
                params.put("amount", amount.getText().toString());
            }

            subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderPayment(context.get(), order.getId(), selectedPaymentType.getIdentifier(), params),
                    order -> {
                        Theme.hudDismiss(hud);
                        if (null != order && order.getOrder() != null) {
                            setOrder(order.getOrder());
                            if (this.order.isPaymentNeeded()) {
                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.err_invalid_payment_status)).show();
                                return;
                            }
                            placeOrder();
                        } else {
                            AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.set_up_payment_error)).show();
                        }
                    },
                    error -> {
                        Theme.hudDismiss(hud);
                        // A captcha_required error starts a captcha. On success the payment is
                        // confirmed again through confirmPayment; on failure the captcha message
                        // replaces the error message before it is shown.
                        if (error != null && !DataHelper.isNullOrEmpty(error.getErrorCode()) && error.getErrorCode().equals("captcha_required")) {
                            GoogleCaptcha.shared.execute(new GoogleCaptcha.OnTaskCompleted() {
                                @Override
                                public void onSuccess() {
                                    confirmPayment();
                                }

                                @Override
                                public void onFail(String e) {
                                    error.setErrorMessage(e);
                                    handleAlertDialog(AlertDialogs.throwableToResponseError(error), ErrorDisplayType.DIALOG);
                                }
                            }, storeId);
                        } else {
                            handleAlertDialog(error);
                        }
                    });
        }

        /**
         * Applies the promo and referral codes in parallel, then calls back once both finish. An
         * empty field becomes Observable.just(null), so the zip still fires with two results. Any
         * error goes to the dialog and skips the listener.
         */
        private void applyCodes(CodeUpdatedListener listener) {
            // The context is weakly held; once it is gone nothing is shown or sent.
            if (null == context.get()) return;

            Observable observableApplyPromo = Observable.just(null);
            if (!DataHelper.isNullOrEmpty(promoCode.getText().toString())) {
                observableApplyPromo = VelrivelServiceUsers.addPromoCode(context.get(), promoCode.getText().toString());
            }

            Observable observableApplyReferralCode = Observable.just(null);
            if (!DataHelper.isNullOrEmpty(referralCode.getText().toString())) {
                HashMap<String, String> params = new Params<>(context.get());
                params.put("by_referral_code", referralCode.getText().toString());
                observableApplyReferralCode = VelrivelServiceOrders.putOrder(context.get(), order.getId(), params);
            }

            hud.setLabel(getResources().getString(R.string.hud_applying_codes));
            hud.show();

            NetworkRequest.asyncZipTaskForTwo(observableApplyPromo, observableApplyReferralCode, responses -> {
                Theme.hudDismiss(hud);
                if (listener != null) {
                    listener.onCodeUpdated();
                }
            }, e -> {
                Theme.hudDismiss(hud);
                handleAlertDialog(AlertDialogs.throwableToResponseError(e));
            });
        }

        /**
         * Builds the FDToken request fields. The expiry is the month text followed by the last two
         * characters of the year, so "07" and "2027" give "0727".
         */
        private HashMap<String, Object> payeezyParams(Tag tag) {
            HashMap<String, Object> data = new HashMap<>();

            data.put("auth", "false");
            data.put("callback", "Payeezy.callback");
            data.put("type", "FDToken");
            data.put("credit_card.cardholder_name", cardHolderName.getText().toString());
            data.put("credit_card.card_number", DataHelper.removeSpaces(cardNumber.getText().toString()));
            data.put("credit_card.exp_date", month.getText().toString() + DataHelper.getLastTwoChars(year.getText().toString()));
            data.put("credit_card.cvv", cvv.getText().toString());
            data.put("credit_card.type", DataHelper.getCCType(DataHelper.removeSpaces(cardNumber.getText().toString())));

            JsonObject json = tag.getJson();
            // Keys are added only when the tag JSON has a config. In that case api_key,
            // js_security_key and ta_token must all be present, or get(...) returns null and
            // getAsString throws.
            if (json != null && json.has("config")) {
                JsonObject config = json.getAsJsonObject("config");
                data.put("apikey", config.get("api_key").getAsString());
                data.put("js_security_key", config.get("js_security_key").getAsString());
                data.put("ta_token", config.get("ta_token").getAsString());
            }

            return data;
        }

        /**
         * The listener receives apiKey, not a value from the response. The response body itself is
         * not read here.
         */
        private void payeezyTokenize(PaymentSetupListener listener, String base_url, String apiKey) {
            String token = String.format("Bearer %s", apiKey);
            PayeezyParams body = new PayeezyParams(base_url);
            hud.setLabel("Tokenizing");
            hud.show();
            subscriptionCall = VelrivelService.serviceOutsidePayeezy(VelrivelServicePayments.getPayeezyv2Token(context.get(), "https://prod.api.firstdata.com/", body, token),
                    response -> {
                        Theme.hudDismiss(hud);
                        listener.onPaymentSetup(apiKey);
                    },
                    error -> {
                        Theme.hudDismiss(hud);
                        String errorMessage = error != null && !DataHelper.isNullOrEmpty(error.getError()) ? error.getError() : "Failed tokenizing";
                        AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                    });
        }

        /**
         * Builds an RSA-encrypted, manually entered card source, then fetches the provider
         * configuration for the selected payment type. Tokenizing continues only if that
         * configuration has a "config" object. On success, commerceHubTokenize takes over the hud.
         */
        private void commerceHubPaymentTypeSPC(String block, String blockFields, String Id) {
            CommerceHubParams params = new CommerceHubParams();
            CommerceHubParams.EncryptionData encryptionData = new CommerceHubParams.EncryptionData();
            encryptionData.setEncryptionType(CommerceHubParams.EncryptionData.EncryptionType.RSA);
            encryptionData.setEncryptionTarget(CommerceHubParams.EncryptionData.EncryptionTarget.MANUAL);
            encryptionData.setEncryptionBlock(block);
            encryptionData.setEncryptionBlockFields(blockFields);
            encryptionData.setKeyId(Id);

            CommerceHubParams.Source source = new CommerceHubParams.Source();
            source.setSourceType(CommerceHubParams.Source.SourceType.PaymentCard);
            source.setEncryptionData(encryptionData);

            params.setSource(source);

            CommerceHubParams.MerchantDetails merchantDetails = new CommerceHubParams.MerchantDetails();
            // Merchant and terminal ids are set only when present in the selected type's config;
            // otherwise the merchant details are sent empty.
            if (selectedPaymentType != null && selectedPaymentType.getConfig() != null) {
                if (selectedPaymentType.getConfig().has("merchant_id")) {
                    merchantDetails.setMerchantId(selectedPaymentType.getConfig().get("merchant_id").getAsString());
                }
                if (selectedPaymentType.getConfig().has("terminal_id")) {
                    merchantDetails.setTerminalId(selectedPaymentType.getConfig().get("terminal_id").getAsString());
                }
            }

            params.setMerchantDetails(merchantDetails);

            hud.setLabel("Loading...");
            hud.show();
            // Cancels the previous request before replacing it. This throws if no call has been
            // made yet, because subscriptionCall starts null.
            subscriptionCall.unsubscribe();

            subscriptionCall = VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(context.get(), "payment_type", selectedPaymentType.getIdentifier(), "", storeId),
                    response -> {
                        // Only the first configuration returned is used.
                        if (response != null && response.getItems() != null && !response.getItems().isEmpty()) {
                            ServiceProviderConfiguration spc = response.getItems().get(0);
                            JsonObject json = spc.getJson();
                            if (json != null && json.has("config")) {
                                commerceHubTokenize(json, params);
                            } else {
                                Theme.hudDismiss(hud);
                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_service_provider_configuration)).show();
                            }
                        } else {
                            Theme.hudDismiss(hud);
                            AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.service_provider_not_found)).show();
                        }
                    },
                    error -> {
                        Theme.hudDismiss(hud);
                        if (error != null) {
                            handleAlertDialog(AlertDialogs.throwableToResponseError(error));
                        }
                    });

        }

        /**
         * Signs the request with an HMAC over the serialized params, the millisecond timestamp and
         * a fresh client request id. All three values must be the same ones passed in the call
         * below, or the signature will not match.
         */
        private void commerceHubTokenize(JsonObject serviceProviderConfiguration, CommerceHubParams params) {
            hud.setLabel("Tokenizing");
            hud.show();

            JsonObject config = serviceProviderConfiguration.getAsJsonObject("config");
            String apiKey = config.get("api_key").getAsString();
            String apiSecret = config.get("api_secret").getAsString();
            String timestamp = String.valueOf(System.currentTimeMillis());
            String baseUrl = String.format("%s/payments-vas/", config.get("base_url").getAsString());
            String clientRequestId = generateGuid();
            // The Gson serialization here has to match the body the service call sends for the
            // same params object.
            String authorizationHeaderValue = generateHMAC(apiKey, apiSecret, new Gson().toJson(params), timestamp, clientRequestId);

            subscriptionCall = VelrivelService.serviceOutsidePayeezy(VelrivelServicePayments.getCommerceHubToken(context.get(), baseUrl, clientRequestId, apiKey, timestamp, authorizationHeaderValue, params),
                    response -> {
                        Theme.hudDismiss(hud);
                        try {
                            String responseBody = response.string();
                            if (DataHelper.isNullOrEmpty(responseBody)) {
                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.err_unable_to_set_up_payment)).show();
                                return;
                            }
                            orderCheckoutParams(new JSONObject(responseBody));
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.err_unable_to_set_up_payment)).show();
                        }
                    },
                    error -> {
                        Theme.hudDismiss(hud);
                        String errorMessage = error != null && !DataHelper.isNullOrEmpty(error.getMessage()) ? error.getMessage() : "Failed tokenizing";
                        AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                    });
        }

        /**
         * Pulls the trace id, expiry and first payment token out of the gateway reply. Any missing
         * level yields null rather than throwing, so the checkout params may carry null values.
         */
        private void orderCheckoutParams(JSONObject response) throws JSONException {
            String trace_id = Optional.ofNullable(response)
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optJSONObject("gatewayResponse"))
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optJSONObject("transactionProcessingDetails"))
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optString("apiTraceId"))
                    .orElse(null);

            String exp_month = Optional.ofNullable(response)
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optJSONObject("source"))
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optJSONObject("card"))
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optString("expirationMonth"))
                    .orElse(null);

            String exp_year = Optional.ofNullable(response)
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optJSONObject("source"))
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optJSONObject("card"))
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optString("expirationYear"))
                    .orElse(null);

            String card_token = Optional.ofNullable(response)
                    .map(commerceHubGatewayResponse -> commerceHubGatewayResponse.optJSONArray("paymentTokens"))
                    .filter(jsonArray -> jsonArray.length() > 0)
                    .map(jsonArray -> jsonArray.optJSONObject(0))
                    .map(jsonObject -> jsonObject.optString("tokenData", null))
                    .orElse(null);

            HashMap<String, String> params = new Params<>(context.get());
            params.put("_method", "POST");
            params.put("store_id", order.getStoreId());
            params.put("referrer", "https://shop.example/checkout%23!/review");
            params.put("card_token", card_token);
            params.put("trace_id", trace_id);
            params.put("exp_month", exp_month);
            params.put("exp_year", exp_year);

            orderCheckoutType(params);
        }

        /**
         * Clover tokenizing succeeds only when the reply JSON has an "id"; that id is passed to
         * the listener. An empty body, a parse failure or a missing id all show the same setup
         * error.
         */
        private void cloverTokenize(PaymentSetupListener listener, JsonObject serviceProviderConfiguration, String publicKey) {
            CloverParams params = new CloverParams(serviceProviderConfiguration);
            hud.setLabel("Tokenizing");
            hud.show();

            subscriptionCall = VelrivelService.serviceOutsidePayeezy(VelrivelServicePayments.getCloverToken(context.get(), "https://token-sandbox.dev.clover.com/", params, publicKey),
                    response -> {
                        Theme.hudDismiss(hud);
                        try {
                            String responseBody = response.string();
                            if (DataHelper.isNullOrEmpty(responseBody)) {
                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.err_unable_to_set_up_payment)).show();
                                return;
                            }
                            JSONObject jobject = new JSONObject(responseBody);
                            if (jobject.has("id")) {
                                if (null != listener) {
                                    listener.onPaymentSetup(jobject.getString("id"));
                                }
                            } else {
                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.err_unable_to_set_up_payment)).show();
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                            AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.err_unable_to_set_up_payment)).show();
                        }
                    },
                    error -> {
                        Theme.hudDismiss(hud);
                        String errorMessage = error != null && !DataHelper.isNullOrEmpty(error.getError()) ? error.getError() : "Failed tokenizing";
                        AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                    });
        }

        /**
         * Builds the flat card and billing map used by cybersourcePayments. Card spaces are
         * stripped first, so "4111 1111 1111 1111" becomes "4111111111111111" both for the number
         * and for type detection. The type is added only when it can be determined.
         */
        private HashMap<String, String> cybersourceFields() {
            HashMap<String, String> params = new HashMap<>();
            String creditCardNumber = DataHelper.removeSpaces(cardNumber.getText().toString());

            params.put("number", creditCardNumber);
            // Cardholder name is not taken from the form here; these fixed first and last names
            // are sent as the bill-to name.
            params.put("firstName", "NOREAL");
            params.put("lastName", "NAME");
            params.put("address1", billing_address_1.getText().toString());
            params.put("address2", billing_address_2.getText().toString());
            params.put("locality", billing_city.getText().toString());
            params.put("administrativeArea", billing_state.getText().toString());
            params.put("postalCode", zipcode.getText().toString());
            // billing_country_code is a plain field, not bound to a view, so it must be set before
            // this runs or toLowerCase throws.
            params.put("country", billing_country_code.toLowerCase());
            params.put("email", me != null ? me.getEmail() : "");
            String creditCardType = DataHelper.getCCType(creditCardNumber);
            if (!DataHelper.isNullOrEmpty(creditCardType)) {
                params.put("type", creditCardType.toLowerCase());
            }

            // Each AVS field carries its JSON config in the tag_avs_field view tag. Its
            // payment_provider_identifier becomes the key, so a field sharing a key with the fixed
            // entries above overwrites them. Fields without that identifier are skipped.
            if (avsFields != null) {
                for (int i = 0; i < avsFields.size(); i++) {
                    TextView view = avsFields.get(i);
                    JsonObject json = (JsonObject) view.getTag(R.id.tag_avs_field);

                    if (json != null && json.has("payment_provider_identifier")) {
                        String key = json.get("payment_provider_identifier").getAsString();
                        params.put(key, view.getText().toString());
                    }
                }
            }

            return params;
        }

        /**
         * Runs a zero-amount ("0.00" USD) authorization with the card and billing fields, and only
         * on success goes on to create payment instruments. The order id is the client reference,
         * so gateway records can be traced back to the order.
         */
        private void cybersourcePayments(CybersourceManager cybersourceManager, PaymentSetupListener listener) {
            HashMap<String, String> cybersourceFields = cybersourceFields();
            CybersourceClientReferenceInformation clientReferenceInformation = new CybersourceClientReferenceInformation(order.getId());
            CybersourcePaymentInformationCard paymentInformationCard = new CybersourcePaymentInformationCard(
                    cybersourceFields.get("number"),
                    month.getText().toString(),
                    year.getText().toString(),
                    cvv.getText().toString());
            CybersourcePaymentInformation paymentInformation = new CybersourcePaymentInformation(paymentInformationCard);
            CybersourceOrderInformationAmountDetails amountDetails = new CybersourceOrderInformationAmountDetails("0.00", "USD");
            CybersourceBillTo billTo = new CybersourceBillTo(
                    cybersourceFields.get("firstName"),
                    cybersourceFields.get("lastName"),
                    cybersourceFields.get("address1"),
                    cybersourceFields.get("address2"),
                    cybersourceFields.get("locality"),
                    cybersourceFields.get("administrativeArea"),
                    cybersourceFields.get("postalCode"),
                    cybersourceFields.get("country"),
                    cybersourceFields.get("email"));
            CybersourceOrderInformation orderInformation = new CybersourceOrderInformation(amountDetails, billTo);
            CybersourcePaymentsParams params = new CybersourcePaymentsParams(clientReferenceInformation, paymentInformation, orderInformation);
            // The date, digest and signature headers are computed over this exact JSON and path.
            // The body sent below must serialize identically, so params must not change after this
            // line.
            HashMap<String, String> cybersourceHeaders = cybersourceManager.headers(new Gson().toJson(params), "/pts/v2/payments");
            hud.setLabel("Authorizing");
            hud.show();
            subscriptionCall = VelrivelService.service(VelrivelServicePayments.getCybersourcePayments(context.get(),
                            cybersourceManager,
                            String.format("https://%s/", cybersourceManager.getHost()),
                            cybersourceHeaders.get("date"),
                            cybersourceHeaders.get("digest"),
                            cybersourceHeaders.get("signature"),
                            params),
                    response -> {
                        Theme.hudDismiss(hud);
                        try {
                            JSONObject jobject = new JSONObject(response.string());
                            JSONObject errorInformation = jobject.optJSONObject("errorInformation");
                            if (errorInformation != null) {
                                String errorMessage = errorInformation.optString("message");
                                AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                                return;
                            }
                        } catch (JSONException | IOException e) {
                            e.printStackTrace();
                        }
                        // Reached both when the response has no errorInformation and when the body
                        // could not be read or parsed, since the catch above only logs. Only an
                        // explicit errorInformation object stops the flow.
                        cybersourcePaymentInstruments(cybersourceManager, listener);
                    },
                    error -> {
                        Theme.hudDismiss(hud);
                        if (null == error) return;
                        String errorMessage = cybersourceManager.parseError(error, "/pts/v2/payments");
                        AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                    });
        }

    }

}
