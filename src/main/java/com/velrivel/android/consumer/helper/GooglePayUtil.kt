/*
 * Holds the gateway's card auth methods and networks once they are set, builds the Google Pay
 * readiness and payment data requests from them, and maps the returned token to the string
 * checkout sends. allowedAuthMethods and allowedCards must both run before either request is
 * built. Each request gets a fresh base object and a fresh card method, so the tokenization added
 * for payment never reaches the readiness request.
 */
package com.velrivel.android.consumer.helper

import android.app.Activity
import com.google.android.gms.wallet.PaymentsClient
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Builds the Google Pay API (version 2.0) requests of checkout's google_pay payment type and
 * reads the gateway token back out of the payment data.
 *
 * The card auth methods and card networks come from the payment type's config
 * (allowed_auth_methods, allowed_card_networks) and are kept here once set; both requests offer
 * cards only with them, and there is no request while either list is empty.
 */
object GooglePayUtil {

    private const val API_VERSION = 2
    private const val API_VERSION_MINOR = 0

    private var allowedCardAuthMethods = JSONArray()
    private var allowedCardNetworks = JSONArray()

    /** The Google Pay client for the activity. */
    fun createPaymentsClient(activity: Activity): PaymentsClient {
        return PaymentsClient()
    }

    /** The auth methods the gateway accepts, e.g. PAN_ONLY and CRYPTOGRAM_3DS. */
    fun allowedAuthMethods(methods: JsonArray?) {
        // A null argument empties the list, after which both requests are null.
        allowedCardAuthMethods = toJsonArray(methods)
    }

    /** The card networks the gateway accepts, e.g. VISA and MASTERCARD. */
    fun allowedCards(networks: JsonArray?) {
        allowedCardNetworks = toJsonArray(networks)
    }

    /**
     * The readiness request: the API version and the card payment method, without tokenization.
     * Null while the auth methods or networks are not known.
     */
    fun isReadyToPayRequest(): JSONObject? {
        return try {
            // This return leaves the whole function with null, not just the try block; a
            // JSONException while building also ends in null.
            val cardMethod = baseCardPaymentMethod() ?: return null
            baseRequest().put("allowedPaymentMethods", JSONArray().put(cardMethod))
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * The payment data request for the amount: the card payment method tokenized by the gateway
     * (its parameters are the gateway name and the payment type's gateway_obj), and the final
     * total in the currency and country given. Null when a value is missing or the amount is no
     * number.
     */
    fun getPaymentDataRequest(
        price: String?,
        gateway: String?,
        config: JsonObject?,
        countryCode: String?,
        currencyCode: String?
    ): JSONObject? {
        // An empty gateway, country or currency fails like a null one, before the price is looked
        // at.
        if (gateway.isNullOrEmpty() || countryCode.isNullOrEmpty() || currencyCode.isNullOrEmpty()) {
            return null
        }
        val totalPrice = formatPrice(price) ?: return null
        return try {
            val cardMethod = baseCardPaymentMethod() ?: return null
            // cardMethod is new on every call, so this tokenization stays out of the readiness
            // request.
            cardMethod.put("tokenizationSpecification", gatewayTokenizationSpecification(gateway, config))

            val transactionInfo = JSONObject()
                .put("totalPrice", totalPrice)
                .put("totalPriceStatus", "FINAL")
                .put("countryCode", countryCode)
                .put("currencyCode", currencyCode)

            baseRequest()
                .put("allowedPaymentMethods", JSONArray().put(cardMethod))
                .put("transactionInfo", transactionInfo)
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * The payment token the checkout sends for the gateway, read from the parsed
     * tokenizationData.token: Stripe's token id, Braintree's card nonce, and for other gateways
     * the whole token as JSON text (they decrypt it themselves). Empty without a token.
     */
    fun getToken(gateway: String?, token: JSONObject?): String {
        if (token == null) {
            return ""
        }
        // lowercase() ignores the device locale, so "Stripe" and "STRIPE" both match, and a null
        // gateway takes the whole-token branch. Stripe falls back to the whole token when there is
        // no id; Braintree falls back when the card array, the first card or its nonce is missing,
        // or the nonce is empty.
        return when (gateway?.lowercase()) {
            "stripe" -> token.optString("id", token.toString())
            "braintree" -> token.optJSONArray("androidPayCards")
                ?.optJSONObject(0)
                ?.optString("nonce")
                ?.takeIf { it.isNotEmpty() }
                ?: token.toString()
            else -> token.toString()
        }
    }

    private fun baseRequest(): JSONObject {
        return JSONObject()
            .put("apiVersion", API_VERSION)
            .put("apiVersionMinor", API_VERSION_MINOR)
    }

    private fun baseCardPaymentMethod(): JSONObject? {
        if (allowedCardAuthMethods.length() == 0 || allowedCardNetworks.length() == 0) {
            return null
        }
        // Copies the stored arrays by reparsing their text, so editing a built request never
        // alters the stored lists.
        val parameters = JSONObject()
            .put("allowedAuthMethods", JSONArray(allowedCardAuthMethods.toString()))
            .put("allowedCardNetworks", JSONArray(allowedCardNetworks.toString()))
        return JSONObject()
            .put("type", "CARD")
            .put("parameters", parameters)
    }

    private fun gatewayTokenizationSpecification(gateway: String, config: JsonObject?): JSONObject {
        val parameters = JSONObject().put("gateway", gateway)
        // Primitives go in as strings (5 becomes "5", true becomes "true"), objects and arrays as
        // JSON text, and JSON nulls are skipped; a config key named gateway replaces the gateway
        // name put above.
        config?.entrySet()?.forEach { (key, value) ->
            if (value != null && !value.isJsonNull) {
                parameters.put(key, if (value.isJsonPrimitive) value.asString else value.toString())
            }
        }
        return JSONObject()
            .put("type", "PAYMENT_GATEWAY")
            .put("parameters", parameters)
    }

    /** The amount as Google Pay wants it, two decimals and no symbol ("12.50"). */
    private fun formatPrice(price: String?): String? {
        // Keeps only digits, dots and minus signs, so "$1,234.5" becomes "1234.5" and formats to
        // "1234.50", and "12.345" rounds half up to "12.35". A result that is empty or not a
        // single number, such as "-" or "1.2.3", gives null.
        val digits = price?.trim()?.replace(Regex("[^0-9.\\-]"), "")
        if (digits.isNullOrEmpty()) {
            return null
        }
        return try {
            BigDecimal(digits).setScale(2, RoundingMode.HALF_UP).toPlainString()
        } catch (e: NumberFormatException) {
            null
        }
    }

    private fun toJsonArray(values: JsonArray?): JSONArray {
        val array = JSONArray()
        // Only primitives are kept, as strings; objects, arrays and JSON nulls are dropped, and a
        // null array gives an empty one.
        values?.forEach { value ->
            if (value != null && value.isJsonPrimitive) {
                array.put(value.asString)
            }
        }
        return array
    }
}
