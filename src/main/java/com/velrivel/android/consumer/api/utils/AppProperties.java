/*
 * Static helpers that read build-time settings from the "communitymarkets.properties" file through
 * PropertiesReader and turn them into base URLs, keys and feature flags for the rest of the app.
 * Each getter creates a new PropertiesReader and reloads the file, so there is no cached state and
 * the methods can be called in any order. apiUri combines the environment the user picked, stored
 * in Preferences, with per-environment property keys, and adds a version path only when
 * api_version is set. The WORDPRESS URL comes from the stored store configuration JSON instead.
 * The other getters return one value each, with an empty string, false or a fixed default when the
 * key is missing.
 */
package com.velrivel.android.consumer.api.utils;

import android.content.Context;

import androidx.annotation.NonNull;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.PropertiesReader;
import com.google.gson.JsonObject;

import java.util.Properties;

import okhttp3.Cache;

/**
 * This class is to be used to get certain properties set for environment, api etc.
 * add the desired property to this class and use the context to access it in the applications
 */
public class AppProperties {

    /**
     * @return okhttp cache located in the app cache directory.
     */
    public static Cache okhttpCache(@NonNull Context context) {
        // 10 MiB
        int cacheSize = 10 * 1024 * 1024;
        // The size cap is 10 * 1024 * 1024 = 10,485,760 bytes in the app's cache directory, and
        // OkHttp evicts entries once they exceed it. Each call builds a new Cache object for that
        // same directory.
        return new Cache(context.getCacheDir(), cacheSize);
    }

