/*
 * Builds the user-address requests. Each method fills a parameter map with the session token from
 * Preferences and the app key from Config, logs the target method, URL and parameters, and returns
 * the observable from the shared ApiBuilder service for the API URI type. getAddress,
 * updateAddress and createAddress write into the caller's map, while deleteAddress starts from a
 * fresh Params map.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.model.useraddress.UserAddresses;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonObject;

import java.util.HashMap;

import rx.Observable;

/**
 * This class is the main service to perform request to backend.
 */

public class VelrivelServiceAddress {

    /**
     * The caller's map is changed in place. Any token or app_key it already held is overwritten
     * and stays in the map after the call.
     */
    public static Observable<UserAddresses> getAddress(Context context, HashMap<String, String> params) {

        params.put("token", Preferences.getToken(context));
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));

        // The logged URL is only for debugging. The request path is decided by the service method
        // called below, not by this string.
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_addresses");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getAddress(params);
    }

    /**
     * viewId is passed to the service separately from the map. It appears in the logged path
     * between user_addresses and update.
     */
    public static Observable<JsonObject> updateAddress(Context context, String viewId, HashMap<String, String> params) {
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_addresses/" + viewId + "/update");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().updateAddress(viewId, params);
    }


    /**
     * Like updateAddress it fills the caller's map, but no id is passed, since the record does not
     * exist yet.
     */
    public static Observable<JsonObject> createAddress(Context context, HashMap<String, String> params) {
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_addresses/create");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().createAddress(params);
    }

    /**
     * Only what Params adds from the context, plus the token and app key, goes with the delete.
     * viewId selects the address.
     */
    public static Observable<UserAddress> deleteAddress(Context context, String viewId) {
        HashMap<String, String> params = new Params<>(context);
        params.put("token", Preferences.getToken(context));
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_addresses/" + viewId+"/delete");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().deleteAddress(viewId,params);
    }
}
