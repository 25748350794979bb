/*
 * Builds query maps for the store, catalogue-type, tag, slot and subscription endpoints and hands
 * them to services obtained from ApiBuilder, returning each service's Observable unchanged. Most
 * methods add app_key from Config and the stored token from Preferences, add fixed filters, and
 * log the URL and map through Logger.d before the call. Overloads that take a HashMap write into
 * that same map instead of copying it, so the caller sees the added keys afterwards and any of its
 * own values for those keys are replaced. The class holds no fields, and the token is read each
 * time a method is invoked.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;
import android.os.Build;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.fulfillmenttypes.FulfillmentTypes;
import com.velrivel.android.consumer.model.pricemodels.PriceModels;
import com.velrivel.android.consumer.model.saleconfigurationtypes.SaleConfigurationTypes;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.slot.StoreSlots;
import com.velrivel.android.consumer.model.subapps.SubApps;
import com.velrivel.android.consumer.model.subscription.list.SubscriptionLists;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.HashMap;
import java.util.Locale;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import rx.Observable;

public class VelrivelServiceStores {

  /**
   * The given id is sent under "token" instead of the token from Preferences, and this overload
   * writes nothing to the log.
   */
  public static Observable<SubApps> getSubApps(Context context, String id) {
    HashMap<String, String> params = new Params<>(context);
    params.put("token", id);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getSubApps(params);
  }

  /**
   * The caller's map is used directly; a null map throws NullPointerException on the first put.
   */
  public static Observable<SubApps> getSubApps(Context context, HashMap<String, String> parameters) {
    HashMap<String, String> params = parameters;
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "sub_apps");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getSubApps(params);
  }

  /**
   * Sends asset_app_key from the argument rather than the configured app key, adds no token, and
   * calls the ASSET-type service built with the store-configuration Gson builder and its name
   * string.
   */
  public static Observable<Configuration> getConfiguration(Context context, String appKey) {
    HashMap<String, String> params = new Params<>(context);
    params.put("asset_app_key", appKey);
    // Locale.toString gives values such as "en_US" and can be empty for a locale with no language,
    // which is why the value is checked before it is added.
    String locale = Locale.getDefault().toString();
    if (!DataHelper.isNullOrEmpty(locale)) {
      params.put("locale", locale);
    }
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "stores/configuration");
    Logger.d(params.toString());
    return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.ASSET, ApiBuilder.gsonStoreConfigurationDeserializerBuilder(), "storeconfiguration.deserializer").getService().getStoreConfiguration(params);
  }

  /**
   * Looks a store up through the list endpoint by passing id as a query value, so the result is a
   * Stores list rather than a single Store.
   */
  public static Observable<Stores> getStoreById(Context context, String id) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    // A null id becomes "", so the key is still present in the request map.
    params.put("id", id == null ? "" : id);
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "stores");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getStores(params);
  }

  /**
   * Unlike getStoreById, the id goes to the service as its own argument and returns a single
   * Store; a null id is passed on as is.
   */
  public static Observable<Store> getStore(Context context, String id) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "stores/" + id);
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getStores(id, params);
  }

  /**
   * Location search over stores: has_address is forced to "true" and limit to "-1", and null
   * coordinates become empty strings rather than being dropped.
   */
  public static Observable<Stores> getStoresListByLoc(Context context, String latitude, String longitude) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    // String.valueOf(true) gives the text "true", the form every boolean filter in this class is
    // sent in.
    params.put("has_address", String.valueOf(true));
    params.put("limit", "-1");
    params.put("latitude", latitude == null ? "" : latitude);
    params.put("longitude", longitude == null ? "" : longitude);
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "stores");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getStores(params);
  }

  /**
   * Same filters as the coordinate overload except that no limit or coordinates are set, so those
   * come only from the caller's map.
   */
  public static Observable<Stores> getStoresListByLoc(Context context, HashMap<String, String> parameters) {
    HashMap<String, String> params = parameters;
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    params.put("has_address", String.valueOf(true));
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "stores");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getStores(params);
  }

  /**
   * Adds only app_key and token, so every filter, including any address or limit, must already be
   * in the caller's map.
   */
  public static Observable<Stores> getStoresForAddress(Context context, HashMap<String, String> parameters) {
    HashMap<String, String> params = parameters;
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "stores");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getStores(params);
  }

  /**
   * Behaves the same as getStoresForAddress; the two differ only in name.
   */
  public static Observable<Stores> getStoresList(Context context, HashMap<String, String> parameters) {
    HashMap<String, String> params = parameters;
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "stores");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getStores(params);
  }

  /**
   * searchText is stored under "q" as given; HashMap accepts a null value here, so a null search
   * is not rejected at this point.
   */
  public static Observable<Stores> getStoresList(Context context, String searchText) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    params.put("q", searchText);
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "stores");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getStores(params);
  }

  /**
   * Same as the coordinate overload of getStoresListByLoc plus is_selectable="true".
   */
  public static Observable<Stores> getSelectableStoresListByLoc(Context context, String latitude, String longitude) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    params.put("has_address", String.valueOf(true));
    params.put("is_selectable", String.valueOf(true));
    params.put("limit", "-1");
    params.put("latitude", latitude == null ? "" : latitude);
    params.put("longitude", longitude == null ? "" : longitude);
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "stores");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getStores(params);
  }

  /**
   * Fixed filters with no caller input: has_address="true" and limit="-1".
   */
  public static Observable<Stores> getStores(Context context) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    params.put("has_address", String.valueOf(true));
    params.put("limit", "-1");
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "stores");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getStores(params);
  }

  /**
   * Overwrites the caller's has_address and limit; for example a map holding limit "20" is sent,
   * and left, with limit "-1".
   */
  public static Observable<Stores> getStores(Context context, HashMap<String, String> parameters) {
    HashMap<String, String> params = parameters;
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    params.put("has_address", String.valueOf(true));
    params.put("limit", "-1");
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "stores");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getStores(params);
  }

  /**
   * Like getStores(Context) but without has_address, so that filter is not sent at all.
   */
  public static Observable<Stores> getStoresAll(Context context) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    params.put("limit", "-1");
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "stores");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getStores(params);
  }

  /**
   * Same as getStores(Context) plus is_selectable="true".
   */
  public static Observable<Stores> getSelectableStores(Context context) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    params.put("has_address", String.valueOf(true));
    params.put("is_selectable", String.valueOf(true));
    params.put("limit", "-1");
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "stores");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getStores(params);
  }

  /**
   * The three lookups below send only app_key and token and differ in the service method they
   * call.
   */
  public static Observable<PriceModels> getPriceModels(Context context) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "store_price_modes");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getPriceModels(params);
  }

  public static Observable<SaleConfigurationTypes> getSaleConfigurationTypes(Context context) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "sale_configuration_types");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getSaleConfigurationTypes(params);
  }

  public static Observable<FulfillmentTypes> getFulfillmentTypes(Context context) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "fulfillment_types");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getFulfillmentTypes(params);
  }

  /**
   * Always requests shelf_tag tags with no_limit "true" and sort_name "asc", decoded through the
   * tag Gson builder passed to getInstanceCustomService.
   */
  public static Observable<Tags> getShelfTags(Context context) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    params.put("no_limit", "true");
    params.put("sort_name", "asc");
    params.put("type", "shelf_tag");
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "tags");
    Logger.d(params.toString());
    return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonTagDeserializerBuilder(), "tag.deserializer").getService().getTags(params);
  }

  /**
   * storeId and type are written after the preset map is read, so they replace any same-named
   * entries the caller set; the preset map must not be null.
   */
  public static Observable<Tags> getTags(Context context, String storeId, String type, HashMap<String, String> presetParameters) {
    HashMap<String, String> params = presetParameters;
    params.put("store_id", storeId);
    params.put("type", type);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    // Build.MODEL and Build.MANUFACTURER report the device the app runs on, so these two values
    // vary per device for the same store and type.
    params.put("model", Build.MODEL);
    params.put("manufacturer", Build.MANUFACTURER);
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "tags");
    Logger.d(params.toString());
    return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonTagDeserializerBuilder(), "tag.deserializer").getService().getTags(params);
  }

  /**
   * Same endpoint as getFulfillmentTypes with store_id added to narrow the result.
   */
  public static Observable<FulfillmentTypes> getFulfillmentTypesByStoreId(Context context, String storeId) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    params.put("store_id", storeId);
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "fulfillment_types");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getFulfillmentTypes(params);
  }

  /**
   * Sends id under "identifier" to the fulfillment-types service; the logged path names
   * store_slots, while the call goes to getFulfillmentTypes.
   */
  public static Observable<FulfillmentTypes> getFulfillmentTypeDetails(Context context, String id) {
    HashMap<String, String> params = new Params<>(context);
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("token", Preferences.getToken(context));
    params.put("identifier", id);
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "store_slots");
    Logger.d(params.toString());
    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getFulfillmentTypes(params);
  }

  /**
   * Adds is_available="true" and sort="date" to the caller's map, replacing any values it held,
   * and decodes through the store-slots Gson builder.
   */
  public static Observable<StoreSlots> getStoreSlots(Context context, HashMap<String, String> parameters) {
    HashMap<String, String> params = parameters;
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
    params.put("is_available", String.valueOf(true));
    params.put("sort", "date");
    params.put("token", Preferences.getToken(context));
    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "store_slots");
    Logger.d(params.toString());
    return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonStoreSlotsDeserializerBuilder(), "store_slots.deserializer").getService().getStoreSlots(params);
  }

  /**
   * Sends is_display "true" with the store id; the order of puts has no effect because the keys
   * are distinct.
   */
  public static Observable<SubscriptionLists> getSubscriptionLists(Context context, String storeId) {
    HashMap<String, String> params = new Params<>(context);
    params.put("is_display", "true");
    params.put("store_id", storeId);
    params.put("token", Preferences.getToken(context));
    params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));

    Logger.d(AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "subscription_lists");
    Logger.d(params.toString());

    return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getSubscriptionLists(params);
  }

  /**
   * Skips Params, app_key, token and logging; the path goes to ApiBuilder.getInstanceUploadFile
   * and the request body is passed through unchanged.
   */
  public static Observable<ResponseBody> uploadImageFile(Context context, String path, RequestBody fileParts) {
    return ApiBuilder.getInstanceUploadFile(context, path).getService().uploadImageFile(fileParts);
  }
}