    /**
     * return api url
     */
    public static String apiUri(@NonNull Context context, @NonNull VelrivelURIType uriType) {
        String uri = "";
        // This reload happens on every call, and each appendUriSeparatorMaybe call below reloads
        // the file once more through apiVersion.
        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");

        // ASSET resolution: an empty or null environment preference uses asset_environment or a
        // fixed host. A named environment is used only when its matching asset_ key exists.
        // Otherwise the final else treats the preference string itself as the base. For example,
        // preference "dte1" with no asset_dte1 key gives "dte1" + "/1/" when api_version is set.
        if (uriType == VelrivelURIType.ASSET) {
            if (DataHelper.isNullOrEmpty(Preferences.getCurrentAssetEnv(context))) {
                if (properties.containsKey("asset_environment")) {
                    // Only whether api_version is present and non-empty matters here: the asset
                    // path segment is always "/1/", so api_version=3 still yields "/1/".
                    uri = properties.getProperty("asset_environment") + (appendUriSeparatorMaybe(context) ? "/1/" : "");
                } else {
                    // This fixed fallback host never gets a version segment, whatever api_version
                    // holds.
                    uri = "https://asset.grocery-app.example";
                }
            } else if (Preferences.getCurrentAssetEnv(context).equals("production")
                    && properties.containsKey("asset_environment")) {
                uri = properties.getProperty("asset_environment") + (appendUriSeparatorMaybe(context) ? "/1/" : "");
            } else if (Preferences.getCurrentAssetEnv(context).equals("pre-production")
                    && properties.containsKey("asset_pre_prod_api")) {
                uri = properties.getProperty("asset_pre_prod_api") + (appendUriSeparatorMaybe(context) ? "/1/" : "");
            } else if (Preferences.getCurrentAssetEnv(context).equals("dte1")
                    && properties.containsKey("asset_dte1")) {
                uri = properties.getProperty("asset_dte1") + (appendUriSeparatorMaybe(context) ? "/1/" : "");
            } else if (Preferences.getCurrentAssetEnv(context).equals("dte2")
                    && properties.containsKey("asset_dte2")) {
                uri = properties.getProperty("asset_dte2") + (appendUriSeparatorMaybe(context) ? "/1/" : "");
            } else if (Preferences.getCurrentAssetEnv(context).equals("fedRAMP-staging")
                    && properties.containsKey("asset_fedRAMP-staging")) {
                uri = properties.getProperty("asset_fedRAMP-staging") + (appendUriSeparatorMaybe(context) ? "/1/" : "");
            } else if (Preferences.getCurrentAssetEnv(context).equals("fedRAMP")
                    && properties.containsKey("asset_fedRAMP")) {
                uri = properties.getProperty("asset_fedRAMP") + (appendUriSeparatorMaybe(context) ? "/1/" : "");
            } else if (Preferences.getCurrentAssetEnv(context).equals("GCP")
                    && properties.containsKey("asset_GCP")) {
                uri = properties.getProperty("asset_GCP") + (appendUriSeparatorMaybe(context) ? "/1/" : "");
            }
            else if (Preferences.getCurrentAssetEnv(context).equals("GCP-dev")
                    && properties.containsKey("asset_GCP-dev")) {
                uri = properties.getProperty("asset_GCP-dev") + (appendUriSeparatorMaybe(context) ? "/1/" : "");
            }
            else if (Preferences.getCurrentAssetEnv(context).equals("Ingles-Test")
                    && properties.containsKey("asset_Ingles-Test")) {
                uri = properties.getProperty("asset_Ingles-Test") + (appendUriSeparatorMaybe(context) ? "/1/" : "");
            }
            else {
                // Custom environments go through here: a preference that holds a full base URL is
                // used as-is, with "/1/" appended when api_version is non-empty.
                uri = Preferences.getCurrentAssetEnv(context) + (appendUriSeparatorMaybe(context) ? "/1/" : "");
            }
        } else if (uriType == VelrivelURIType.WORDPRESS) {
            // The WORDPRESS URL does not depend on the properties file or on api_version; it
            // depends only on the store configuration saved in Preferences, which may be absent.
            JsonObject jsonObject = null;

            Configuration storeConfiguration = Preferences.getStoreConfiguration(context);
            if (storeConfiguration != null) {
                jsonObject = storeConfiguration.getJson();
            }

            // Both a missing configuration and a configuration without a "wordpress" object lead
            // to the same demo fallback URL.
            if (jsonObject != null && jsonObject.has("wordpress")) {
                JsonObject wordpressObject = jsonObject.getAsJsonObject("wordpress");
                if (wordpressObject != null && wordpressObject.has("url")) {
                    // Gson's getAsJsonObject and getAsString throw if "wordpress" is not an object
                    // or "url" is not a primitive, so the stored JSON must keep that shape. The
                    // REST path is appended directly, so a stored url ending in "/" gives a
                    // doubled slash.
                    uri = wordpressObject.get("url").getAsString() + "/wp-json/velrivel/v1/";
                } else {
                    uri = "https://demo.grocery-app.example/wp-json/velrivel/v1/";
                }
            } else {
                uri = "https://demo.grocery-app.example/wp-json/velrivel/v1/";
            }
        }
        else {
            // Only API_2 selects "/2/"; API and API_ADHOC both reach this branch and get "/1/",
            // because ASSET and WORDPRESS were handled above.
            String apiVersion = "";
            if (uriType == VelrivelURIType.API_2) {
                apiVersion = "/2/";
            } else {
                apiVersion = "/1/";
            }
            // Same lookup pattern as the ASSET branch, but with api_ keys and the extra
            // "pre-production-2" and "pre-production-3" environments. The branches compare
            // distinct strings, so their order does not change the result.
            if (DataHelper.isNullOrEmpty(Preferences.getCurrentApiEnv(context))) {
                if (properties.containsKey("api_environment")) {
                    uri = properties.getProperty("api_environment") + (appendUriSeparatorMaybe(context) ? apiVersion : "");
                } else {
                    // As with the asset fallback, this default host has no version segment
                    // appended.
                    uri = "https://api.grocery-app.example";
                }
            } else if (Preferences.getCurrentApiEnv(context).equals("production")
                    && properties.containsKey("api_environment")) {
                uri = properties.getProperty("api_environment") + (appendUriSeparatorMaybe(context) ? apiVersion : "");
            } else if (Preferences.getCurrentApiEnv(context).equals("pre-production")
                    && properties.containsKey("api_pre_prod_api")) {
                uri = properties.getProperty("api_pre_prod_api") + (appendUriSeparatorMaybe(context) ? apiVersion : "");
            } else if (Preferences.getCurrentApiEnv(context).equals("pre-production-2")
                    && properties.containsKey("api_pre_prod_api_2")) {
                uri = properties.getProperty("api_pre_prod_api_2") + (appendUriSeparatorMaybe(context) ? apiVersion : "");
            } else if (Preferences.getCurrentApiEnv(context).equals("pre-production-3")
                    && properties.containsKey("api_pre_prod_api_3")) {
                uri = properties.getProperty("api_pre_prod_api_3") + (appendUriSeparatorMaybe(context) ? apiVersion : "");
            } else if (Preferences.getCurrentApiEnv(context).equals("dte1")
                    && properties.containsKey("api_dte1")) {
                uri = properties.getProperty("api_dte1") + (appendUriSeparatorMaybe(context) ? apiVersion : "");
            } else if (Preferences.getCurrentApiEnv(context).equals("fedRAMP-staging")
                    && properties.containsKey("api_fedRAMP-staging")) {
                uri = properties.getProperty("api_fedRAMP-staging") + (appendUriSeparatorMaybe(context) ? apiVersion : "");
            } else if (Preferences.getCurrentApiEnv(context).equals("fedRAMP")
                    && properties.containsKey("api_fedRAMP")) {
                uri = properties.getProperty("api_fedRAMP") + (appendUriSeparatorMaybe(context) ? apiVersion : "");
            }  else if (Preferences.getCurrentApiEnv(context).equals("dte2")
                    && properties.containsKey("api_dte2")) {
                uri = properties.getProperty("api_dte2") + (appendUriSeparatorMaybe(context) ? apiVersion : "");
            } else if (Preferences.getCurrentApiEnv(context).equals("GCP")
                    && properties.containsKey("api_GCP")) {
                uri = properties.getProperty("api_GCP") + (appendUriSeparatorMaybe(context) ? apiVersion : "");
            }
            else if (Preferences.getCurrentApiEnv(context).equals("GCP-dev")
                    && properties.containsKey("api_GCP-dev")) {
                uri = properties.getProperty("api_GCP-dev") + (appendUriSeparatorMaybe(context) ? apiVersion : "");
            }
            else if (Preferences.getCurrentApiEnv(context).equals("Ingles-Test")
                    && properties.containsKey("api_Ingles-Test")) {
                uri = properties.getProperty("api_Ingles-Test") + (appendUriSeparatorMaybe(context) ? apiVersion : "");
            }
            else {
                // Reached for unknown names or for a known name whose api_ key is missing. For
                // example, "GCP" without api_GCP yields "GCP/2/" for API_2 when api_version is
                // set.
                uri = Preferences.getCurrentApiEnv(context) + (appendUriSeparatorMaybe(context) ? apiVersion : "");
            }

        }
        // Every branch assigns uri, so the empty initial value is returned only when the chosen
        // property or preference value is itself empty.
        return uri;
    }

