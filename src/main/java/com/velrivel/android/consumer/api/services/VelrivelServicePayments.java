/*
 * Holds two kinds of request. getPayments goes to the app's own API with store and fulfillment
 * filters plus app_key and token, and returns parsed Payments. Every other method talks to a card
 * gateway and only logs the target, then forwards the caller's prepared headers, form or body to a
 * service built for the given URL. Nothing here computes a signature, HMAC, digest or timestamp;
 * the caller produces them before calling. postCXPay alone goes through the upload-file builder.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.CybersourceManager;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.clover.CloverParams;
import com.velrivel.android.consumer.model.commercehub.CommerceHubParams;
import com.velrivel.android.consumer.model.cybersource.CybersourcePaymentInstrumentsParams;
import com.velrivel.android.consumer.model.cybersource.CybersourcePaymentsParams;
import com.velrivel.android.consumer.model.payeezy.PayeezyParams;
import com.velrivel.android.consumer.model.payments.Payments;
import com.velrivel.android.consumer.model.securenet.SecurenetParams;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Static helpers for payments: the store's payment providers from the API, and card tokenizing at
 * the payment gateways. A gateway call is sent to the base URL the caller gives (from the payment
 * type's configuration) through a builder made for that URL; it carries no app key or token, and
 * its raw body is returned for the caller to parse. Card data is never logged, only the URL.
 */
public class VelrivelServicePayments {

