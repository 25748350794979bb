/*
 * Wraps the session endpoints on the API host. Each static method builds a Params map from the
 * context, adds the API app key, and writes the target URL and the parameters to the debug log. It
 * then returns the Observable from the API-type service that ApiBuilder supplies. No state is held
 * here, and the session id is passed as its own service argument rather than placed in the map.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.session.Session;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;

import java.util.HashMap;

import rx.Observable;

public class VelrivelServiceSessions extends NetworkRequest {

  /**
   * Only app_key is added on top of what Params supplies; unlike most calls in the stores service,
   * no token from Preferences is sent.
   */
  public static Observable<Session> apiCreateSession(Context context) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "sessions");
    Logger.d(params.toString());

    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getStoreSession(params);
  }

  /**
   * sessionId goes straight into the logged path and the service call; a null id is not replaced
   * with an empty string here.
   */
  public static Observable<Session> getPreviousSession(Context context, String sessionId) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "sessions/" + sessionId);
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getStorePreviousSession(sessionId, params);
  }

  /**
   * Builds the same parameters and logs the same URL as getPreviousSession but calls
   * deleteStoreSession, so the log lines alone do not tell the two calls apart.
   */
  public static Observable<Session> destroySession(Context context, String sessionId) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "sessions/" + sessionId);
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().deleteStoreSession(sessionId, params);
  }
}
