/*
 * Chooses the key sent to each endpoint type, with saved store keys before the properties file,
 * and formats the build's version for display.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrivel.android.consumer.BuildConfig;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;

/**
 * The app key and version the app identifies itself with.
 */
public class Config {

    /**
     * The app key sent with API requests. A key saved for the chosen store brand (sub-app) wins;
     * otherwise the key of communitymarkets.properties is used. API_2 requests use the same key
     * as API requests.
     */
    public static String appKey(@NonNull Context context, @NonNull AppProperties.VelrivelURIType uriType) {
        // API_2 has no separate key of its own here: it reads the same saved key and asks
        // AppProperties for the API key.
        if (uriType == AppProperties.VelrivelURIType.API || uriType == AppProperties.VelrivelURIType.API_2) {
            // With no context, API and API_2 give "" and ASSET gives "", but any other type gives
            // null.
            String savedKey = context != null ? Preferences.getCurrentApiKey(context) : null;
            if (!DataHelper.isNullOrEmpty(savedKey)) {
                return savedKey;
            }
            return context != null ? AppProperties.appKey(context, AppProperties.VelrivelURIType.API) : "";
        }
        // Assets use their own saved key, falling back to AppProperties.assetKey.
        if (uriType == AppProperties.VelrivelURIType.ASSET) {
            String savedKey = context != null ? Preferences.getCurrentAssetKey(context) : null;
            if (!DataHelper.isNullOrEmpty(savedKey)) {
                return savedKey;
            }
            return context != null ? AppProperties.assetKey(context) : "";
        }
        return context != null ? AppProperties.appKey(context, uriType) : null;
    }

    /**
     * The version shown to the user, e.g. "Version 4.2.0 (420)".
     */
    public static String appVersion() {
        // %s prints VERSION_CODE as a decimal number.
        return String.format("Version %s (%s)", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE);
    }
}
