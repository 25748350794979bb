/*
 * Reads which recommendation provider a store's configuration names, and reports checkout cart
 * changes to the API's modified_cart tracking endpoint. Both entry points are static, and the
 * class keeps no state between calls. getServiceProviderBreinify looks only at the first
 * configuration item. userEventTrackingModifiedCart builds a flat string map, with every missing
 * value replaced by an empty string, and hands it to VelrivelService with callbacks that only log.
 */
package com.velrivel.android.consumer.helper;

import android.content.Context;

import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceOrders;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.store.Store;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;

/**
 * Event tracking for the Breinify product recommendations. The store's product_recommendation
 * service provider configuration names the provider; when it is "breinify", screens report
 * shopping events to the API's user_event_tracking endpoints, which pass them on. Reports are
 * sent in the background and their answers and failures are only logged: tracking never stops
 * the screen that reports.
 */
public class BreinifyEventManager {

    /** Identifier of the Breinify recommendation provider. */
    public static final String IDENTIFIER = "breinify";

    /**
     * Private so the class is used only through its static members.
     */
    private BreinifyEventManager() {
    }

    /**
     * The identifier of the provider of the first product recommendation configuration
     * (service_provider.identifier, for example "breinify"); an empty string when there is no
     * configuration or no provider.
     */
    public static String getServiceProviderBreinify(ServiceProviderConfigurations productRecommendation) {
        // Any of these three checks returns early, so the get(0) below is never reached on a null
        // or empty item list.
        if (productRecommendation == null
                || productRecommendation.getItems() == null
                || productRecommendation.getItems().isEmpty()) {
            return "";
        }

        // Only the first item is consulted; later configurations are ignored even if they name a
        // different provider.
        ServiceProviderConfiguration configuration = productRecommendation.getItems().get(0);
        JsonObject json = configuration != null ? configuration.getJson() : null;
        // service_provider must be a JSON object; a string or array there gives "" instead of a
        // ClassCastException from getAsJsonObject.
        if (json == null || !json.has("service_provider") || !json.get("service_provider").isJsonObject()) {
            return "";
        }

        JsonElement identifier = json.getAsJsonObject("service_provider").get("identifier");
        // A primitive identifier is returned as text, so a numeric 7 gives "7"; an object, array
        // or missing identifier gives "".
        return identifier != null && identifier.isJsonPrimitive() ? identifier.getAsString() : "";
    }

    /**
     * Reports that the cart changed at checkout (POST user_event_tracking/modified_cart): the
     * store, the product the checkout started from (may be null), the cart's item total, the
     * chosen fulfillment type and the cart's product ids and quantities as the checkout received
     * them (comma-separated, in the same order).
     */
    public static void userEventTrackingModifiedCart(Context context,
                                                     Store store,
                                                     Product product,
                                                     String itemTotal,
                                                     String fulfillmentType,
                                                     String productIds,
                                                     String productQuantities) {
        // Without a context no request can be built, so the event is dropped silently.
        if (context == null) {
            return;
        }

        // Every value is a string, and nulls become "" so the request always carries all six keys;
        // for example, a null product gives product_id="".
        HashMap<String, String> params = new HashMap<>();
        params.put("store_id", store != null && store.getId() != null ? store.getId() : "");
        params.put("product_id", product != null && product.getId() != null ? product.getId() : "");
        params.put("item_total", itemTotal != null ? itemTotal : "");
        params.put("fulfillment_type", fulfillmentType != null ? fulfillmentType : "");
        params.put("product_ids", productIds != null ? productIds : "");
        params.put("quantities", productQuantities != null ? productQuantities : "");

        // The request runs in the background and both callbacks only log, so a failure is neither
        // retried nor reported to the caller; a null error object logs an empty message.
        VelrivelService.service(VelrivelServiceOrders.eventModifiedCart(context, params),
                response -> Logger.d("user_event_tracking/modified_cart sent"),
                error -> Logger.w("user_event_tracking/modified_cart failed: "
                        + (error != null ? error.getErrorMessage() : "")));
    }
}
