/*
 * Sends one read request for the offers on a circular page through the default API service and
 * returns the parsed Offers as an Observable. The caller builds the filter map; this class only
 * adds credentials and logs.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.offers.Offers;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.HashMap;

import rx.Observable;

/**
 * Static helper for the circular offers endpoint.
 */
public class VelrivelServiceOffers {

    /**
     * The offers on one circular page. The caller's map names the page (circular_page_id) and the
     * store (store_id) and gets app_key and token added.
     */
    public static Observable<Offers> getPageOffers(Context context, HashMap<String, String> params) {
        // The caller's own map is changed. app_key and token stay in it after the call and
        // overwrite any values it already had under those keys.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "offers");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getPageOffers(params);
    }
}
