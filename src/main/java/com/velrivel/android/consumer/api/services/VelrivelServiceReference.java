/*
 * Fetches reference lists from the API: substitution types, drop-off locations, fulfillment types,
 * bagging types, payment types, delivery areas and their types, and countries. Each method starts
 * a new Params map built from the context and adds app_key and token plus any endpoint filters and
 * sort keys. It logs the URL and the params, then returns the Observable from the matching method
 * on ApiBuilder.getInstance's service. No custom deserializer is passed. No state is kept in this
 * class between calls.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.baggingtypes.BaggingTypes;
import com.velrivel.android.consumer.model.countrieslist.CountriesList;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryAreaTypes;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryAreas;
import com.velrivel.android.consumer.model.fulfillmenttypes.FulfillmentTypes;
import com.velrivel.android.consumer.model.locations.Locations;
import com.velrivel.android.consumer.model.paymenttypes.PaymentTypes;
import com.velrivel.android.consumer.model.substitutiontypes.SubstitutionTypes;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonObject;

import java.util.HashMap;

import rx.Observable;

public class VelrivelServiceReference {

    // substitution type
    public static Observable<SubstitutionTypes> getSubstitutionTypes(Context context) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // Orders substitution types by sequence, ascending.
        params.put("sequence_sort", "asc");
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "substitution_types");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getSubstitutionTypes(params);
    }

    // location drop down
    public static Observable<Locations> getLocations(Context context, String store_id) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // A null store_id is replaced by "", so the store_id key is always present. Bagging types
        // and the store-based payment types overloads follow the same rule.
        params.put("store_id", store_id != null ? store_id : "");
        // sort names the field, and a "<field>_sort" key gives its direction. Here that is name
        // ascending; getDeliveryAreas uses the same pair for postal_code.
        params.put("sort", "name");
        params.put("name_sort", "asc");
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "drop_off_locations");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getLocations(params);
    }

    // fulfillment types
    public static Observable<FulfillmentTypes> getFulfillmentTypes(Context context) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "fulfillment_types");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getFulfillmentTypes(params);
    }

    // Bagging Types
    public static Observable<BaggingTypes> getBaggingTypes(Context context, String store_id) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        params.put("store_id", store_id != null ? store_id : "");
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "bagging_types");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getBaggingTypes(params);
    }

    // payment types
    public static Observable<PaymentTypes> getPaymentTypes(Context context, String store_id, int fulfillment_type_id) {
        // Three getPaymentTypes overloads call the same endpoint with different filters. This one
        // filters by store and a numeric fulfillment type, the next by order and a string
        // fulfillment type, and the last by store with no_limit.
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // The int is converted with String.valueOf, so 2 becomes "2". Zero is still sent as "0"
        // rather than left out.
        params.put("fulfillment_type_id", String.valueOf(fulfillment_type_id));
        params.put("store_id", store_id != null ? store_id : "");
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "payment_types");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getPaymentTypes(params);
    }

    // payment types
    public static Observable<PaymentTypes> getPaymentTypes(Context context, String order_id, String fulfillment_type_id) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        params.put("order_id", order_id != null ? order_id : "");
        // Both order_id and fulfillment_type_id fall back to "" when null, so both keys are always
        // sent.
        params.put("fulfillment_type_id", fulfillment_type_id != null ? fulfillment_type_id : "");
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "payment_types");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getPaymentTypes(params);
    }

    // payment types
    public static Observable<PaymentTypes> getPaymentTypes(Context context, String store_id) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        params.put("store_id", store_id != null ? store_id : "");
        // no_limit "true" appears in only this payment types overload.
        params.put("no_limit", "true");
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "payment_types");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getPaymentTypes(params);
    }

    // delivery areas
    public static Observable<DeliveryAreas> getDeliveryAreas(Context context, String store_id) {
        HashMap<String, String> params = new Params<>(context);
        // Unlike getLocations, store_id is put as given, without replacing null.
        params.put("store_id", store_id);
        params.put("postal_code_sort", "asc");
        params.put("sort", "postal_code");
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "delivery_areas");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getDeliveryAreas(params);
    }

    // delivery area types
    public static Observable<DeliveryAreaTypes> getDeliveryAreaTypes(Context context) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // no_limit "true" is sent with the delivery area types request.
        params.put("no_limit", "true");
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "delivery_area_types");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getDeliveryAreaTypes(params);
    }

    // countries list
    public static Observable<JsonObject> getCountries(Context context) {
        HashMap<String, String> params = new Params<>(context);
        // token is put before app_key here. With distinct keys in a HashMap, the order has no
        // effect on what is sent.
        params.put("token", Preferences.getToken(context));
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "countries");
        Logger.d(params.toString());
        // getCountries returns the raw JsonObject. getPhoneCountriesCode logs the same countries
        // endpoint but calls a separate service method typed as CountriesList.
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getCountries(params);
    }

    // countries list for phone country code
    public static Observable<CountriesList> getPhoneCountriesCode(Context context) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "countries");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getPhoneCountriesCode(params);
    }
}
