/*
 * Builds Retrofit VelrivelApi services on top of the application's shared OkHttp client. Each
 * client adds request logging, a connectivity check that turns lost connections into
 * OfflineException, a User-Agent header, a 60-second read timeout and HTTP/1.1 only. Static
 * factory methods vary four things: the base URL (a service type resolved through AppProperties,
 * or a raw URL), whether a 10 MiB disk cache is set, whether redirects are followed, and which
 * Gson parses responses. The gson...Builder methods supply Gson instances that each register one
 * custom deserializer. Static getters wrap these in ApiBuilder objects, some rebuilt on every call
 * and some kept in static fields or a map, and their results depend on the order of earlier calls.
 */
package com.velrivel.android.consumer.api;

import android.content.Context;
import android.os.Build;

import com.velrivel.android.consumer.VelrivelApplication;
import com.velrivel.android.consumer.api.factory.NullOnEmptyConverterFactory;
import com.velrivel.android.consumer.api.management.NetworkConnectivityManager;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.model.departments.Departments;
import com.velrivel.android.consumer.model.departments.DepartmentsDeserealizer;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderDeserializer;
import com.velrivel.android.consumer.model.orders.Orders;
import com.velrivel.android.consumer.model.orders.OrdersDeserializer;
import com.velrivel.android.consumer.model.orders.PaymentOrder;
import com.velrivel.android.consumer.model.orders.PaymentOrderDeserializer;
import com.velrivel.android.consumer.model.products.ProductDeserializer;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.products.ProductsDeserializer;
import com.velrivel.android.consumer.model.products.RecentProductsDeserializer;
import com.velrivel.android.consumer.model.recipes.Recipe;
import com.velrivel.android.consumer.model.recipes.RecipeDeserializer;
import com.velrivel.android.consumer.model.recipes.Recipes;
import com.velrivel.android.consumer.model.recipes.RecipesDeserializer;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurationsDeserializer;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingListDeserializer;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItemDeserializer;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItemsDeserializer;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.configuration.StoreConfigurationDeserializer;
import com.velrivel.android.consumer.model.store.slot.StoreSlots;
import com.velrivel.android.consumer.model.store.slot.StoreSlotsDeserializer;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.TagDeserializer;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Central factory for Retrofit-backed VelrivelApi services. Each static getter keeps its own cached
 * ApiBuilder, and the HTTP cache fields are shared across builders. All clients derive from
 * VelrivelApplication.httpClient, so they share its connection pool and dispatcher.
 */
@SuppressWarnings("ALL")
public class ApiBuilder {
    /**
     * Set by getInstance, which replaces it on every call, so it holds only the builder from the
     * most recent call.
     */
    private static ApiBuilder instance = null;
    /**
     * Shared disk cache of 10 * 1048576 = 10,485,760 bytes in the app cache dir, used by retrofit
     * and buildCustomRetrofitService when set; while it is null, each of those builds creates its
     * own Cache object on the same directory.
     */
    private static Cache apiCache = null;
    /**
     * Built for the API_2 service type on the first getInstance2 call and returned unchanged
     * afterwards, whatever context later callers pass.
     */
    private static ApiBuilder instance2 = null;
    private static Cache apiCache2 = null;
    /**
     * Holds the flag from the latest getInstanceCustomServiceWithoutCache call; that method hands
     * the constructor the value stored here before it updates this field.
     */
    private static Boolean isCacheRequired;