    /**
     * @return appkey for the environment from the properties file
     */
    public static String appKey(@NonNull Context context, @NonNull VelrivelURIType uriType) {

        // API and ASSET read their keys and return "" when the key is absent. API_ADHOC returns a
        // fixed string without using the file, and API_2 and WORDPRESS return null, so callers
        // must handle null for those two.
        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");
        String key = "";
        if (uriType == VelrivelURIType.API) {

            if (properties.containsKey("api_key")) {
                key = properties.getProperty("api_key");
            }

        } else if (uriType == VelrivelURIType.ASSET) {

            if (properties.containsKey("asset_key")) {
                key = properties.getProperty("asset_key");
            }

        } else if (uriType == VelrivelURIType.API_ADHOC) {
            return "ADHOC_APP_KEY_PLACEHOLDER";
        }
        else
        {
            return null;
        }

        return key;
    }

    /**
     * @return value for the given key from the properties file
     */
    public static String getValue(@NonNull Context context, @NonNull String key) {

        // Unlike the other getters, this returns null rather than "" for an absent key, so callers
        // must check for null.
        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");
        String value = null;
        if (properties.containsKey(key)) {
            value = properties.getProperty(key);
        }
        return value;
    }

    /**
     * @return if api version is not set in properties then we don't append version.
     */
    private static Boolean appendUriSeparatorMaybe(@NonNull Context context) {
        // Any non-empty value, even "0", turns the segment on. The Boolean return auto-unboxes in
        // the ternaries of apiUri.
        return !(apiVersion(context).isEmpty());
    }

