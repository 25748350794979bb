/*
 * Fetches tags from the API host with the caller's filters, adding app_key, the stored token and
 * no_limit "true" to that same map before logging and calling the service.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.HashMap;

import rx.Observable;

public class VelrivelServiceTags {

  /**
   * Uses the plain API service, not the tag Gson builder used by the tag calls in the stores
   * service, and a null map throws on the first put.
   */
  public static Observable<Tags> getTags(Context context, HashMap<String, String> parameters) {
    HashMap<String, String> params = parameters;
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    params.put("no_limit", String.valueOf(true));
    Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "tags");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getTags(params);
  }
}