    /**
     * Service proxy set by every constructor and returned by getService.
     */
    private VelrivelApi apiModule;
    /**
     * Custom-URL builders keyed by the caller's instanceType string, not by URL. Once a key is
     * stored, later calls with that key get the same builder even if they pass a different URL.
     */
    private static Map<String, ApiBuilder> instancesCustomUrl = new HashMap<>();
    /**
     * Shared by getInstanceCustomService and getInstanceCustomServiceWithoutCache, so a rebuild in
     * either replaces the builder the other last returned.
     */
    private static ApiBuilder instanceCustomService = null;
    private static ApiBuilder instanceWordpress = null;
    /**
     * Key of the Gson behind instanceCustomService; because it starts empty, the first
     * custom-service call always builds.
     */
    private static String instanceGsonName = "";
    /**
     * Service type behind instanceCustomService, starting at API; it is compared with !=, which
     * for enum constants is the same as equality.
     */
    private static AppProperties.VelrivelURIType customServiceURIType = AppProperties.VelrivelURIType.API;

    /**
     * Each gson...Builder method returns a new Gson that maps camelCase fields to snake_case JSON
     * names (storeId reads store_id) and registers one deserializer for exactly one class;
     * subclasses and every other type fall back to Gson's reflection.
     */
    public static Gson gsonShoppingListDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(ShoppingList.class, new ShoppingListDeserializer());
        return gsonDeserializer.create();
    }
    public static Gson gsonTagDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(Tag.class, new TagDeserializer());
        return gsonDeserializer.create();
    }
    public static Gson gsonStoreSlotsDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(StoreSlots.class, new StoreSlotsDeserializer());
        return gsonDeserializer.create();
    }
    /**
     * Registers a deserializer for a single Order; gsonOrdersDeserializerBuilder below handles the
     * Orders collection type separately.
     */
    public static Gson gsonOrderDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(Order.class, new OrderDeserializer());
        return gsonDeserializer.create();
    }
    public static Gson gsonOrdersDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(Orders.class, new OrdersDeserializer());
        return gsonDeserializer.create();
    }
    public static Gson gsonPaymentOrderDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(PaymentOrder.class, new PaymentOrderDeserializer());
        return gsonDeserializer.create();
    }
    /**
     * This method, gsonRecentProductDeserializerBuilder and gsonSingleProductDeserializerBuilder
     * all register against Products.class with different deserializers, so the Gson a caller picks
     * decides how the same Products type is parsed.
     */
    public static Gson gsonProductDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(Products.class, new ProductsDeserializer());
        return gsonDeserializer.create();
    }
    public static Gson gsonRecipeDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(Recipe.class, new RecipeDeserializer());
        return gsonDeserializer.create();
    }
    public static Gson gsonRecipesDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(Recipes.class, new RecipesDeserializer());
        return gsonDeserializer.create();
    }
    public static Gson gsonDepartmentsDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(Departments.class, new DepartmentsDeserealizer());
        return gsonDeserializer.create();
    }
    /**
     * Same target type as gsonProductDeserializerBuilder, but with RecentProductsDeserializer.
     */
    public static Gson gsonRecentProductDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(Products.class, new RecentProductsDeserializer());
        return gsonDeserializer.create();
    }

    /**
     * Same Products target again, this time parsed with ProductDeserializer.
     */
    public static Gson gsonSingleProductDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(Products.class, new ProductDeserializer());
        return gsonDeserializer.create();
    }

    /**
     * Registers RecipeDeserializer, which gsonRecipeDeserializerBuilder uses for Recipe, against
     * Recipes instead, so a Recipes result is parsed by the single-recipe deserializer.
     */
    public static Gson gsonSingleRecipeDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(Recipes.class, new RecipeDeserializer());
        return gsonDeserializer.create();
    }
    public static Gson gsonStoreConfigurationDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(Configuration.class, new StoreConfigurationDeserializer());
        return gsonDeserializer.create();
    }
    public static Gson gsonServiceProviderConfigurationsDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(ServiceProviderConfigurations.class, new ServiceProviderConfigurationsDeserializer());
        return gsonDeserializer.create();
    }
    public static Gson gsonShoppingListItemsDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(ShoppingListItems.class, new ShoppingListItemsDeserializer());
        return gsonDeserializer.create();
    }
    public static Gson gsonShoppingListItemDeserializerBuilder() {
        GsonBuilder gsonDeserializer = new GsonBuilder();
        gsonDeserializer.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        gsonDeserializer.registerTypeAdapter(ShoppingListItem.class, new ShoppingListItemDeserializer());
        return gsonDeserializer.create();
    }
    /**
     * Builds the service at once through retrofit, so construction already resolves the base URL
     * and creates a new client, Retrofit and converter chain for this ApiBuilder.
     */
    public ApiBuilder(final Context context, final AppProperties.VelrivelURIType serviceType) {
        this.apiModule = retrofit(context, serviceType).create(VelrivelApi.class);
    }
    /**
     * Uses customUrl: the url is taken as given, no cache is set on the client and Gson runs with
     * default settings.
     */
    public ApiBuilder(final Context context, final String url) {
        this.apiModule = ApiBuilder.customUrl(context, url).create(VelrivelApi.class);
    }
    /**
     * The boolean only selects this overload; its value is not read, and redirects are turned off
     * whatever it holds.
     */
    public ApiBuilder(final Context context, final String url, final boolean noRedirect) {
        this.apiModule = ApiBuilder.customUrlNoRedirect(context, url).create(VelrivelApi.class);
    }
    /**
     * Uses buildCustomRetrofitService, so the client gets the shared or new 10 MiB cache and
     * responses are parsed with the supplied Gson.
     */
    public ApiBuilder(final Context context, final AppProperties.VelrivelURIType serviceType, final Gson gsonDeserializer) {
        this.apiModule = buildCustomRetrofitService(context, serviceType, gsonDeserializer);
    }

    /**
     * The Boolean parameter shadows the static field and is not read; the service comes from
     * buildCustomRetrofitServiceAPI, whose client sets no cache.
     */
    public ApiBuilder(final Context context, final AppProperties.VelrivelURIType serviceType, final Gson gsonDeserializer, Boolean isCacheRequired) {
        this.apiModule = buildCustomRetrofitServiceAPI(context, serviceType, gsonDeserializer);
    }
    /**
     * Returns a Retrofit for the service type whose client uses apiCache when it is set, or else a
     * new 10 MiB Cache in context.getCacheDir().
     */
    public static Retrofit retrofit(final Context context, final AppProperties.VelrivelURIType serviceType) {
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        // BASIC logs only the request line and the response status, size and time, not headers or
        // bodies.
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // This yields for example "Velrivel_Android/20240912 Android/13 (device)". The same string
        // is built in every factory method, so a change must be made in all of them.
        final String userAgent = "Velrivel_Android/20240912 Android/" + Build.VERSION.RELEASE + " (" + Build.DEVICE + ")";
        // OkHttp runs application interceptors in the order added, so logging wraps the rest: it
        // sees the request before the User-Agent header is set and also logs an OfflineException
        // thrown further in.
        final OkHttpClient.Builder httpClientBuilder = VelrivelApplication.httpClient.newBuilder()
                .cache(apiCache == null ? new Cache(context.getCacheDir(), (10 * 1048576)) : apiCache)
                .addInterceptor(logging)
                .addInterceptor(new RequestInterceptor(context))
                .addInterceptor(new UserAgentInterceptor(userAgent))
                .readTimeout(60, TimeUnit.SECONDS)
                .protocols(getProtocols());
        // Retrofit's baseUrl throws IllegalArgumentException if the resolved URL cannot be parsed
        // or its path does not end in a slash.
        final String baseUrl = AppProperties.apiUri(context, serviceType);
        // Retrofit asks converter factories in the order added and uses the first that returns a
        // converter, so NullOnEmptyConverterFactory is consulted before Gson for every response
        // type.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new WeakReference<Converter.Factory>(new NullOnEmptyConverterFactory()).get())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(enableTls12OnPreLollipop(httpClientBuilder).build());
        return builder.build();
    }
    /**
     * Same interceptors, timeout and protocols as retrofit, but it sets no cache of its own (the
     * client keeps whatever cache the application client has) and skips enableTls12OnPreLollipop.
     */
    public static Retrofit customUrl(final Context context, final String url) {
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        final String userAgent = "Velrivel_Android/20240912 Android/" + Build.VERSION.RELEASE + " (" + Build.DEVICE + ")";
        final OkHttpClient httpClient = VelrivelApplication.httpClient.newBuilder()
                .addInterceptor(logging)
                .addInterceptor(new RequestInterceptor(context))
                .addInterceptor(new UserAgentInterceptor(userAgent))
                .readTimeout(60, TimeUnit.SECONDS)
                .protocols(getProtocols())
                .build();
        // The url must end in a slash if it has a path: a base whose path is /v1 must be given as
        // /v1/, or Retrofit throws IllegalArgumentException.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(new WeakReference<Converter.Factory>(new NullOnEmptyConverterFactory()).get())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient);
        return builder.build();
    }
    /**
     * Like customUrl but with followRedirects(false): a 3xx response is handed to the caller
     * as-is, with its Location header, instead of being followed.
     */
    public static Retrofit customUrlNoRedirect(final Context context, final String url) {
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        final String userAgent = "Velrivel_Android/20240912 Android/" + Build.VERSION.RELEASE + " (" + Build.DEVICE + ")";
        final OkHttpClient httpClient = VelrivelApplication.httpClient.newBuilder()
                .followRedirects(false)
                .addInterceptor(logging)
                .addInterceptor(new RequestInterceptor(context))
                .addInterceptor(new UserAgentInterceptor(userAgent))
                .readTimeout(60, TimeUnit.SECONDS)
                .protocols(getProtocols())
                .build();
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(new WeakReference<Converter.Factory>(new NullOnEmptyConverterFactory()).get())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient);
        return builder.build();
    }
    /**
     * Same client as retrofit, including the shared-or-new 10 MiB cache, but JSON is parsed with
     * the caller's Gson so its registered deserializer applies; it returns the service proxy
     * instead of the Retrofit.
     */
    public static VelrivelApi buildCustomRetrofitService(final Context context, final AppProperties.VelrivelURIType serviceType, final Gson gsonDeserializer) {
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        final String userAgent = "Velrivel_Android/20240912 Android/" + Build.VERSION.RELEASE + " (" + Build.DEVICE + ")";
        final OkHttpClient.Builder httpClientBuilder = VelrivelApplication.httpClient.newBuilder()
                .cache(apiCache == null ? new Cache(context.getCacheDir(), (10 * 1048576)) : apiCache)
                .addInterceptor(logging)
                .addInterceptor(new RequestInterceptor(context))
                .addInterceptor(new UserAgentInterceptor(userAgent))
                .readTimeout(60, TimeUnit.SECONDS)
                .protocols(getProtocols());
        final String baseUrl = AppProperties.apiUri(context, serviceType);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new WeakReference<Converter.Factory>(new NullOnEmptyConverterFactory()).get())
                .addConverterFactory(GsonConverterFactory.create(gsonDeserializer))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(enableTls12OnPreLollipop(httpClientBuilder).build());
        return builder.build().create(VelrivelApi.class);
    }

    /**
     * Differs from buildCustomRetrofitService only in setting no cache on the client.
     */
    public static VelrivelApi buildCustomRetrofitServiceAPI(final Context context, final AppProperties.VelrivelURIType serviceType, final Gson gsonDeserializer) {
        final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        final String userAgent = "Velrivel_Android/20240912 Android/" + Build.VERSION.RELEASE + " (" + Build.DEVICE + ")";
        final OkHttpClient.Builder httpClientBuilder = VelrivelApplication.httpClient.newBuilder()
                .addInterceptor(logging)
                .addInterceptor(new RequestInterceptor(context))
                .addInterceptor(new UserAgentInterceptor(userAgent))
                .readTimeout(60, TimeUnit.SECONDS)
                .protocols(getProtocols());
        final String baseUrl = AppProperties.apiUri(context, serviceType);
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new WeakReference<Converter.Factory>(new NullOnEmptyConverterFactory()).get())
                .addConverterFactory(GsonConverterFactory.create(gsonDeserializer))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(enableTls12OnPreLollipop(httpClientBuilder).build());
        return builder.build().create(VelrivelApi.class);
    }

    /**
     * Shortcut that builds a fresh Retrofit and service on every call, with nothing stored.
     */
    public static VelrivelApi buildRetrofitService(final Context context, final AppProperties.VelrivelURIType serviceType) {
        return ApiBuilder.retrofit(context, serviceType).create(VelrivelApi.class);
    }
    /**
     * Shortcut over customUrl; each call builds a new client and service.
     */
    public static VelrivelApi buildRetrofitServiceCustom(final Context context, final String url) {
        return ApiBuilder.customUrl(context, url).create(VelrivelApi.class);
    }
    /**
     * Builds a new WORDPRESS builder on every call. The builder is constructed before apiCache is
     * replaced, so its client uses the previous apiCache (or its own new Cache on the first call),
     * and the new Cache becomes the one later builds share.
     */
    public static ApiBuilder getInstanceWordpress(final Context context) {
        instanceWordpress = new ApiBuilder(context, AppProperties.VelrivelURIType.WORDPRESS);
        apiCache = new Cache(context.getCacheDir(), (10 * 1048576));
        return instanceWordpress;
    }
    /**
     * Rebuilds on every call, so each call pays for a new client and Retrofit. apiCache is filled
     * only after construction: on the first call the builder's client gets its own Cache object,
     * and later builds reuse the one stored here.
     */
    public static ApiBuilder getInstance(final Context context, final AppProperties.VelrivelURIType serviceType) {
        instance = new ApiBuilder(context, serviceType);
        if(apiCache == null)
          apiCache = new Cache(context.getCacheDir(), (10 * 1048576));
        return instance;
    }

    /**
     * Created once and reused; context is only used on the first call.
     */
    public static ApiBuilder getInstance2(final Context context) {
        if(instance2 == null)
            instance2 = new ApiBuilder(context, AppProperties.VelrivelURIType.API_2);
        if(apiCache2 == null)
            apiCache2 = new Cache(context.getCacheDir(), (10 * 1048576));
        return instance2;
    }

    /**
     * Example: (ctx, urlA, "x") builds and stores a builder under "x"; a later (ctx, urlB, "x")
     * returns the urlA builder. That builder comes from customUrl, which ignores apiCache, so
     * filling apiCache here only affects later cached builds.
     */
    public static ApiBuilder getInstanceCustomUrl(final Context context, final String url, final String instanceType) {
        ApiBuilder instance = instancesCustomUrl.get(instanceType);
        if (instance == null) {
            instance = new ApiBuilder(context, url);
            instancesCustomUrl.put(instanceType, instance);
        }
        if(apiCache == null)
            apiCache = new Cache(context.getCacheDir(), (10 * 1048576));
        return instance;
    }
    /**
     * Rebuilds when the service type changes, the stored key is empty or the key differs. Example:
     * (API, gson1, "orders") builds; (API, gson2, "orders") returns the gson1 builder and ignores
     * gson2; (API, gsonR, "recipes") rebuilds. An empty instanceType is stored as empty, so every
     * such call rebuilds.
     */
    public static ApiBuilder getInstanceCustomService(final Context context, final AppProperties.VelrivelURIType serviceType, final Gson gsonDeserializer, final String instanceType) {
        if (customServiceURIType != serviceType || instanceGsonName.isEmpty() || !instanceGsonName.equals(instanceType)) {
            instanceCustomService = new ApiBuilder(context, serviceType, gsonDeserializer);
            customServiceURIType = serviceType;
            instanceGsonName = instanceType;
        }
        if(apiCache == null)
            apiCache = new Cache(context.getCacheDir(), (10 * 1048576));
        return instanceCustomService;
    }

    /**
     * Rebuilds under the same rule as getInstanceCustomService, but the client comes from
     * buildCustomRetrofitServiceAPI and has no cache.
     */
    public static ApiBuilder getInstanceCustomServiceWithoutCache(final Context context, final AppProperties.VelrivelURIType serviceType, final Gson gsonDeserializer, final String instanceType, final Boolean isCacheRequired) {
        if (customServiceURIType != serviceType || instanceGsonName.isEmpty() || !instanceGsonName.equals(instanceType)) {
            instanceCustomService = new ApiBuilder(context, serviceType, gsonDeserializer, ApiBuilder.isCacheRequired);
            customServiceURIType = serviceType;
            instanceGsonName = instanceType;
        }
        ApiBuilder.isCacheRequired = isCacheRequired;
        // With apiCache cleared, the next retrofit or buildCustomRetrofitService call creates a
        // new Cache object unless a getter refills apiCache first.
        apiCache = null;
        return instanceCustomService;
    }

    /**
     * Returns a new builder on each call and stores none; redirects are off, no cache is set and
     * Gson uses default settings.
     */
    public static ApiBuilder getInstanceUploadFile(final Context context, final String url) {
        return new ApiBuilder(context, url, true);
    }
    /**
     * Only HTTP/1.1, so OkHttp never negotiates HTTP/2 through ALPN and each connection carries
     * one request at a time. OkHttp rejects a protocol list without HTTP/1.1 (or prior-knowledge
     * HTTP/2), so removing this entry would make protocols() throw.
     */
    public static List<Protocol> getProtocols() {
        final List<Protocol> protocols = new ArrayList<>();
        protocols.add(Protocol.HTTP_1_1);
        return protocols;
    }

    /**
     * This returns the VelrivelApi created at construction. It is never null once a constructor
     * returns.
     */
    public VelrivelApi getService() {
        return apiModule;
    }
    /**
     * Application interceptor that fails the call before any network attempt when the device
     * reports no data connectivity.
     */
    public static class RequestInterceptor implements Interceptor {
        final Context context;
        public RequestInterceptor(final Context context) {
            this.context = context;
        }
        @Override
        public Response intercept(Chain chain) throws IOException {
            // A new NetworkConnectivityManager is made per request, so the check reflects the
            // state at send time rather than at client creation.
            final NetworkConnectivityManager networkConnectivityManager = new NetworkConnectivityManager(context);
            if (networkConnectivityManager.hasDataConnectivity()) {
                try {
                    // The request is rebuilt without changes and passed on down the chain.
                    return chain.proceed(chain.request().newBuilder()
                            .build()
                    );
                } catch (ConnectException e) {
                    // ConnectException, raised when a connection is refused or cannot be made, is
                    // reported with the same message as the offline branch, so callers see one
                    // error for both; other IOExceptions, such as timeouts, pass through
                    // unchanged.
                    throw new OfflineException("app_no_internet_connection");
                }
            }
            else
                throw new OfflineException("app_no_internet_connection");
        }
    }
    /**
     * Extends IOException so intercept may throw it and Retrofit and RxJava report it as a network
     * failure; its message is the key passed in.
     */
    public static class OfflineException extends IOException {
        public OfflineException(String message) {
            super(message);
        }
    }

    // Returns the builder unchanged.
    public static OkHttpClient.Builder enableTls12OnPreLollipop(OkHttpClient.Builder client) {
        return client;
    }

    /**
     * Stamps every request with the User-Agent string given at construction.
     */
    public static class UserAgentInterceptor implements Interceptor {
        private final String userAgent;
        public UserAgentInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // header() replaces any User-Agent already on the request rather than adding a second
            // value.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .header("User-Agent", userAgent)
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
    }
}
