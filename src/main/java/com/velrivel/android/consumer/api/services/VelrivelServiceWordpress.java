/*
 * Forwards WordPress content requests to the service from ApiBuilder.getInstanceWordpress,
 * returning its Observable unchanged; no app key, token or logging is added.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.model.wordpress.SiteBanner;
import com.velrivel.android.consumer.model.wordpress.Slides;
import com.google.gson.JsonObject;

import java.util.HashMap;

import rx.Observable;

public class VelrivelServiceWordpress {

  /**
   * The caller's map is passed through as is, so every query value must already be in it.
   */
  public static Observable<Slides> getSlides(Context context, HashMap<String, String> parameters) {
    return ApiBuilder.getInstanceWordpress(context).getService().getSlides(parameters);
  }

  public static Observable<Slides> getSoliloquy(Context context, HashMap<String, String> parameters) {
    return ApiBuilder.getInstanceWordpress(context).getService().getSoliloquy(parameters);
  }

  /**
   * getSiteBanner returns the site banner model; the preset map is forwarded without changes.
   */
  public static Observable<SiteBanner> getSiteBanner(Context context, HashMap<String, String> presetParameters) {
    return ApiBuilder.getInstanceWordpress(context).getService().getSiteBanner(presetParameters);
  }

  /**
   * Takes no parameters and returns the raw JsonObject, leaving any parsing to the subscriber.
   */
  public static Observable<JsonObject> getCreateAccountIncentives(Context context) {
    return ApiBuilder.getInstanceWordpress(context).getService().getCreateAccountIncentives();
  }
}