    /**
     * The payment providers (stripe, payeezy, securenet, in person...) the store accepts for the
     * fulfillment type.
     */
    public static Observable<Payments> getPayments(Context context, String storeId, String fulfillmentTypeId) {
        // Null ids become empty strings, so both filters are always sent.
        HashMap<String, String> params = new Params<>(context);
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("fulfillment_type_id", fulfillmentTypeId == null ? "" : fulfillmentTypeId);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "payments");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getPayments(params);
    }

    /**
     * Payeezy JS security token. The answer is JSONP ("Payeezy.callback({...})").
     */
    public static Observable<ResponseBody> getPayeezyToken(Context context, HashMap<String, Object> params, String baseUrl) {
        // Only the URL is logged. The Object-valued params go to the service as given, without the
        // string conversion the list calls use.
        Logger.d("GET" + baseUrl + "v1/securitytokens");
        return ApiBuilder.buildRetrofitServiceCustom(context, baseUrl).getPayeezyToken(params);
    }

    /**
     * Payeezy v2 tokenizing; token is the whole Authorization value ("Bearer ...").
     */
    public static Observable<ResponseBody> getPayeezyv2Token(Context context, String baseUrl, PayeezyParams body, String token) {
        Logger.d("POST" + baseUrl + "paymentjs/v2/client/tokenize");
        // The service takes the Authorization value before the body, the reverse of this method's
        // parameter order.
        return ApiBuilder.buildRetrofitServiceCustom(context, baseUrl).getPayeezyv2Token(token, body);
    }

    /**
     * Commerce Hub tokenizing. The authorization value is the HMAC the caller computed over this
     * same body, timestamp and client request id.
     */
    public static Observable<ResponseBody> getCommerceHubToken(Context context, String baseUrl, String clientRequestId, String apiKey,
                                                               String timestamp, String authorization, CommerceHubParams body) {
        Logger.d("POST" + baseUrl + "v1/tokens");
        // baseUrl only picks the service and the log text. The four header values and the body are
        // forwarded in this method's order.
        return ApiBuilder.buildRetrofitServiceCustom(context, baseUrl).getCommerceHubToken(clientRequestId, apiKey, timestamp, authorization, body);
    }

    /**
     * Clover card token; the answer has "id" when the card was tokenized.
     */
    public static Observable<ResponseBody> getCloverToken(Context context, String baseUrl, CloverParams body, String publicKey) {
        Logger.d("POST" + baseUrl + "v1/tokens");
        // publicKey is handed to the service ahead of the body, reversing this method's order.
        return ApiBuilder.buildRetrofitServiceCustom(context, baseUrl).getCloverToken(publicKey, body);
    }

    /**
     * Cybersource authorization. date, digest and signature are the headers the manager signed
     * for this body and path; the merchant id and host come from the manager.
     */
    public static Observable<ResponseBody> getCybersourcePayments(Context context, CybersourceManager cybersourceManager, String baseUrl,
                                                                  String date, String digest, String signature, CybersourcePaymentsParams body) {
        Logger.d("POST" + baseUrl + "pts/v2/payments");
        // Merchant id and host are read from the manager when this method runs, not later when the
        // Observable is subscribed.
        return ApiBuilder.buildRetrofitServiceCustom(context, baseUrl)
                .getCybersourcePayments(cybersourceManager.getMerchantId(), cybersourceManager.getHost(), date, digest, signature, body);
    }

    /**
     * Cybersource payment instrument (card token); the answer's "id" is the token.
     */
    public static Observable<ResponseBody> getCybersourcePaymentInstruments(Context context, CybersourceManager cybersourceManager, String baseUrl,
                                                                            String date, String digest, String signature, CybersourcePaymentInstrumentsParams body) {
        Logger.d("POST" + baseUrl + "tms/v1/paymentinstruments");
        // Besides merchant id and host, this call also takes the manager's profile id, which the
        // payments call above does not pass.
        return ApiBuilder.buildRetrofitServiceCustom(context, baseUrl)
                .getCybersourcePaymentInstruments(cybersourceManager.getMerchantId(), cybersourceManager.getProfileId(), cybersourceManager.getHost(),
                        date, digest, signature, body);
    }

    /**
     * Acculynk card tokenizing for the session in the form (CardNumber, Expiration, SessionId,
     * Version); the answer has ErrorCode and ErrorMessage, "00" and "Success" when it worked.
     */
    public static Observable<ResponseBody> getAcculynkToken(Context context, String baseUrl, HashMap<String, String> form) {
        Logger.d("POST" + baseUrl + "ClientTokenizeCard");
        // The form map goes to the service untouched; no app key, token or Params defaults are
        // added.
        return ApiBuilder.buildRetrofitServiceCustom(context, baseUrl).getAcculynkToken(form);
    }

    /**
     * Stripe card token (form fields key, card[...]); the answer's "id" is the token.
     */
    public static Observable<ResponseBody> getStripeToken(Context context, String baseUrl, HashMap<String, String> params) {
        Logger.d("POST" + baseUrl + "/v1/tokens");
        // The log text is baseUrl plus "/v1/tokens"; the request path itself comes from the
        // service definition, not from this string.
        return ApiBuilder.buildRetrofitServiceCustom(context, baseUrl).getStripeToken(params);
    }

    /**
     * Securenet pre-vault card token; the answer has success and token.
     */
    public static Observable<ResponseBody> makeSecurenetPayment(Context context, SecurenetParams body, String baseUrl) {
        Logger.d("POST" + baseUrl + "api/PreVault/Card");
        // The typed body is forwarded as is; nothing here inspects or logs its fields.
        return ApiBuilder.buildRetrofitServiceCustom(context, baseUrl).makeSecurenetPayment(body);
    }

    /**
     * Zift tokenizing with a temporary password. The answer is JSONP ("(ziftCallback)(...)").
     */
    public static Observable<ResponseBody> getZiftToken(Context context, HashMap<String, String> params, String baseUrl) {
        Logger.d("GET" + baseUrl + "gates/proxynization");
        // The query map is forwarded unchanged, and removing the JSONP wrapper from the answer is
        // left to the caller.
        return ApiBuilder.buildRetrofitServiceCustom(context, baseUrl).getZiftToken(params);
    }

    /**
     * Posts the card to the CXPay form URL (baseUrl + endPoint, split by the caller at the last
     * "/"). The builder follows no redirects: the 302 that means success reaches the caller as an
     * HttpException.
     */
    public static Observable<ResponseBody> postCXPay(Context context, HashMap<String, String> params, String baseUrl, String endPoint) {
        // endPoint is passed to the service as its own argument and params as the form, so how the
        // caller splits the URL decides where the post lands.
        Logger.d("POST" + baseUrl + endPoint);
        // This is the only gateway call built through getInstanceUploadFile instead of
        // buildRetrofitServiceCustom.
        return ApiBuilder.getInstanceUploadFile(context, baseUrl).getService().postCXPay(endPoint, params);
    }
}
