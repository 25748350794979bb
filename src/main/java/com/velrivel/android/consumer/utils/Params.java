/*
 * Builds the base parameter map for API calls. The constructor reads the app key from Config and
 * the session token from Preferences, and stores each one only when it is non-empty. Callers then
 * add their request-specific entries with the ordinary HashMap methods.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;

import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;

import java.util.HashMap;

/**
 * Parameters of an API request. A new map already holds what every request carries: the app key
 * and, once a session exists, the session token. Callers add the request's own keys, and the
 * services may overwrite these two.
 *
 * Keys are always text. Values are text for query maps (Params&lt;String, String&gt;) and may be
 * other objects for request bodies (Params&lt;String, Object&gt;); the two pre-filled values are
 * text either way.
 */
public class Params<K, V> extends HashMap<K, V> {

    public Params(Context context) {
        super();
        // With no context the map starts empty, holding neither the app key nor the token.
        if (context == null) {
            return;
        }
        // A null or empty app key is left out rather than stored, for the same null-value reason
        // as the token.
        String appKey = Config.appKey(context, AppProperties.VelrivelURIType.API);
        if (!DataHelper.isNullOrEmpty(appKey)) {
            putText("app_key", appKey);
        }
        // A request made before any session exists (creating one) goes without a token; a null
        // value would make a query map fail.
        String token = Preferences.getToken(context);
        if (!DataHelper.isNullOrEmpty(token)) {
            putText("token", token);
        }
    }

    /**
     * The casts are unchecked because generic types are erased at run time; they succeed for any K
     * and V.
     */
    @SuppressWarnings("unchecked")
    private void putText(String key, String value) {
        // Keys are text and both values are text, which every instantiation of this map holds.
        put((K) key, (V) value);
    }
}
