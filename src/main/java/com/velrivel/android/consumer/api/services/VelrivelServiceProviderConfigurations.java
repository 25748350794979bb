/*
 * Builds query maps for the service_provider_configurations endpoint and returns an RxJava
 * Observable of ServiceProviderConfigurations. Each overload fills a HashMap with its filters and
 * adds app_key from Config and token from Preferences. It logs the endpoint URL and the params
 * through Logger, then asks ApiBuilder.getInstanceCustomService for a service and calls
 * getServiceProviderConfigurations. Every overload uses the same Gson deserializer builder under
 * the key "spc.deserializer". They differ only in which filter keys they send, under which names,
 * and whether empty values are skipped.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.HashMap;

import rx.Observable;

public class VelrivelServiceProviderConfigurations {

    // service provider configurations
    public static Observable<ServiceProviderConfigurations> getServiceProviderConfigurations(Context context, HashMap<String, String> params) {
        // This overload writes into the caller's map, so the map must be non-null and mutable. It
        // adds app_key and token only when they are missing, so a caller-supplied value for either
        // key is kept and sent.
        if(!params.containsKey("app_key")){
            params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        }
        if(!params.containsKey("token")){
            params.put("token", Preferences.getToken(context));
        }
        // Logging only builds strings; the request is made by the service call below, not here.
        Logger.d(AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "service_provider_configurations");
        Logger.d(params.toString());
        // Every method in this class passes the same deserializer builder and key, so the response
        // is parsed the same way whichever filters were sent.
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonServiceProviderConfigurationsDeserializerBuilder(), "spc.deserializer").getService().getServiceProviderConfigurations(params);
    }

    // service provider configurations
    public static Observable<ServiceProviderConfigurations> getServiceProviderConfigurations(Context context, String service_provider_type_id, String status_id, String store_id) {
        HashMap<String, String> params = new Params<>(context);
        // service_provider_type is put even when null or empty. status_id and store_id are left
        // out whenever DataHelper.isNullOrEmpty reports them null or empty.
        params.put("service_provider_type", service_provider_type_id);
        if(!DataHelper.isNullOrEmpty(status_id)){
            params.put("status_id", status_id);
        }
        // These puts are unconditional, so they replace any app_key or token entry the Params
        // constructor may have placed in the map.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        if(!DataHelper.isNullOrEmpty(store_id)){
            params.put("store_id", store_id);
        }
        Logger.d(AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "service_provider_configurations");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonServiceProviderConfigurationsDeserializerBuilder(), "spc.deserializer").getService().getServiceProviderConfigurations(params);
    }

    // service provider configurations
    public static Observable<ServiceProviderConfigurations> getServiceProviderConfigurations2(Context context, String service_provider_type_id, String provider_id, String store_id) {
        HashMap<String, String> params = new Params<>(context);
        // This variant sends service_provider_type_id and providerId, not the
        // service_provider_type and status_id keys its siblings use. Renaming a key changes the
        // query that reaches the server.
        params.put("service_provider_type_id", service_provider_type_id);
        if(!DataHelper.isNullOrEmpty(provider_id)){
            params.put("providerId", provider_id);
        }
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        if(!DataHelper.isNullOrEmpty(store_id)){
            params.put("store_id", store_id);
        }
        Logger.d(AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "service_provider_configurations");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonServiceProviderConfigurationsDeserializerBuilder(), "spc.deserializer").getService().getServiceProviderConfigurations(params);
    }

    // service provider configurations
    public static Observable<ServiceProviderConfigurations> getServiceProviderConfigurations(Context context, String service_provider_type, String service_provider, String status_id, String store_id) {
        HashMap<String, String> params = new Params<>(context);
        // All three filters are optional here. With every filter null or empty, the request
        // carries only app_key, token, store_id if given, and whatever Params put in the map.
        if(!DataHelper.isNullOrEmpty(service_provider_type)){
            params.put("service_provider_type", service_provider_type);
        }
        if(!DataHelper.isNullOrEmpty(service_provider)){
            params.put("service_provider", service_provider);
        }
        if(!DataHelper.isNullOrEmpty(status_id)){
            params.put("status_id", status_id);
        }
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        if(!DataHelper.isNullOrEmpty(store_id)){
            params.put("store_id", store_id);
        }
        Logger.d(AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "service_provider_configurations");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonServiceProviderConfigurationsDeserializerBuilder(), "spc.deserializer").getService().getServiceProviderConfigurations(params);
    }

    // service provider configurations
    public static Observable<ServiceProviderConfigurations> getServiceProviderConfigurations(Context context, String service_provider_type, String service_provider, String status_id, String store_id, String
            fulfillment_type_id) {
        HashMap<String, String> params = new Params<>(context);
        if(!DataHelper.isNullOrEmpty(service_provider_type)){
            params.put("service_provider_type", service_provider_type);
        }
        // service_provider and fulfillment_type_id are put without the empty check. A null or
        // empty argument is still added under its key, unlike service_provider_type, status_id and
        // store_id.
        params.put("service_provider", service_provider);
        if(!DataHelper.isNullOrEmpty(status_id)){
            params.put("status_id", status_id);
        }
        params.put("fulfillment_type_id", fulfillment_type_id);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        if(!DataHelper.isNullOrEmpty(store_id)){
            params.put("store_id", store_id);
        }
        Logger.d(AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "service_provider_configurations");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonServiceProviderConfigurationsDeserializerBuilder(), "spc.deserializer").getService().getServiceProviderConfigurations(params);
    }

    // service provider configurations
    public static Observable<ServiceProviderConfigurations> getServiceProviderConfigurationsSiteURL(Context context, String service_provider_type, String service_provider, String store_id_rollup,String store_id) {
        HashMap<String, String> params = new Params<>(context);
        if(!DataHelper.isNullOrEmpty(service_provider_type)){
            params.put("service_provider_type", service_provider_type);
        }
        if(!DataHelper.isNullOrEmpty(service_provider)){
            params.put("service_provider", service_provider);
        }
        // store_id_rollup and store_id are checked independently, so both can be sent together.
        // For example, store_id_rollup "5" with an empty store_id sends only store_id_rollup=5.
        if(!DataHelper.isNullOrEmpty(store_id_rollup)){
            params.put("store_id_rollup", store_id_rollup);
        }
        if(!DataHelper.isNullOrEmpty(store_id)){
            params.put("store_id", store_id);
        }
        // The puts come after the filters, but in a HashMap order only matters when keys repeat.
        // These keys never repeat the filter keys, so the result is the same as in the other
        // overloads.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d(AppProperties.apiUri(context,AppProperties.VelrivelURIType.API) + "service_provider_configurations");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonServiceProviderConfigurationsDeserializerBuilder(), "spc.deserializer").getService().getServiceProviderConfigurations(params);
    }
}
