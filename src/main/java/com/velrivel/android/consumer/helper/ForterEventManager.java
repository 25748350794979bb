/*
 * Reports navigation and user actions to the Forter fraud-prevention SDK and stores the settings
 * the SDK needs. getFraudPrevention reads the first service-provider configuration and saves its
 * "site_id" and "identifier" to Preferences. Every tracking method first calls forterInstance,
 * which reads that saved site id and initialises the SDK with it and the device UID. Only after
 * that does the tracking method make its track call. The SDK handle is a static field, shared the
 * same way as the static shared instance.
 */
package com.velrivel.android.consumer.helper;

import android.app.Application;
import android.content.Context;

import com.forter.mobile.fortersdk.ForterSDK;
import com.forter.mobile.fortersdk.integrationkit.ForterIntegrationUtils;
import com.forter.mobile.fortersdk.interfaces.IForterSDK;
import com.forter.mobile.fortersdk.models.NavigationType;
import com.forter.mobile.fortersdk.models.TrackType;
import com.velrivel.android.consumer.model.departments.Department;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

public class ForterEventManager {
    /**
     * The class keeps no per-instance state, so every method behaves the same on any instance.
     */
    public static ForterEventManager shared = new ForterEventManager();
    /**
     * Assigned only in forterInstance, and only when a saved site id exists.
     */
    public static IForterSDK forterSDK;

    public void ftrSDKActionTypeAddToCart(Context context) {
        // Initialisation runs again on every event, so each call uses the site id saved most
        // recently.
        forterInstance(context);
        String actionDescription = "ADD_PRODUCT";
        forterSDK.trackAction(TrackType.ADD_TO_CART, actionDescription);
    }

    public void ftrSDKNavigationTypeSearch(Context context, Department department) {
        forterInstance(context);
        NavigationType navigationType = NavigationType.SEARCH;
        String navigationInfo = "BROWSE";
        // The department's id goes in the context field and its name in the first extra;
        // department must be non-null.
        String navigationContext = department.getId();
        String navigationExtra1 = department.getName();
        String navigationExtra2 = "";
        forterSDK.trackNavigation(navigationType, navigationInfo, navigationContext, navigationExtra1, navigationExtra2);
    }

    public void ftrSDKActionTypeSearchQuery(Context context) {
        forterInstance(context);
        String actionDescription = "SEARCH";
        forterSDK.trackAction(TrackType.SEARCH_QUERY, actionDescription);
    }

    public void ftrSDKNavigationTypeCart(Context context, String cartId) {
        forterInstance(context);
        // The cart id is the navigation context, and the extras are left empty.
        String navigationContext = cartId;
        NavigationType navigationType = NavigationType.CART;
        String navigationInfo = "VIEW_CART";
        String navigationExtra1 = "";
        String navigationExtra2 = "";
        forterSDK.trackNavigation(navigationType, navigationInfo, navigationContext, navigationExtra1, navigationExtra2);
    }

    public void ftrSDKNavigationTypeCheckout(Context context) {
        forterInstance(context);
        NavigationType navigationType = NavigationType.CHECKOUT;
        String navigationInfo = "VISITS_ORDER_PAGE";
        String navigationContext = "";
        String navigationExtra1 = "";
        String navigationExtra2 = "";
        forterSDK.trackNavigation(navigationType, navigationInfo, navigationContext, navigationExtra1, navigationExtra2);
    }

    public void ftrSDKNavigationTypeAccountSignUp(Context context) {
        forterInstance(context);
        NavigationType navigationType = NavigationType.ACCOUNT;
        String navigationInfo = "SIGN_UP";
        String navigationContext = "";
        String navigationExtra1 = "";
        String navigationExtra2 = "";
        forterSDK.trackNavigation(navigationType, navigationInfo, navigationContext, navigationExtra1, navigationExtra2);
    }

    public void ftrSDKNavigationTypeAccountSetting(Context context) {
        forterInstance(context);
        NavigationType navigationType = NavigationType.ACCOUNT;
        String navigationInfo = "SETTINGS";
        String navigationContext = "";
        String navigationExtra1 = "";
        String navigationExtra2 = "";
        forterSDK.trackNavigation(navigationType, navigationInfo, navigationContext, navigationExtra1, navigationExtra2);
    }