    /**
     * @return api version defined in properties for the app
     */
    public static String apiVersion(@NonNull Context context) {

        // The property text is returned verbatim; apiUri uses only its emptiness and not its
        // content.
        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");
        String version = "";
        if (properties.containsKey("api_version")) {
            version = properties.getProperty("api_version");
        }
        return version;
    }

    /**
     * @return api build defined in properties for the app
     */
    public static String apiBuild(@NonNull Context context) {
        // Same lookup pattern as apiVersion, but reads api_build; "" when absent.
        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");
        String version = "";
        if (properties.containsKey("api_build")) {
            version = properties.getProperty("api_build");
        }
        return version;
    }

    /**
     * @return analytics tracker id defined in properties for the app
     */
    public static String trackerId(@NonNull Context context) {
        // Empty string when analytics_id is absent, so callers cannot tell a missing key from an
        // empty value.
        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");
        String trackerId = "";
        if (properties.containsKey("analytics_id")) {
            trackerId = properties.getProperty("analytics_id");
        }
        return trackerId;
    }

    /**
     * @return get firebase id defined in properties for the app
     */
    public static String firebaseAppId(@NonNull Context context) {

        // Empty string when firebase_app_id is absent.
        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");
        String firebaseId = "";
        if (properties.containsKey("firebase_app_id")) {
            firebaseId = properties.getProperty("firebase_app_id");
        }
        return firebaseId;
    }


    /**
     * @return is firebase analytics enabled
     */
    public static boolean useFirebase(@NonNull Context context) {

        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");
        // Firebase stays on unless the key is present. Boolean.valueOf is true only for "true"
        // ignoring case, so a present value such as "yes" or "1" turns it off.
        boolean use_firebase = true;
        if (properties.containsKey("use_firebase")) {
            use_firebase = Boolean.valueOf(properties.getProperty("use_firebase"));
        }
        return use_firebase;
    }

    /**
     * @return get firebase api key from the properties file
     */
    public static String firebaseApiKey(@NonNull Context context) {

        // The key looked up is spelled "firebas_api_key", so the properties file must use that
        // exact spelling; otherwise "" is returned.
        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");
        String firebaseKey = "";
        if (properties.containsKey("firebas_api_key")) {
            firebaseKey = properties.getProperty("firebas_api_key");
        }
        return firebaseKey;
    }

    /**
     * @return get splash background from the properties file
     */
    public static String splashBackground(@NonNull Context context) {

        // Empty string when splash_background is absent.
        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");
        String splashBackground = "";
        if (properties.containsKey("splash_background")) {
            splashBackground = properties.getProperty("splash_background");
        }
        return splashBackground;
    }

    /**
     * @return get splash logo from the properties file
     */
    public static String splashLogo(@NonNull Context context) {

        // Empty string when splash_logo is absent.
        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");
        String splashLogo = "";
        if (properties.containsKey("splash_logo")) {
            splashLogo = properties.getProperty("splash_logo");
        }
        return splashLogo;
    }

    /**
     * @return get splash background color value from the properties file
     */
    public static String splashColorBackgroundValue(@NonNull Context context) {

        // Returned as raw text with no parsing; "" when absent.
        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");
        String splashValue = "";
        if (properties.containsKey("color_background_value")) {
            splashValue = properties.getProperty("color_background_value");
        }
        return splashValue;
    }

