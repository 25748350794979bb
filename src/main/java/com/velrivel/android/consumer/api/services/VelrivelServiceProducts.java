/*
 * Builds query maps for the product, search-suggestion, ad and banner endpoints and hands each one
 * to a service obtained from ApiBuilder, returning that service's RxJava Observable unchanged.
 * Every public method writes an app key from Config and the session token from Preferences into
 * the map, replacing any value the caller put there. All but two of them also log the target URI
 * and a token-masked copy of the map through loggableParams before the call. Methods that return
 * Products or Product go through a Gson deserializer builder from ApiBuilder, while JsonObject and
 * Ads results use the default ApiBuilder instance. When a caller passes its own map, every key
 * added here is still in that map after the call returns.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;
import android.text.TextUtils;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.products.ads.Ads;
import com.velrivel.android.consumer.model.products.searchsuggestions.ProductSearchSuggestions;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.List;

import rx.Observable;

/**
 * All members are static and there are no fields, so calls need no set-up or order. Each request
 * depends only on its arguments plus the app key and token read at the moment of the call.
 */
public class VelrivelServiceProducts {

    /* Params as a log string, with the session token masked */
    private static String loggableParams(HashMap<String, String> params) {
        // Masking a copy keeps the real token in the map that is actually sent; writing "***" into
        // params itself would replace the token in the request. For {q=milk, token=abc} the result
        // reads like {q=milk, token=***}, with HashMap deciding the entry order.
        HashMap<String, String> copy = new HashMap<>(params);
        // Only the exact key "token" is masked; every other value, app_key included, is logged as
        // given.
        if (copy.containsKey("token")) {
            copy.put("token", "***");
        }
        return copy.toString();
    }

    public static Observable<ProductSearchSuggestions> getProductSearchSuggestions(Context context,
                                                                                   String storeId,
                                                                                   String query) {

        /* Build params */
        Params<String, String> params = new Params<>(context);
        // A null store id is sent as an empty string. The query is put as given, so a null query
        // stays null in the map.
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("q", query);
        // app_key and token are plain puts, so they replace anything the map already held under
        // these keys.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "product_search_suggestions";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        // The default ApiBuilder instance parses the response into ProductSearchSuggestions; the
        // variant below sends an identical map but returns the raw JsonObject.
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .getProductSearchSuggestions(params);
    }

    /**
     * Builds the same map and URI as getProductSearchSuggestions, so a key added to one map is not
     * picked up by the other.
     */
    public static Observable<JsonObject> getProductSearchSuggestionsJson(Context context,
                                                                                   String storeId,
                                                                                   String query) {

        /* Build params */
        Params<String, String> params = new Params<>(context);
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("q", query);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "product_search_suggestions";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .getProductSearchSuggestionsJson(params);
    }

    /**
     * params is written to without a null check, so it must be non-null. The caller's map keeps
     * app_key, token and limit after the call.
     */
    public static Observable<Ads> getProductAds(Context context,
                                                Configuration configuration,
                                                HashMap<String, String> params) {
        /* Build params */
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        // limit starts at "1" and changes only when the configuration JSON holds an object
        // mobileModules that contains an object ads with a limit key. Any missing link or
        // non-object value along that path leaves "1".
        String limit = "1";
        // Each has and isJsonObject check guards the getAsJsonObject that follows it, which would
        // throw if the member were absent or of another JSON type.
        if ((configuration != null)
                && (configuration.getJson() != null)
                && (configuration.getJson().has("mobileModules"))
                && (configuration.getJson().get("mobileModules").isJsonObject())) {
            JsonObject mobileModules = configuration.getJson().getAsJsonObject("mobileModules");
            if (mobileModules.has("ads")
                    && mobileModules.get("ads").isJsonObject()) {
                JsonObject ads = mobileModules.getAsJsonObject("ads");
                if (ads.has("limit")) {
                    // getAsString turns a JSON number into its text, so
                    // {"mobileModules":{"ads":{"limit":4}}} yields "4".
                    limit = ads.get("limit").getAsString();
                }
            }
        }
        // This runs after the lookup, so the configured or default limit replaces any limit the
        // caller already put in params.
        params.put("limit", limit);

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products/ads";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .getAds(params);
    }

    /**
     * Unlike the ad methods, this adds no limit, calls banners/ads and returns the unparsed
     * JsonObject. params must be non-null.
     */
    public static Observable<JsonObject> getBannerAds(Context context,
                                                HashMap<String, String> params) {
        /* Build params */
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "banners/ads";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .getBannerAds(params);
    }