    public void ftrSDKNavigationTypeProduct(Context context, String productId) {
        forterInstance(context);
        NavigationType navigationType = NavigationType.PRODUCT;
        String navigationInfo = "VIEW_PRODUCT";
        // The product id is the navigation context.
        String navigationContext = productId;
        String navigationExtra1 = "";
        String navigationExtra2 = "";
        forterSDK.trackNavigation(navigationType, navigationInfo, navigationContext, navigationExtra1, navigationExtra2);
    }

    public void ftrSDKNavigationTypeApp(Context context, Me me) {
        forterInstance(context);
        // The user's id from Me is the navigation context, and me must be non-null.
        String navigationContext = me.getId();
        NavigationType navigationType = NavigationType.APP;
        String navigationInfo = "LOGIN";
        String navigationExtra1 = "";
        String navigationExtra2 = "";
        forterSDK.trackNavigation(navigationType, navigationInfo, navigationContext, navigationExtra1, navigationExtra2);
    }

    public void ftrSDKActionTypeRemoveFromCart(Context context) {
        forterInstance(context);
        String actionDescription = "REMOVE_PRODUCT";
        forterSDK.trackAction(TrackType.ADD_TO_CART, actionDescription);
    }

    public void ftrSDKNavigationTypeAccountVISITSACCOUNT(Context context) {
        forterInstance(context);
        NavigationType navigationType = NavigationType.ACCOUNT;
        String navigationInfo = "VISITS_ACCOUNT_PROFILE";
        String navigationContext = "";
        String navigationExtra1 = "";
        String navigationExtra2 = "";
        forterSDK.trackNavigation(navigationType, navigationInfo, navigationContext, navigationExtra1, navigationExtra2);
    }

    /**
     * Returns the service-provider identifier, or "" when there is none. As a side effect it saves
     * site_id and identifier to Preferences, where forterInstance later reads the site id.
     */
    public String getFraudPrevention(Context context, ServiceProviderConfigurations serviceProviderConfigurations) {
        String identifier = "";
        if (serviceProviderConfigurations != null && serviceProviderConfigurations.getItems() != null && serviceProviderConfigurations.getItems().size() > 0) {
            // Only the first configuration is read
            ServiceProviderConfiguration serviceProviderConfiguration = serviceProviderConfigurations.getItems().get(0);
            JsonObject json = serviceProviderConfiguration.getJson();
            if (json != null && json.has("config") && json.getAsJsonObject("config") != null) {
                JsonObject config = json.getAsJsonObject("config");
                if (config != null) {
                    for (Map.Entry<String, JsonElement> configJsonEntry : config.entrySet()) {
                        // Only "site_id" is used and other config entries are ignored. When the
                        // key is absent, the saved site id keeps its earlier value.
                        if (configJsonEntry.getKey().equals("site_id")) {
                            String fraudPreventionSiteId = configJsonEntry.getValue().getAsString();
                            fraudPreventionSiteId = DataHelper.isNullOrEmpty(fraudPreventionSiteId) ? "" : fraudPreventionSiteId;
                            Preferences.setFraudPreventionSiteId(context, fraudPreventionSiteId);
                        }
                    }
                }
            }
            if (json != null && json.has("service_provider") && json.getAsJsonObject("service_provider") != null) {
                JsonObject serviceProvider = json.getAsJsonObject("service_provider");
                if (serviceProvider != null) {
                    for (Map.Entry<String, JsonElement> serviceProviderEntry : serviceProvider.entrySet()) {
                        if (serviceProviderEntry.getKey().equals("identifier")) {
                            identifier = serviceProviderEntry.getValue().getAsString();
                            // A null or empty identifier is saved as "". When the key is absent,
                            // the earlier preference is kept and the method returns "".
                            Preferences.setFraudPreventionIdentifier(context, DataHelper.isNullOrEmpty(identifier) ? "" : identifier);
                        }
                    }
                }
            }
        }
        return identifier;
    }

    public void forterInstance(Context context) {
        // Does nothing when no site id has been saved, leaving forterSDK as it was.
        if (Preferences.getFraudPreventionSiteId(context) != null) {
            String forterTestSiteId = Preferences.getFraudPreventionSiteId(context);
            String forterTestUserId = ForterIntegrationUtils.getDeviceUID(context);

            forterSDK = ForterSDK.getInstance();
            // init gets the application context cast to Application, the saved site id, and the
            // device UID as the user id.
            forterSDK.init((Application) context.getApplicationContext(), forterTestSiteId, forterTestUserId);
        }
    }
}
