package com.velrivel.android.consumer;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.api.services.VelrivelServicePayments;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.AcculynkManager;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.CybersourceManager;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.FISHelper;
import com.velrivel.android.consumer.helper.GooglePayUtil;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.securenet.Address;
import com.velrivel.android.consumer.model.securenet.Card;
import com.velrivel.android.consumer.model.securenet.DeveloperApplication;
import com.velrivel.android.consumer.model.securenet.SecurenetParams;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Theme;
import com.velrivel.android.consumer.utils.ViewTheme;
import com.google.gson.JsonObject;
import com.alronex.fis.sdk.FisSdk;
import com.alronex.fis.sdk.util.FisListener;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.Security;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Response;
import rx.Subscription;

/**
 * Checkout screen. Its checkout service sets up the selected payment type and reports the
 * resulting payment token, using the card fields, billing fields and the flow of each
 * payment provider.
 */
public class CheckoutActivity extends BaseActivity implements ViewTheme, FisListener {

    private Subscription subscriptionCall;
    private Intent intent;

    private FisSdk fisSdk;
    private ArrayList<View> paymentFields = new ArrayList<>();
    private ArrayList<TextView> avsFields = new ArrayList<>();
    private CheckoutService checkoutService;

    @BindView(R.id.l_payment_method)
    LinearLayout l_payment_method;

    @BindView(R.id.l_card)
    LinearLayout l_card;

    @BindView(R.id.card_number)
    EditText cardNumber;

    @BindView(R.id.month)
    TextView month;

    @BindView(R.id.year)
    TextView year;

    @BindView(R.id.cvv)
    EditText cvv;

    @BindView(R.id.card_holder_name)
    EditText cardHolderName;

    @BindView(R.id.cc_zipcode)
    EditText cc_zipcode;

    @BindView(R.id.switch_save_payment)
    Switch savePayment;

    @BindView(R.id.l_amount)
    LinearLayout l_amount;

    @BindView(R.id.amount)
    EditText amount;

    @BindView(R.id.l_billing_address)
    LinearLayout l_billing_address;

    @BindView(R.id.l_billing_cardholder_first_name)
    LinearLayout l_billing_cardholder_first_name;

    @BindView(R.id.billing_address_1)
    EditText billing_address_1;

    @BindView(R.id.billing_cardholder_first_name)
    EditText billing_cardholder_first_name;

    @BindView(R.id.billing_cardholder_last_name)
    EditText billing_cardholder_last_name;

    @BindView(R.id.billing_first_name)
    EditText billing_first_name;

    @BindView(R.id.billing_last_name)
    EditText billing_last_name;

    @BindView(R.id.billing_city)
    EditText billing_city;

    @BindView(R.id.billing_state)
    EditText billing_state;

    @BindView(R.id.billing_postal_code)
    EditText billing_postal_code;

    @BindView(R.id.billing_phone)
    EditText billing_phone;

    private Tags allowedPaymentTypes;
    private AcculynkManager acculynkManager;
    private String identifierForter = "";
    private String forterMobileUID = "";
    private Tag selectedPaymentType;
    private JSONObject googleToken;

    private VantivCardInfo cardInfo = new VantivCardInfo();

    private interface PaymentSetupListener {
        void onPaymentSetup(String token);
    }

    private final class CheckoutService {

        private WeakReference<Context> context;
        private Order order;
        private Tags fulfillmentTypes;

