/*
 * Sends a reCAPTCHA answer for backend verification. It packs the answer with the token, app key,
 * provider configuration id, store id and a timestamp into a fresh Params map and returns the
 * service observable.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonObject;

import java.util.HashMap;

import rx.Observable;

/**
 * This class is the main service to perform request to backend.
 */

public class VelrivelServiceCaptcha {


    public static Observable<JsonObject> googleRecaptcha(Context context, String captcha_response
            ,String service_provider_configuration_id, String store_id) {

        // A new map per call keeps these fields out of other requests.
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        params.put("captcha_response", captcha_response);
        params.put("service_provider_configuration_id",service_provider_configuration_id);
        // The timestamp is taken when the observable is built, not when it is subscribed, so a
        // delayed subscription sends the earlier time.
        params.put("utc",DataHelper.timestamp());
        params.put("store_id", store_id);

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "webhook/recaptcha/verify");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().recaptcha(params);
    }
}