    /**
     * @return flag to use a color as splash background
     */
    public static Boolean splashColorBackground(@NonNull Context context) {

        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");
        // Boolean.valueOf(String) never returns null, so splashColor is null only when the key is
        // absent, and the ternary below then gives false.
        Boolean splashColor = null;
        if (properties.containsKey("color_background")) {
            splashColor = Boolean.valueOf(properties.getProperty("color_background"));
        }
        return splashColor == null ? false : splashColor;
    }

    /**
     * @return get flag to enable store selector
     */
    public static Boolean storeSelectorRequired(@NonNull Context context) {
        Boolean storeSelector = null;
        // Although annotated @NonNull, a null context is tolerated here and yields false without
        // reading the file.
        if (context != null) {
            Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");

            if (properties.containsKey("store_selector")) {
                storeSelector = Boolean.valueOf(properties.getProperty("store_selector"));
            }
        }
        return storeSelector == null ? false : storeSelector;
    }

    /**
     * @return flag to hide store title
     */
    public static Boolean hideStoreTitle(@NonNull Context context) {
        Boolean flagHideStoreTitle = null;
        // Same null-tolerant pattern: a missing context or missing key gives false, and only
        // "true" ignoring case gives true.
        if (context != null) {
            Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");

            if (properties.containsKey("hideStoreTitle")) {
                flagHideStoreTitle = Boolean.valueOf(properties.getProperty("hideStoreTitle"));
            }
        }
        return flagHideStoreTitle == null ? false : flagHideStoreTitle;
    }

    /**
     * @return flag to hide categories count
     */
    public static Boolean hideCategoriesCount(@NonNull Context context) {
        Boolean flagHideCategoriesCount = null;
        // Same pattern for hideCategoriesCount, defaulting to false.
        if (context != null) {
            Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");

            if (properties.containsKey("hideCategoriesCount")) {
                flagHideCategoriesCount = Boolean.valueOf(properties.getProperty("hideCategoriesCount"));
            }
        }
        return flagHideCategoriesCount == null ? false : flagHideCategoriesCount;
    }

    /**
     * @return asset key to be added in header for asset api
     */
    public static String assetKey(@NonNull Context context) {
        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");
        // A missing key and an empty value are treated alike: both fall back to the fixed string
        // on the next line. appKey with ASSET instead returns "" in those cases.
        String assetKey = properties.containsKey("asset_key") ? properties.getProperty("asset_key") :"";
        if (assetKey.isEmpty()) assetKey = "ASSET_KEY_PLACEHOLDER";
        return assetKey;
    }

    /**
     * @return onesignal app id from the properties file
     */
    public static String onesignalAppId(@NonNull Context context) {
        // Empty string when onesignal_app_id is absent.
        Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");
        String assetKey = "";
        if (properties.containsKey("onesignal_app_id")) {
            assetKey = properties.getProperty("onesignal_app_id");
        }
        return assetKey;
    }

    /**
     * @return get flag to enable crashlytics
     */
    public static Boolean crashlyticsIsEnabled(@NonNull Context context) {
        Boolean crashlyticsEnabled = null;
        // A null context or a missing key leaves Crashlytics reported as disabled; only a value of
        // "true" ignoring case enables it.
        if (context != null) {
            Properties properties = new PropertiesReader(context).getProperties("communitymarkets.properties");

            if (properties.containsKey("is_crashlytics_enabled")) {
                crashlyticsEnabled = Boolean.valueOf(properties.getProperty("is_crashlytics_enabled"));
            }
        }
        return crashlyticsEnabled == null ? false : crashlyticsEnabled;
    }

    /**
     * In apiUri, API and API_ADHOC map to the "/1/" API hosts, API_2 to "/2/", ASSET to the asset
     * hosts and WORDPRESS to the store configuration. appKey has keys only for API, ASSET and
     * API_ADHOC.
     */
    public enum VelrivelURIType {
        API, API_2, API_ADHOC, ASSET, WORDPRESS
    }
}
