/*
 * Fetches circulars and their pages. Each method adds the token and app key to a parameter map,
 * logs the call, and returns the observable from the shared ApiBuilder service.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.circular.Circulars;
import com.velrivel.android.consumer.model.circularpages.Pages;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.HashMap;

import rx.Observable;

/**
 * This class is the main service to perform request to backend.
 */

public class VelrivelServiceCirculars {

    public static Observable<Circulars> getCirculars(Context context, String storeId) {
        HashMap<String, String> params = new Params<>(context);

        // Only one circular is requested per call.
        params.put("limit", "1");
        // A null store id is sent as an empty string, so the store_id key is always present.
        params.put("store_id", (storeId == null ? "" : storeId));
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "circulars");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getCirculars(params);
    }

    /**
     * The caller builds the page query. This method only adds credentials, changing that map in
     * place and overwriting any token or app_key already in it.
     */
    public static Observable<Pages> getCircularPages(Context context, HashMap<String, String> params) {
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "circular_pages");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getCircularPages(params);
    }

}
