/*
 * Holds the state of one PIN-pad session and turns it into the URL of a hosted PIN page. Callers
 * set the payment type, the state object and, optionally, card-number length limits. buildPinUrl
 * then URL-encodes each state entry and adds the pin pad URL from the payment type's config, the
 * API app key and the store's "wordpress" origin. These become the query string of a page under
 * the store's asset CDN URL. The context is held weakly, so methods that read it may find it
 * cleared.
 */
package com.velrivel.android.consumer.helper;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("ConstantConditions")
public class AcculynkManager {

    public static final String   VERSION    = "2";
    public static final String   RETURN_URL = "velrivel://acculynk";
    /**
     * Charset name handed to URLEncoder.encode for the state values.
     */
    public static final String   ENC        = StandardCharsets.UTF_8.toString();
    private             WeakReference<Context> context;
    private             JsonObject             balance;
    private             Tag                    paymentType;
    /**
     * Snapshot read once in the constructor and used by getPinUrl; buildPinUrl instead re-reads
     * the configuration from preferences for the origin.
     */
    private             Configuration          storeConfiguration;
    private             JsonObject             state;
    private             String                 sessionId;
    /**
     * Null until setAcculynkCardNumberLengthLimit is called; until then both getters fall back to
     * defaultLimit, a minimum of 16 and a maximum of 19.
     */
    private             AcculynkCardNumberLengthLimit acculynkCardNumberLengthLimit;

    public AcculynkManager(Context context) {
        this.context = new WeakReference<>(context);
        this.storeConfiguration = Preferences.getStoreConfiguration(this.context.get());
    }

    public int getAcculynkCardNumberLengthMax() {
        return (this.acculynkCardNumberLengthLimit != null) ? this.acculynkCardNumberLengthLimit.maximum : AcculynkCardNumberLengthLimit.defaultLimit.maximum;
    }

    public int getAcculynkCardNumberLengthMin() {
        return (this.acculynkCardNumberLengthLimit != null) ? this.acculynkCardNumberLengthLimit.minimum : AcculynkCardNumberLengthLimit.defaultLimit.minimum;
    }

    public void setAcculynkCardNumberLengthLimit(int min, int max) {
        this.acculynkCardNumberLengthLimit = new AcculynkCardNumberLengthLimit(min, max);
    }

    /**
     * setType must have run first: getType, getBaseUrl and getPinPadUrl all dereference
     * paymentType and throw NullPointerException while it is null.
     */
    public String getType() {
        return paymentType.getIdentifier();
    }

    public void setType(Tag pt) {
        paymentType = pt;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sn) {
        sessionId = sn;
    }

    public void setState(JsonObject object) {
        this.state = object;
    }

    public JsonObject getState() {
        return this.state;
    }

    public void setBalance(JsonObject balance) {
        this.balance = balance;
    }

    public JsonObject getBalance() {
        return this.balance;
    }

    public String parseError(ResponseError e) {
        String msg = String.format("Error tokenizing");
        return new StringBuilder(msg).toString();
    }

    /**
     * Produces "<pin url>?k1=v1&...&_action=<pin pad url>&_assetAppKey=<key>&origin=<wordpress
     * url>". For example, a state of {"a":"x y"} contributes "a=x+y" as its first piece, because
     * URLEncoder turns a space into "+".
     */
    public String buildPinUrl() {

        // Without state there is nothing to send, so callers get null rather than a bare page URL.
        if (state == null) {
            return null;
        }

        List<String> pieces = new ArrayList<>();
        String      key;
        String      value;

        try {
            for (Map.Entry<String, JsonElement> en : state.entrySet()) {
                key = en.getKey();
                // Only values are encoded; keys go in as they are. Each value is read with
                // getAsString, so it must be a JSON primitive, since Gson throws for objects and
                // arrays.
                value = URLEncoder.encode(en.getValue().getAsString(), ENC);
                pieces.add(String.format("%s=%s", key, value));
            }

            value = URLEncoder.encode(this.getPinPadUrl(), StandardCharsets.UTF_8.toString());
            pieces.add(String.format("_action=%s", value));

            value = Config.appKey(this.context.get(), AppProperties.VelrivelURIType.API);
            String wpUrl = "";
            // The origin comes from "wordpress"."url" in the stored configuration. When either key
            // is absent, origin is sent as an empty string.
            Configuration config = Preferences.getStoreConfiguration(this.context.get());
            JsonObject json = config.getJson();
            JsonObject wp;

            if (json != null && json.has("wordpress")){
                wp = json.getAsJsonObject("wordpress");
                if (wp != null && wp.has("url")) {
                    wpUrl = wp.get("url").getAsString();
                }
            }

            pieces.add(String.format("_assetAppKey=%s", URLEncoder.encode(value, StandardCharsets.UTF_8.toString())));
            pieces.add(String.format("origin=%s", URLEncoder.encode(wpUrl, StandardCharsets.UTF_8.toString())));

        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }

        // If getPinUrl returns "" because assetCdnUrl is missing, the result starts with "?".
        value = String.format("%s?%s", this.getPinUrl(), TextUtils.join("&", pieces));

        return value;
    }

    public String getBaseUrl() {
        String baseUrl = "";
        JsonObject json = this.paymentType.getJson();

        if (json == null) {
            return baseUrl;
        }

        if (!json.has("config")) {
            return baseUrl;
        }

        JsonObject config = json.get("config").getAsJsonObject();

        if (!config.has("client_url")) {
            return baseUrl;
        }

        baseUrl = Uri.decode(config.get("client_url").getAsString());
        baseUrl = Uri.parse(baseUrl).getHost();

        return String.format("https://%s/", baseUrl);
    }

    /**
     * Returns the raw config.pinpad_url, or "" if any level is missing. buildPinUrl encodes the
     * result as the _action parameter.
     */
    public String getPinPadUrl() {
        String pinPadUrl = "";
        JsonObject json = this.paymentType.getJson();

        if (json == null) {
            return pinPadUrl;
        }

        if (!json.has("config")) {
            return pinPadUrl;
        }

        JsonObject config = json.get("config").getAsJsonObject();

        if (!config.has("pinpad_url")) {
            return pinPadUrl;
        }

        pinPadUrl = config.get("pinpad_url").getAsString();

        return pinPadUrl;
    }

    /**
     * assetCdnUrl is joined directly to "html/acculynk.html", so it must end with "/". A value of
     * "X/" gives "X/html/acculynk.html", while "X" would give "Xhtml/acculynk.html".
     */
    public String getPinUrl() {
        String pinUrl = "";
        JsonObject json = this.storeConfiguration.getJson();

        if (json == null) {
            return pinUrl;
        }

        if (!json.has("assetCdnUrl")) {
            return pinUrl;
        }

        pinUrl = String.format("%shtml/acculynk.html", json.get("assetCdnUrl").getAsString());

        return pinUrl;
    }

    /**
     * Minimum and maximum card-number length as a pair; the single shared defaultLimit instance is
     * used whenever no limit has been set.
     */
    private static class AcculynkCardNumberLengthLimit {
        public static final AcculynkCardNumberLengthLimit defaultLimit = new AcculynkCardNumberLengthLimit(16,19);
        public int minimum;
        public int maximum;
        public AcculynkCardNumberLengthLimit(int min, int max) {
            this.minimum = min;
            this.maximum = max;
        }
    }
}