        private void setupPayment(final PaymentSetupListener listener) {
            if (context.get() == null) {
                return;
            }

            if (selectedPaymentType == null) {
                return;
            }

            String identifier = selectedPaymentType.getIdentifier();

            JsonObject configObj = null;
            if (selectedPaymentType.getJson() != null && selectedPaymentType.getJson().has("config"))
                configObj = selectedPaymentType.getJson().getAsJsonObject("config");

            if (!isFinishing()) {
                hud.setLabel(getResources().getString(R.string.hud_setting_up_payment)).show();
            }

            // Payment methods are already saved: make no calls and send null
            if (l_payment_method.getVisibility() == View.VISIBLE) {
                if (!isFinishing()) {
                    Theme.hudDismiss(hud);
                }
                if (listener != null)
                    listener.onPaymentSetup(null);

                // Checkout with credit card
            } else if (l_card.getVisibility() == View.VISIBLE) {

                if (identifier.equals(getResources().getString(R.string.payeezy_identifier))) {
                    final HashMap<String, Object> payeezyParams = payeezyParams(selectedPaymentType);

                    subscriptionCall = VelrivelService.serviceOutsidePayeezy(VelrivelServicePayments.getPayeezyToken(context.get(),
                            payeezyParams, configObj.get("url").getAsString()),
                            responseBody -> {
                                if (!isFinishing()) {
                                    Theme.hudDismiss(hud);
                                }
                                try {
                                    String response = responseBody.string();
                                    if (DataHelper.isNullOrEmpty(response)) {
                                        return;
                                    }
                                    response = response.substring(response.indexOf("(") + 1, response.lastIndexOf(")"));

                                    JSONObject respObj = new JSONObject(response);
                                    if (respObj.has("results")) {

                                        // Error
                                        if (respObj.getJSONObject("results").has("status") && respObj.getJSONObject("results").getString("status").equalsIgnoreCase("failed")) {
                                            JSONArray errorMessages = respObj.getJSONObject("results").getJSONObject("Error").getJSONArray("messages");
                                            if (errorMessages.length() > 0 && errorMessages.getJSONObject(0).has("description")) {
                                                String errorMessage = errorMessages.getJSONObject(0).getString("description");

                                                AlertDialogs.simpleErrorDialog(context.get(), errorMessage).show();
                                            }

                                        } else if (respObj.getJSONObject("results").has("status") && respObj.getJSONObject("results").getString("status").equalsIgnoreCase("success")) {
                                            if (respObj.getJSONObject("results").has("token")) {
                                                JSONObject token = respObj.getJSONObject("results").getJSONObject("token");
                                                String payment_profile_token = token.toString();

                                                if (listener != null)
                                                    listener.onPaymentSetup(payment_profile_token);

                                            } else {
                                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.set_up_payment_error))
                                                        .show();
                                            }
                                        }
                                    }
                                } catch (IOException | JSONException e1) {
                                    e1.printStackTrace();
                                }
                            },
                            throwable -> {
                                if (!isFinishing()) {
                                    Theme.hudDismiss(hud);
                                }
                                handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                            });
                } else if (identifier.equals(getResources().getString(R.string.payeezy_v2_identifier))) {
                    HashMap<String, String> payeezyParamsV2 = new HashMap<>();
                    if (identifierForter.equals("forter"))
                        payeezyParamsV2.put("forter_mobile_uid", forterMobileUID);

                    subscriptionCall = VelrivelService.serviceOutsidePayeezy(VelrivelServiceOrders.postPayeezyInitiate(context.get(), order.getId(), payeezyParamsV2),
                        jsonObject -> {
                            Theme.hudDismiss(hud);
                            if (jsonObject == null || !jsonObject.has("publicKeyBase64") || !jsonObject.has("client_token")) {
                                Theme.hudDismiss(hud);
                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_response_when_initiating_payment)).show();
                                return;
                            }

                            String publicKeyBase64 = jsonObject.get("publicKeyBase64").getAsString();
                            String clientToken = jsonObject.get("client_token").getAsString();

                            byte[] decodedBytes;
                            try {
                                decodedBytes = Base64.decode(publicKeyBase64.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

                                publicKeyBase64 = new String(decodedBytes);
                                publicKeyBase64 = publicKeyBase64.replace("-----BEGIN PUBLIC KEY-----", "");
                                publicKeyBase64 = publicKeyBase64.replace("-----END PUBLIC KEY-----", "");
                                publicKeyBase64 = publicKeyBase64.replace("\n", "");

                                for (Provider provider : Security.getProviders()) {
                                    System.out.println(provider.getName());
                                    for (String key : provider.stringPropertyNames())
                                        System.out.println("\t" + key + "\t" + provider.getProperty(key));
                                }

                                decodedBytes = Base64.decode(publicKeyBase64.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

                                X509EncodedKeySpec keySpec = new X509EncodedKeySpec(decodedBytes);

                                KeyFactory keyFactory = KeyFactory.getInstance("RSA");
                                RSAPublicKey rsaPublicKey = (RSAPublicKey) keyFactory.generatePublic(keySpec);

                                String cardData = String.format("{\"card\": \"%s\", \"cvv\": \"%s\", \"exp\": \"%s\", \"name\": \"%s\"}",
                                        DataHelper.removeSpaces(cardNumber.getText().toString()),
                                        cvv.getText().toString(),
                                        month.getText().toString() + DataHelper.getLastTwoChars(year.getText().toString()),
                                        cardHolderName.getText().toString());

                                Cipher cipher = Cipher.getInstance("RSA/None/PKCS1Padding");
                                cipher.init(Cipher.ENCRYPT_MODE, rsaPublicKey);
                                byte[] encodedMessageBytes = cipher.doFinal(cardData.getBytes());
                                String encryptedStringBase64 = Base64.encodeToString(encodedMessageBytes, Base64.DEFAULT).replace("\n", "");

                                payeezyTokenize(listener, encryptedStringBase64, clientToken);

                            } catch (InvalidKeySpecException | NoSuchAlgorithmException
                                    | NoSuchPaddingException | InvalidKeyException | BadPaddingException | IllegalBlockSizeException e) {
                                e.printStackTrace();
                            }
                        },
                        responseError -> {
                            Theme.hudDismiss(hud);
                            if (!DataHelper.isNullOrEmpty(responseError.getErrorCode()) && responseError.getErrorCode().equals("captcha_required")) {
                                captchaSetUpPayment(listener, responseError);
                            } else {
                                handleAlertDialog(AlertDialogs.throwableToResponseError(responseError));
                            }
                        });

                } else if (identifier.equals(getResources().getString(R.string.cybersource_identifier))) {

                    subscriptionCall = VelrivelService.service(VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(context.get(),
                            "payment_type", "cybersource", "1", order.getStoreId()),
                            serviceProviderConfigurations -> {
                                Theme.hudDismiss(hud);
                                if (serviceProviderConfigurations != null && serviceProviderConfigurations.getItems() != null && serviceProviderConfigurations.getItems().size() != 0) {
                                    JsonObject serviceProviderConfigurationObj = ((ServiceProviderConfiguration) serviceProviderConfigurations.getItems().get(0)).getJson();
                                    if (serviceProviderConfigurationObj != null && serviceProviderConfigurationObj.has("config")) {

                                        JsonObject configObjCyber = serviceProviderConfigurationObj.getAsJsonObject("config");
                                        CybersourceManager cybersourceManager = new CybersourceManager(configObjCyber);
                                        cybersourcePayments(cybersourceManager, listener);

                                    } else {
                                        AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_service_provider_configuration)).show();
                                    }
                                } else {
                                    AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.service_provider_not_found)).show();
                                }
                            },
                            throwable -> {
                                Theme.hudDismiss(hud);
                                handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                            });
                } else if (identifier.equals(getResources().getString(R.string.stripe_identifier))) {
                    HashMap<String, String> stripeParams = new HashMap<>();
                    try {
                        stripeParams.put("key", configObj.get("publishable_key").getAsString());
                        stripeParams.put("card[number]", cardNumber.getText().toString());
                        stripeParams.put("card[cvc]", cvv.getText().toString());
                        stripeParams.put("card[exp_month]", month.getText().toString());
                        stripeParams.put("card[exp_year]", year.getText().toString());
                        stripeParams.put("card[name]", billing_first_name.getText().toString() + billing_last_name.getText().toString());

                        int amountToPass = Math.round(Float.valueOf(Float.valueOf(amount.getText().toString()) * 100));
                        stripeParams.put("amount", String.valueOf(amountToPass));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    hud.setLabel("Tokenizing");
                    hud.show();

                    subscriptionCall = VelrivelService.service(VelrivelServicePayments.getStripeToken(context.get(), "https://api.stripe.com", stripeParams),
                        responseBody -> {
                            Theme.hudDismiss(hud);
                            String response;
                            try {
                                response = responseBody.string();
                                if (DataHelper.isNullOrEmpty(response)) {
                                    String errorMsg = getResources().getString(R.string.err_unable_to_set_up_payment);
                                    AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                                    return;
                                }

                                JSONObject jsonResponse = new JSONObject(response);

                                if (jsonResponse.has("id")) {
                                    String stripeToken = jsonResponse.getString("id");
                                    if (listener != null)
                                        listener.onPaymentSetup(stripeToken);
                                } else {
                                    String errorMsg = getResources().getString(R.string.err_unable_to_set_up_payment);
                                    AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                                }
                            } catch (JSONException | IOException e1) {
                                e1.printStackTrace();
                                String errorMsg = getResources().getString(R.string.err_unable_to_set_up_payment);
                                AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                            }
                        },
                        throwable -> {
                            Theme.hudDismiss(hud);

                            String errorMsg = "Failed tokenizing";
                            if (throwable != null && !DataHelper.isNullOrEmpty(throwable.getError()))
                                errorMsg = throwable.getError();

                            AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                        });

                } else if (identifier.equals(getResources().getString(R.string.securenet_identifier))) {

                    SecurenetParams securenetParams = new SecurenetParams(configObj.get("public_key").getAsString(), String.valueOf(false),
                            new Card(new Address(cc_zipcode.getText().toString()), cvv.getText().toString(), month.getText().toString() + "/" + year.getText().toString(),
                                    cardHolderName.getText().toString(), cardNumber.getText().toString().replace(" ", "")),
                            new DeveloperApplication(Integer.parseInt(configObj.get("developer_id").getAsString()),
                                    configObj.get("developer_application_version").getAsString()));
                    VelrivelService.serviceOutsideSecurenet(VelrivelServicePayments.makeSecurenetPayment(context.get(), securenetParams, configObj.get("url").getAsString()),
                            responseBody -> {
                                Theme.hudDismiss(hud);
                                String response;
                                try {
                                    response = responseBody.string();

                                    if (DataHelper.isNullOrEmpty(response))
                                        return;

                                    JSONObject jsonResponse = new JSONObject(response);
                                    if (jsonResponse.has("token") && jsonResponse.has("success") && jsonResponse.getBoolean("success")) {
                                        String securenetToken = jsonResponse.getString("token");

                                        if (listener != null)
                                            listener.onPaymentSetup(securenetToken);
                                    } else {
                                        Theme.hudDismiss(hud);
                                        String errorMsg = getResources().getString(R.string.err_unable_to_set_up_payment);
                                        AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                                    }
                                } catch (JSONException | IOException e1) {
                                    e1.printStackTrace();
                                    Theme.hudDismiss(hud);
                                }
                            },
                            throwable -> {
                                Theme.hudDismiss(hud);
                                handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                            });
                } else if (identifier.equals(getResources().getString(R.string.zift_identifier))) {
                    HashMap<String, String> params = new HashMap<>();
                    VelrivelService.service(VelrivelServiceUsers.getZiftPassword(context.get(), params),
                            responseBody -> {
                                try {
                                    String response = responseBody.string();
                                    if (DataHelper.isNullOrEmpty(response))
                                        return;

                                    JSONObject objResponse = new JSONObject(response);
                                    if (objResponse.has("temp_pass")) {
                                        String ziftTempPass = objResponse.optString("temp_pass");

                                        HashMap<String, String> ziftParams = new HashMap<>();
                                        ziftParams.put("password", ziftTempPass);
                                        ziftParams.put("accountNumber", cardNumber.getText().toString().replace(" ", ""));
                                        ziftParams.put("callback", "ziftCallback");

                                        VelrivelService.service(VelrivelServicePayments.getZiftToken(context.get(), ziftParams, "https://secure.ziftpay.com/"),
                                                ziftResponseBody -> {
                                                    String accountNumber = "";
                                                    Theme.hudDismiss(hud);
                                                    try {
                                                        String ziftResponse = ziftResponseBody.string();
                                                        Matcher matcher = Pattern.compile("^\\(ziftCallback\\)([^)]+)").matcher(ziftResponse);
                                                        if (matcher.find() && matcher.groupCount() == 1) {
                                                            String[] pairs = matcher.group(1).replace("(", "").replace(")", "")
                                                                    .replace("\\", "").replace("'", "").split(",");
                                                            for (String pair : pairs) {
                                                                String[] keyValue = pair.split("=");
                                                                String key = keyValue[0].trim();
                                                                String value = keyValue[1].trim();
                                                                if (key.equals("accountNumber")) {
                                                                    accountNumber = value;
                                                                    break;
                                                                }
                                                            }

                                                            if (DataHelper.isNullOrEmpty(accountNumber)) {
                                                                AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_account_number_in_proxynization_response)).show();
                                                                return;
                                                            }

                                                            if (listener != null)
                                                                listener.onPaymentSetup(accountNumber);
                                                            return;
                                                        }

                                                        // No callback payload: look for the failure message in the query-style response
                                                        String failureMessage = "Invalid proxynization response";
                                                        String[] pairs = ziftResponse.split("&");
                                                        for (String pair : pairs) {
                                                            String[] keyValue = pair.split("=");
                                                            String key = keyValue[0].trim();
                                                            String value = keyValue[1].trim();
                                                            if (key.equals("failureMessage")) {
                                                                failureMessage = value;
                                                                break;
                                                            }
                                                        }
                                                        AlertDialogs.simpleErrorDialog(context.get(), failureMessage).show();
                                                    } catch (Exception e2) {
                                                        e2.printStackTrace();
                                                        AlertDialogs.simpleErrorDialog(context.get(), e2.getMessage()).show();
                                                    }
                                                },
                                                ziftError -> {
                                                    Theme.hudDismiss(hud);
                                                    AlertDialogs.simpleErrorDialog(context.get(),
                                                            ziftError != null ? ziftError.getErrorMessage() : "Unknown error").show();
                                                });
                                    } else {
                                        Theme.hudDismiss(hud);

                                        String errorMsg = getString(R.string.invalid_zift_password);
                                        AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    AlertDialogs.simpleErrorDialog(context.get(), e.getMessage()).show();
                                }
                            },
                            responseError -> {
                                Theme.hudDismiss(hud);
                                if (responseError != null && !DataHelper.isNullOrEmpty(responseError.getErrorCode()) && responseError.getErrorCode().equals("captcha_required")) {
                                    captchaSetUpPayment(listener, responseError);
                                } else {
                                    handleAlertDialog(AlertDialogs.throwableToResponseError(responseError));
                                }
                            });

                } else if (identifier.equals(getResources().getString(R.string.cx_pay_identifier))) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("return_url", "velrivel://hosted_return");
                    if (identifierForter.equals("forter"))
                        params.put("forter_mobile_uid", forterMobileUID);
                    if (avsFields.size() > 0) {
                        for (TextView textView : avsFields) {
                            JsonObject cpxObj = (JsonObject) textView.getTag(R.id.tag_avs_field);
                            String paymentProviderIdentifier = cpxObj.has("payment_provider_identifier") ? cpxObj.get("payment_provider_identifier").getAsString() : "";
                            String value = textView.getText().toString();
                            params.put(paymentProviderIdentifier, value);
                        }
                    }

                    subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderPayment(context.get(), order.getId(), identifier, params),
                            order -> {
                                String next_url = order.getJson().get("next_url").getAsString();

                                String baseUrl = next_url.substring(0, next_url.lastIndexOf("/") + 1);
                                String endPoint = next_url.substring(next_url.lastIndexOf("/") + 1, next_url.length());

                                HashMap<String, String> params1 = new HashMap<>();
                                params1.put("billing-cc-number", DataHelper.removeSpaces(cardNumber.getText().toString()));
                                params1.put("billing-cvv", cvv.getText().toString());
                                params1.put("billing-cc-exp", month.getText().toString() + DataHelper.getLastTwoChars(year.getText().toString()));

                                subscriptionCall = VelrivelService.serviceCustom(VelrivelServicePayments.postCXPay(CheckoutActivity.this, params1, baseUrl, endPoint),
                                    response -> listener.onPaymentSetup(null),
                                    throwable -> {
                                        Theme.hudDismiss(hud);

                                        if (throwable instanceof HttpException) {
                                            HttpException exception = ((HttpException) throwable);
                                            Response resp = exception.response();

                                            // A redirect means the payment went through
                                            if (resp != null && resp.code() == 302) {
                                                checkoutService.confirmPayment();

                                            } else {
                                                ResponseError responseError = new ResponseError();
                                                responseError.setErrorCode("api_error");
                                                responseError.setErrorMessage(throwable.getMessage());
                                                handleAlertDialog(responseError);
                                            }
                                        }
                                    });
                            },
                            responseError -> {
                                Theme.hudDismiss(hud);
                                if (responseError != null && !DataHelper.isNullOrEmpty(responseError.getErrorCode()) && responseError.getErrorCode().equals("captcha_required")) {
                                    captchaSetUpPayment(listener, responseError);
                                } else {
                                    handleAlertDialog(responseError);
                                }
                            });

                } else if (identifier.equals(getString(R.string.clover_integrated_identifier))) {
                    HashMap<String, String> params = new HashMap<>();
                    if (identifierForter.equals("forter"))
                        params.put("forter_mobile_uid", forterMobileUID);

                    subscriptionCall = VelrivelService.serviceOutsidePayeezy(VelrivelServiceOrders.postCloverInitiate(context.get(), order.getId(), params),
                            jsonObject -> {
                                Theme.hudDismiss(hud);
                                if (jsonObject == null || !jsonObject.has("apiAccessKey") || !jsonObject.has("public_key")) {
                                    Theme.hudDismiss(hud);
                                    AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_response_when_initiating_payment)).show();
                                    return;
                                }

                                String publicKey = jsonObject.get("public_key").getAsString();
                                String accessToken = jsonObject.get("apiAccessKey").getAsString();
                                try {
                                    String pan = DataHelper.removeSpaces(cardNumber.getText().toString());
                                    String encryptedPAN = encryptPAN(pan, getPublicKey(publicKey));
                                    JsonObject expirationPayload = new JsonObject();
                                    expirationPayload.addProperty("encrypted_pan", encryptedPAN);
                                    expirationPayload.addProperty("exp_month", month.getText().toString());
                                    expirationPayload.addProperty("exp_year", year.getText().toString());
                                    expirationPayload.addProperty("first6", pan.substring(0, 6));
                                    expirationPayload.addProperty("last4", pan.substring(pan.length() - 4));
                                    expirationPayload.addProperty("cvv", cvv.getText().toString());
                                    expirationPayload.addProperty("address_zip", cc_zipcode.getText().toString());

                                    cloverTokenize(listener, expirationPayload, accessToken);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            },
                            responseError -> {
                                Theme.hudDismiss(hud);
                                if (!DataHelper.isNullOrEmpty(responseError.getErrorCode()) && responseError.getErrorCode().equals("captcha_required")) {
                                    captchaSetUpPayment(listener, responseError);
                                } else {
                                    handleAlertDialog(AlertDialogs.throwableToResponseError(responseError));
                                }
                            });

                } else if (identifier.equals(getResources().getString(R.string.commerce_hub_identifier))) {
                    HashMap<String, String> params = new HashMap<>();
                    if (identifierForter.equals("forter"))
                        params.put("forter_mobile_uid", forterMobileUID);

                    subscriptionCall.unsubscribe();
                    subscriptionCall = VelrivelService.serviceOutsidePayeezy(VelrivelServiceOrders.postCommerceHubInitiate(context.get(), order.getId(), params),
                            jsonObject -> {
                                Theme.hudDismiss(hud);
                                if (jsonObject == null || !jsonObject.has("keyId") || !jsonObject.has("publicKey")) {
                                    Theme.hudDismiss(hud);
                                    AlertDialogs.simpleErrorDialog(context.get(), getResources().getString(R.string.invalid_response_when_initiating_payment)).show();
                                    return;
                                }

                                Map<String, String> payload = new HashMap<>();
                                payload.put("cardData", DataHelper.removeSpaces(cardNumber.getText().toString()));
                                payload.put("nameOnCard", cardHolderName.getText().toString());
                                payload.put("expirationMonth", month.getText().toString());
                                payload.put("expirationYear", year.getText().toString());
                                payload.put("securityCode", cvv.getText().toString());

                                try {
                                    String keyId = jsonObject.get("keyId").getAsString();
                                    String publicKey = jsonObject.get("publicKey").getAsString();

                                    String encryptedPayload = encrypt(publicKey, getEncryptionBlock(payload));
                                    String encryptedFields = getEncryptionBlockFields(payload);

                                    commerceHubPaymentTypeSPC(encryptedPayload, encryptedFields, keyId);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            },
                            throwable -> {
                                Theme.hudDismiss(hud);
                                if (throwable != null && !DataHelper.isNullOrEmpty(throwable.getErrorCode()) && throwable.getErrorCode().equals("captcha_required")) {
                                    captchaSetUpPayment(listener, throwable);
                                } else {
                                    handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                                }
                            });

                }
            } else if (identifier.equals(getString(R.string.acculynk_snap_identifier)) ||
                       identifier.equals(getString(R.string.acculynk_cash_identifier))) {
                HashMap<String, String> params = new Params<>(context.get());
                params.put("amount", amount.getText().toString());
                params.put("return_url", "velrivel://acculynk");
                params.put("session_id", acculynkManager.getSessionId());

                orderCheckoutType(params);

            } else if (identifier.equals(getResources().getString(R.string.moneris_identifier)) ||
                       identifier.equals(getResources().getString(R.string.moneris_3d_identifier))) {
                if (configObj == null || !configObj.has("iframe_post_url")) {
                    return;
                }
                Intent intent = new Intent(context.get(), WebViewActivity.class);
                intent.putExtra("webviewurl", configObj.get("iframe_post_url").getAsString() +
                        "?id=" + configObj.get("profile_id").getAsString() +
                        "&pmmsg=true" +
                        "&css_body=background:white;" +
                        "&css_textbox=border-width:1px;border-color:black;font-family:-apple-system," +
                        "&css_textbox_pan=width:300px;height:40px;margin-bottom:10px;margin-top:4px;" +
                        "&enable_exp=1&css_textbox_exp=width:75px;height:40px;margin-bottom:10px;margin-top:4px;" +
                        "&enable_cvd=1&css_textbox_cvd=width:75px;height:40px;margin-bottom:10px;margin-top:4px;" +
                        "&display_labels=1");
                intent.putExtra("iframe_post_url", configObj.get("iframe_post_url").getAsString());
                intent.putExtra("iframe", true);
                intent.putExtra("avs_fields", (configObj.has("avs_fields") && configObj.get("avs_fields") != null) ? configObj.get("avs_fields").toString() : "");
                intent.putExtra("identifier", identifier);
                intent.putExtra("amount", amount.getText().toString());
                startActivityForResult(intent, 8);
            } else if (identifier.equals(getResources().getString(R.string.ncr_connected_identifier))) {
                final String returnUrl = String.format("%s%s", AppProperties.apiUri(context.get(),
                        AppProperties.VelrivelURIType.API), identifier);
                HashMap<String, String> params = new HashMap<>();
                params.put("amount", amount.getText().toString());
                params.put("return_url", returnUrl);
                params.put("store_id", order.getStoreId());
                params.put("shopping_list_id", order.getShoppingListId());

                if (identifierForter.equals("forter"))
                    params.put("forter_mobile_uid", forterMobileUID);

                hud.setLabel("Initiating");
                hud.show();
                subscriptionCall = VelrivelService.service(VelrivelServiceOrders.postOrderCheckoutInitiate(context.get(), order.getId(), identifier, params),
                    jsonObject -> {
                        Theme.hudDismiss(hud);
                        String requestUrl = jsonObject.get("request_url").getAsString();
                        Intent intent = new Intent(context.get(), WebViewActivity.class);
                        intent.putExtra("webviewurl", requestUrl);
                        intent.putExtra("webviewreturnurl", returnUrl);
                        startActivityForResult(intent, 3);
                    },
                    responseError -> {
                        Theme.hudDismiss(hud);
                        if (responseError != null && !DataHelper.isNullOrEmpty(responseError.getErrorCode()) && responseError.getErrorCode().equals("captcha_required")) {
                            captchaSetUpPayment(listener, responseError);
                        } else {
                            handleAlertDialog(AlertDialogs.throwableToResponseError(responseError),
                                    ErrorDisplayType.DIALOG);
                        }
                    });

            } else if (identifier.equals(getResources().getString(R.string.vantiv_acculynk_snap)) ||
                       identifier.equals(getResources().getString(R.string.vantiv_acculynk_cash))) {
                if (fisSdk == null || amount == null || amount.getText() == null) {
                    return;
                }
                if (!FISHelper.INSTANCE.configurationCheck()) {
                    vantivSetupCredentials(identifier, () -> {
                        if (cardInfo != null) {
                            if (DataHelper.isNullOrEmpty(cardInfo.lastFour)) {
                                // Add Balance Flow
                                cardInfo.amount = "";
                                fisSdk.addPaymentPopover(FISHelper.INSTANCE.getConfiguration(FISHelper.VantivAcculynk.BALANCE));
                            } else {
                                // Charge Flow
                                cardInfo.amount = amount.getText().toString();
                                fisSdk.addPaymentPopover(FISHelper.INSTANCE.getConfiguration(FISHelper.VantivAcculynk.CHARGE));

                            }
                        }
                    });
                } else {
                    Theme.hudDismiss(hud);
                    if (cardInfo != null) {
                        if (DataHelper.isNullOrEmpty(cardInfo.lastFour)) {
                            // Add Balance Flow
                            cardInfo.amount = "";
                            fisSdk.addPaymentPopover(FISHelper.INSTANCE.getConfiguration(FISHelper.VantivAcculynk.BALANCE));
                        } else {
                            // Charge Flow
                            cardInfo.amount = amount.getText().toString();
                            fisSdk.addPaymentPopover(FISHelper.INSTANCE.getConfiguration(FISHelper.VantivAcculynk.CHARGE));
                        }
                    }
                }
            } else if (identifier.equals("google_pay")) {
                if (selectedPaymentType.getConfig().has("gateway")) {
                    final String gateway = selectedPaymentType.getConfig().get("gateway").getAsString();
                    final String token = GooglePayUtil.INSTANCE.getToken(gateway, googleToken);
                    listener.onPaymentSetup(token);
                }

            } else if (identifier.equals(getResources().getString(R.string.hosted_payeezy_identifier)) ||
                       identifier.equals(getResources().getString(R.string.hosted_paypal_identifier)) ||
                       identifier.equals(getResources().getString(R.string.hosted_vantiv_identifier)) ||
                       identifier.equals(getResources().getString(R.string.sbm_identifier)) ||
                       identifier.equals(getResources().getString(R.string.ipay88_identifier)) ||
                       identifier.equals(getResources().getString(R.string.hosted_plug_n_pay_identifier)) ||
                       identifier.equals(getResources().getString(R.string.hosted_windcave_identifier)) ||
                       identifier.equals(getResources().getString(R.string.hosted_fac_identifier)) ||
                       identifier.equals(getResources().getString(R.string.in_person_identifier)) ||
                       identifier.equals(getResources().getString(R.string.pay_later_identifier)) ||
                       identifier.equals(getResources().getString(R.string.pay_gov_identifier)) ||
                       identifier.equals(getResources().getString(R.string.clover_identifier))) {

                Tag fulfillmentTypeTag = fulfillmentTypes.findById(order.getFulfillmentTypeId());

                if (fulfillmentTypeTag == null) {
                    Theme.hudDismiss(hud);

                    String errorMsg = getResources().getString(R.string.err_invalid_fulfillment_type);
                    AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                    return;
                }

                Tag allowedPaymentTypeTag = allowedPaymentTypes.findByIdentifier(identifier);

                if (allowedPaymentTypeTag == null) {
                    Theme.hudDismiss(hud);

                    String errorMsg = getResources().getString(R.string.err_invalid_payment_type);
                    AlertDialogs.simpleErrorDialog(context.get(), errorMsg).show();
                    return;
                }

                final String base_url = AppProperties.apiUri(context.get(), AppProperties.VelrivelURIType.API);
                final String return_url = String.format("%s%s", base_url, identifier);

                HashMap<String, String> params = new HashMap<>();
                params.put("return_url", return_url);
                params.put("store_id", order.getStoreId());
                params.put("shopping_list_id", order.getShoppingListId());

                if (identifierForter.equals("forter"))
                    params.put("forter_mobile_uid", forterMobileUID);

                if (identifier.equals(getResources().getString(R.string.hosted_windcave_identifier)) ||
                    identifier.equals(getResources().getString(R.string.pay_gov_identifier)) ||
                    identifier.equals(getResources().getString(R.string.hosted_vantiv_identifier)) ||
                    identifier.equals(getResources().getString(R.string.hosted_fac_identifier)) ||
                    identifier.equals(getResources().getString(R.string.hosted_paypal_identifier)) ||
                    identifier.equals(getResources().getString(R.string.ipay88_identifier)) ||
                    identifier.equals(getResources().getString(R.string.hosted_payeezy_identifier)) ||
                    identifier.equals(getResources().getString(R.string.clover_identifier))) {

                    if (identifier.equals(getResources().getString(R.string.hosted_vantiv_identifier)) && savePayment.getVisibility() == View.VISIBLE && savePayment.isChecked()) {
                        params.put("save_payment", String.valueOf(true));
                    } else if (identifier.equals(getResources().getString(R.string.hosted_windcave_identifier))) {
                        params.put("save_payment", String.valueOf(false));
                    }

                    if (identifier.equals(getResources().getString(R.string.hosted_paypal_identifier)) ||
                        identifier.equals(getResources().getString(R.string.hosted_windcave_identifier))) {
                        final String cancel_url = String.format("%s%s_cancel", base_url, identifier);
                        params.put("cancel_url", cancel_url);
                        params.put("api_proxy", "true");
                    }

                    if (identifier.equals(getResources().getString(R.string.hosted_vantiv_identifier)) && l_billing_cardholder_first_name != null && l_billing_cardholder_first_name.getVisibility() == View.VISIBLE) {
                        params.put("billing_first_name", billing_cardholder_first_name.getText().toString());
                        params.put("billing_last_name", billing_cardholder_last_name.getText().toString());
                    } else {
                        if (l_billing_address != null && l_billing_address.getVisibility() == View.VISIBLE && billing_first_name != null && billing_first_name.getVisibility() == View.VISIBLE) {
                            params.put("billing_first_name", billing_first_name.getText().toString());
                        }

                        if (l_billing_address != null && l_billing_address.getVisibility() == View.VISIBLE && billing_last_name != null && billing_last_name.getVisibility() == View.VISIBLE) {
                            params.put("billing_last_name", billing_last_name.getText().toString());
                        }
                    }

                    if (l_billing_address != null && l_billing_address.getVisibility() == View.VISIBLE) {
                        params.put("billing_address_1", billing_address_1.getText().toString());
                        params.put("billing_city", billing_city.getText().toString());
                        params.put("billing_state", billing_state.getText().toString());
                        params.put("billing_postal_code", billing_postal_code.getText().toString());
                        params.put("billing_phone", billing_phone.getText().toString());
                    }

                    if (l_amount != null && l_amount.getVisibility() == View.VISIBLE) {
                        params.put("amount", amount.getText().toString());
                    }

                    if (paymentFields.size() > 0) {
                        for (View v : paymentFields) {
                            String paymentFieldIdentifier = (String) v.getTag(R.id.tag_payment_field_identifier);
                            if (DataHelper.isNullOrEmpty(paymentFieldIdentifier))
                                continue;

                            if (v instanceof EditText) {
                                String value = ((EditText) v).getText().toString();
                                params.put(paymentFieldIdentifier, value);
                            } else if (v instanceof TextView) {
                                TextView tv = ((TextView) v);
                                if (tv.getTag(R.id.tag_payment_field_value) == null)
                                    continue;
                                params.put(paymentFieldIdentifier, tv.getTag(R.id.tag_payment_field_value).toString());
                            }
                        }
                    }

                    final JsonObject finalConfigObj1 = configObj;
                    VelrivelService.service(VelrivelServiceOrders.postOrderHostedPayment(context.get(), order.getId(), identifier, params),
                            responseBody -> {
                                Theme.hudDismiss(hud);
                                String response;
                                try {
                                    response = responseBody.string();
                                    JSONObject jsonResponse = new JSONObject(response);
                                    String nextUrl = jsonResponse.optString("next_url");
                                    HashMap<String, Object> formData = new HashMap<>();
                                    if (DataHelper.isNullOrEmpty(nextUrl) && finalConfigObj1 != null && finalConfigObj1.has("url"))
                                        nextUrl = finalConfigObj1.get("url").getAsString();

                                    Intent intent = new Intent(context.get(), WebViewActivity.class);
                                    if (finalConfigObj1 != null) {
                                        if (identifier.equals(getResources().getString(R.string.hosted_payeezy_identifier)) ||
                                                identifier.equals(getResources().getString(R.string.ipay88_identifier)) ||
                                                identifier.equals(getResources().getString(R.string.hosted_plug_n_pay_identifier))) {
                                            Iterator<String> iter = jsonResponse.keys();
                                            while (iter.hasNext()) {
                                                String currentKey = iter.next();
                                                formData.put(currentKey, jsonResponse.getString(currentKey));
                                            }
                                        }
                                        if (identifier.equals(getResources().getString(R.string.hosted_payeezy_identifier)))
                                            nextUrl = finalConfigObj1.get("url").getAsString();

                                        if (identifier.equals(getResources().getString(R.string.ipay88_identifier))) {
                                            String appRedirectUrl = null;
                                            if (finalConfigObj1.has("app_redirect_url"))
                                                appRedirectUrl = finalConfigObj1.get("app_redirect_url").getAsString();
                                            String postUrl = null;
                                            if (finalConfigObj1.has("url"))
                                                postUrl = finalConfigObj1.get("url").getAsString();
                                            nextUrl = (!DataHelper.isNullOrEmpty(appRedirectUrl)) ? appRedirectUrl : postUrl;
                                            if (!DataHelper.isNullOrEmpty(appRedirectUrl))
                                                formData.put("PostURL", postUrl);
                                        }
                                    }

                                    if (identifier.equals(getResources().getString(R.string.hosted_paypal_identifier)) ||
                                        identifier.equals(getResources().getString(R.string.hosted_windcave_identifier))) {
                                        String cancel_url = String.format("%s%s_cancel", base_url, identifier);
                                        intent.putExtra("webviewcancelurl", cancel_url);
                                    }

                                    intent.putExtra("webviewurl", nextUrl);
                                    intent.putExtra("webviewreturnurl", return_url);
                                    if (formData.size() > 0)
                                        intent.putExtra("webviewformdata", formData);
                                    startActivityForResult(intent, 3);

                                } catch (JSONException | IOException e1) {
                                    e1.printStackTrace();
                                }
                            },
                            throwable -> {
                                Theme.hudDismiss(hud);
                                if (throwable != null && !DataHelper.isNullOrEmpty(throwable.getErrorCode()) && throwable.getErrorCode().equals("captcha_required")) {
                                    captchaSetUpPayment(listener, throwable);
                                } else {
                                    handleAlertDialog(AlertDialogs.throwableToResponseError(throwable));
                                }
                            });
                } else {
                    Theme.hudDismiss(hud);
                    if (listener != null)
                        listener.onPaymentSetup(null);
                }
            }

        }
    }
}