    /**
     * This overload skips the configuration lookup and sends the caller's map with only app_key
     * and token added. If the caller set no limit, no limit key is sent.
     */
    public static Observable<Ads> getProductAds(Context context,
                                                HashMap<String, String> params) {
        /* Build params */
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products/ads";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .getAds(params);
    }

    /**
     * Of all the methods here, only this one, getTags and getTagsWithType accept a null map; here
     * a null params is replaced by a fresh Params built from the context.
     */
    public static Observable<Products> getProductGrid(Context context,
                                                      String storeId,
                                                      String departmentId,
                                                      HashMap<String, String> params) {
        /* Build params */
        if (params == null)
            params = new Params<>(context);
        // A caller's sort is kept as is. Only when the sort key is absent is the popularity pair
        // added, so popularity_sort never sits beside a sort the caller chose.
        if (!params.containsKey("sort")) {
            params.put("sort", "popularity");
            params.put("popularity_sort", "asc");
        }
        // limit, store_id and department_id are always overwritten, so params cannot change the
        // page size of 60. Null ids become empty strings.
        params.put("limit", "60");
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("department_id", departmentId == null ? "" : departmentId);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // String.valueOf(true) yields the text "true", the same form the other boolean flags in
        // this class send.
        params.put("department_id_cascade", String.valueOf(true));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        // Parses with the product deserializer builder, passing the key "products.deserializer";
        // getRecentProducts passes the same key, while most other product calls pass
        // "product.deserializer".
        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "products.deserializer")
                .getService()
                .getProducts(params);
    }

    /**
     * Sends the caller's map with only app_key and token added: no default sort, limit or cascade
     * flag. params must be non-null. getProductsWithParams and getCircularProducts build the same
     * request.
     */
    public static Observable<Products> getProducts1(Context context,
                                                   HashMap<String, String> params) {
        /* Build params */
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProducts(params);
    }

    /**
     * Calls products/recent instead of products and parses with the recent-product deserializer
     * builder. No sort or limit is added, so the caller's map decides both.
     */
    public static Observable<Products> getRecentProducts(Context context,
                                                         HashMap<String, String> params) {
        /* Build params */
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products/recent";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonRecentProductDeserializerBuilder(),
                "products.deserializer")
                .getService()
                .getRecentProducts(params);
    }

    public static Observable<Products> getProductsByIds(Context context,
                                                        String storeId,
                                                        List<String> ids) {

        /* Build params */
        Params<String, String> params = new Params<>(context);
        // The ids are joined with commas, so ["12","34"] becomes id=12,34 and an empty list gives
        // an empty id.
        params.put("id", TextUtils.join(",", ids));
        // Unlike the other id lookups, storeId is put here without mapping null to an empty
        // string.
        params.put("store_id", storeId);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // The sort is fixed to last_ordered_at, and no direction key is added for it.
        params.put("sort", "last_ordered_at");

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProducts(params);
    }

    /**
     * params must be non-null and is changed in place.
     */
    public static Observable<Products> searchProducts(Context context,
                                                        HashMap<String, String> params) {
        /* Build params */
        if (!params.containsKey("sort")) {
            // The default is added only when sort is absent, the same rule getProductGrid uses.
            params.put("sort", "popularity");
            params.put("popularity_sort", "asc");
        }
        // This runs after the default, so a query with no caller sort ends up with two sort
        // fields. Trace for {q=milk}: sort becomes popularity with popularity_sort asc, then
        // relevance,popularity with relevance_sort asc. The test is a substring match, so a sort
        // that already names relevance anywhere, such as "price,relevance", is left alone.
        if (params.containsKey("q") && params.containsKey("sort") && (!params.get("sort").contains("relevance"))) {
            // format only prefixes the existing value, so a caller sort of "price" becomes
            // "relevance,price".
            params.put("sort", String.format("relevance,%s", params.get("sort")));
            params.put("relevance_sort", "asc");
        }
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProducts(params);
    }

    /**
     * Unlike searchProducts, no default sort is added. A map with q but no sort therefore gets no
     * relevance prefix and is sent without any sort key.
     */
    public static Observable<Products> getProducts(Context context,
                                                        HashMap<String, String> params) {
        /* Build params */
        params.put("department_id_cascade", String.valueOf(true));
        // The relevance prefix needs both q and sort present. The same substring rule applies: any
        // sort that already contains "relevance" is left as is.
        if (params.containsKey("q") && params.containsKey("sort") && (!params.get("sort").contains("relevance"))) {
            params.put("sort", String.format("relevance,%s", params.get("sort")));
            params.put("relevance_sort", "asc");
        }
        // The page size is forced to 60, replacing any limit the caller set.
        params.put("limit", String.valueOf(60));
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProducts(params);
    }

    /**
     * Uses the default ApiBuilder instance with no custom deserializer, so the caller receives the
     * raw response as a JsonObject.
     */
    public static Observable<JsonObject> getProductsJson(Context context,
                                                   HashMap<String, String> params) {
        /* Build params */
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstance(context,
                AppProperties.VelrivelURIType.API)
                .getService()
                .getProductsJson(params);
    }

    public static Observable<JsonObject> getTags(Context context,
                                                   HashMap<String, String> params) {
        /* Build params */
        if (params == null)
            params = new Params<>(context);
        // Each include flag is set to "true" except include_tags, which is forced to "false". All
        // of them overwrite what the caller put in params.
        params.put("include_brands", "true");
        params.put("include_countries", "true");
        params.put("include_offer_tags", "true");
        params.put("include_offered_together", "true");
        params.put("include_private_labels", "true");
        params.put("include_ranges", "true");
        params.put("include_regions", "true");
        params.put("include_sizes", "true");
        params.put("include_styles", "true");
        params.put("include_tags", "false");
        // limit and status_id are written with the literal values shown and replace any caller
        // values.
        params.put("limit", "0");
        params.put("status_id", "1");
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstance(context,
                AppProperties.VelrivelURIType.API)
                .getService()
                .getProductsJson(params);
    }

    /**
     * Unlike getTags, no include flags are written, so the caller's map chooses which ones are
     * sent. limit and status_id are forced the same way.
     */
    public static Observable<JsonObject> getTagsWithType(Context context,
                                                   HashMap<String, String> params) {
        /* Build params */
        if (params == null)
            params = new Params<>(context);
        params.put("limit", "0");
        params.put("status_id", "1");
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstance(context,
                AppProperties.VelrivelURIType.API)
                .getService()
                .getProductsJson(params);
    }

    /**
     * params must be non-null.
     */
    public static Observable<JsonObject> getProductsJsonWithSub(Context context,
                                                   HashMap<String, String> params, String sub) {
        /* Build params */
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        // sub is passed only as an extra argument to the service call. The logged URI holds the
        // base products path, so sub does not appear in the log line.
        return ApiBuilder.getInstance(context,
                AppProperties.VelrivelURIType.API)
                .getService()
                .getProductsJson(sub, params);
    }

    public static Observable<Products> getProductsWithParams(Context context,
                                                   HashMap<String, String> params) {
        /* Build params */
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        // Same request as getProducts1: the caller's map plus app_key and token, with the product
        // deserializer.
        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProducts(params);
    }

    public static Observable<Products> getNextProducts(Context context,
                                                       HashMap<String, String> params) {
        /* Build params */
        params.put("department_id_cascade", String.valueOf(true));
        if (!params.containsKey("sort")) {
            params.put("sort", "popularity");
            params.put("popularity_sort", "asc");
        }
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProducts(params);
    }

    /**
     * A pass-through like getProducts1: only app_key and token are added to the caller's map,
     * which must be non-null.
     */
    public static Observable<Products> getCircularProducts(Context context,
                                                           HashMap<String, String> params) {
        /* Build params */
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProducts(params);
    }

    public static Observable<Products> getProductsByIds(Context context,
                                                        String storeId,
                                                        String ids) {

        /* Build params */
        Params<String, String> params = new Params<>(context);
        // ids is sent as given, for example "12,34". Null ids and a null store id become empty
        // strings, and unlike the list overload no sort is added.
        params.put("id", ids == null ? "" : ids);
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProducts(params);
    }

    /**
     * productId is not put in the map. It is appended to the logged URI and passed as the first
     * argument to getProduct, and a null id shows up as "null" in the log line through string
     * concatenation.
     */
    public static Observable<Product> getProductById(Context context,
                                                     String storeId,
                                                     String productId) {

        /* Build params */
        Params<String, String> params = new Params<>(context);
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products/" + productId;
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        // Uses the single-product deserializer builder so the response maps to one Product instead
        // of a Products list.
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonSingleProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProduct(productId, params);
    }

    /**
     * Adds only the default sort, app_key and token; any department keys must already be in the
     * caller's map. This method and getParentDepartmentProducts are the only ones that log
     * nothing.
     */
    public static Observable<Products> getProductsWithDeptId(Context context,
                                                        HashMap<String, String> params) {
        /* Build params */
        if (!params.containsKey("sort")) {
            params.put("sort", "popularity");
            params.put("popularity_sort", "asc");
        }
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProducts(params);
    }

    public static Observable<Products> getParentDepartmentProducts(Context context,
                                                             HashMap<String, String> params) {
        /* Build params */
        if (!params.containsKey("sort")) {
            params.put("sort", "popularity");
            params.put("popularity_sort", "asc");
        }
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // limit and cascade are written after the sort default and overwrite caller values, so the
        // page size is always 60 and the cascade flag is always "true".
        params.put("limit", "60");
        params.put("department_id_cascade", String.valueOf(true));

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProducts(params);
    }

    public static Observable<Products> getSubDepartmentProducts(Context context,
                                                                   HashMap<String, String> params) {
        /* Build params */
        if (params.containsKey("q")) {
            // The branch uses DataHelper.isNullOrEmpty on the q value. Traces: {q=""} gets sort
            // popularity with popularity_sort asc, {q=milk} gets sort relevance with
            // relevance_sort asc, and a caller's own sort is never replaced in either branch.
            if (DataHelper.isNullOrEmpty(params.get("q"))) {
                /* the q parameter is empty, so default to popularity sort */
                if (!params.containsKey("sort")) {
                    params.put("sort", "popularity");
                    params.put("popularity_sort", "asc");
                }
            } else {
                /* The q parameter has a search term in it, so default to relevance sort */
                if (!params.containsKey("sort")) {
                    params.put("sort", "relevance");
                    params.put("relevance_sort", "asc");
                }
            }
        }
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));


        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProducts(params);
    }

    public static Observable<Products> getProductDepartments(Context context, String storeId) {
        /* Build params */
        Params<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // limit 0 goes with include_departments true; the store id comes from the argument, with
        // null sent as an empty string.
        params.put("limit", "0");
        params.put("department_id_cascade", String.valueOf(true));
        params.put("include_departments", String.valueOf(true));
        params.put("store_id", storeId == null ? "" : storeId);

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProducts(params);
    }

    public static Observable<Products> getProductDepartments(Context context,
                                                             HashMap<String, String> params) {
        /* Build params */
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // These three keys overwrite the caller's values. Unlike the storeId overload, store_id is
        // not written here, so it must come from params if needed.
        params.put("limit", "0");
        params.put("department_id_cascade", String.valueOf(true));
        params.put("include_departments", String.valueOf(true));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProducts(params);
    }

    public static Observable<Products> getProductsByIds(Context context,
                                                        String storeId,
                                                        String ids,
                                                        String q,
                                                        HashMap<String, String> params) {

        /* Build params */
        String appKey = Config.appKey(context, AppProperties.VelrivelURIType.API);
        // Exactly one of q or id is written: a non-empty q is sent as the search term, otherwise
        // ids is sent, with null mapped to an empty string. A q or id key already in the caller's
        // map is not removed, so it is sent as well.
        if (!DataHelper.isNullOrEmpty(q)) {
            params.put("q", q == null ? "" : q);
        } else {
            params.put("id", ids == null ? "" : ids);
        }
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("app_key", appKey);
        params.put("token", Preferences.getToken(context));
        params.put("department_id_cascade", String.valueOf(true));

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        // Unlike the other product calls, this one uses getInstanceCustomServiceWithoutCache with
        // the single-product deserializer builder and a final false argument.
        return ApiBuilder.getInstanceCustomServiceWithoutCache(context, AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonSingleProductDeserializerBuilder(),
                "product.deserializer", false)
                .getService()
                .getProducts(params);
    }

    public static Observable<Products> getProductShelfTags(Context context,
                                                           String storeId,
                                                           String departmentId,
                                                           Boolean isFavorite) {
        /* Build params */
        Params<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // Asks for shelf tags and custom filters with limit 0; these keys go into a fresh map, so
        // no caller values are involved.
        params.put("limit", "0");
        params.put("include_shelf_tags", String.valueOf(true));
        params.put("include_custom_filters", String.valueOf(true));
        params.put("store_id", storeId == null ? "" : storeId);
        // department_id and the cascade flag are added together and only for a non-empty
        // department id; otherwise neither key is sent.
        if (!DataHelper.isNullOrEmpty(departmentId)) {
            params.put("department_id", departmentId);
            params.put("department_id_cascade", String.valueOf(true));
        }
        // isFavorite is unboxed here, so it must be non-null. false leaves is_favorite out of the
        // map entirely, rather than sending "false".
        if (isFavorite) {
            params.put("is_favorite", String.valueOf(true));
        }

        /* Build uri string for logging */
        String uri = AppProperties.apiUri(context, AppProperties.VelrivelURIType.API)
                + "products";
        Logger.d("GET" + uri);
        Logger.d(loggableParams(params));

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonProductDeserializerBuilder(),
                "product.deserializer")
                .getService()
                .getProducts(params);
    }

}
