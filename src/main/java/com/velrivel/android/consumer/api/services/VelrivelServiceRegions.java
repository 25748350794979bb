/*
 * Requests the regions for a store, with the parent fixed to "us", and returns an RxJava
 * Observable of Regions from the ApiBuilder service. The params start from Params built on the
 * context and add app_key and token before logging and sending.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.regions.Regions;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.HashMap;

import rx.Observable;

public class VelrivelServiceRegions {

    /**
     * Sent as parent on every request, so this class can only ask for regions under this one
     * parent value.
     */
    private static final String US = "us";

    // regions
    public static Observable<Regions> getRegions(Context context, String store_id) {
        HashMap<String, String> params = new Params<>(context);
        // store_id is put as given. A null store_id is not replaced by "" before sending.
        params.put("store_id", store_id);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        params.put("parent", US);
        Logger.d("GET" + AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "regions");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getRegions(params);
    }
}
