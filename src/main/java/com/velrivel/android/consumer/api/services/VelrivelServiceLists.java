/*
 * Wraps the shopping list and list item endpoints. Every method fills a string parameter map, adds
 * app_key from the config and the saved token, logs the method, URL and parameters, and returns
 * the service call as an Observable. List reads and writes use a service built with the list
 * deserializer, while item calls use the item-collection or single-item deserializer. Only list
 * deletion uses the default service and answers raw JSON. setProductQuantity sits above the item
 * calls and picks post, put or delete from the product's saved item id and the wanted quantity. No
 * state is kept between calls.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

/**
 * Static helpers for the shopping list endpoints (the lists are the user's carts). Lists and list
 * items are parsed with their own deserializers, which keep each item's raw JSON.
 *
 * The write calls take any map, because their callers pass typed, Params and raw maps with String
 * or Object values; the entries are copied as strings before app_key and token are added, so the
 * caller's map is left as it was.
 */
public class VelrivelServiceLists {

    /**
     * Names passed alongside the matching Gson builder to getInstanceCustomService. In every call
     * here each deserializer builder is paired with the same name, and list and item builders
     * never share one.
     */
    private static final String LIST_DESERIALIZER = "shoppinglist.deserializer";
    private static final String LIST_ITEMS_DESERIALIZER = "shoppinglistitems.deserializer";
    private static final String LIST_ITEM_DESERIALIZER = "shoppinglistitem.deserializer";

    /**
     * All of the user's lists at the store. The active list is flagged is_active.
     */
    public static Observable<ShoppingLists> getShoppingLists(Context context, String storeId) {
        HashMap<String, String> params = new Params<>(context);
        // A null storeId is sent as an empty string, so store_id is always present.
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "shopping_lists");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonShoppingListDeserializerBuilder(), LIST_DESERIALIZER).getService().getShoppingLists(params);
    }

    /**
     * The lists filtered to one id, so the result holds that list alone (or nothing).
     */
    public static Observable<ShoppingLists> getShoppingList(Context context, String storeId, String shoppingListId) {
        // Uses the same endpoint, service call and deserializer as getShoppingLists. Only the
        // extra id filter differs, so the answer is still a collection and may be empty.
        HashMap<String, String> params = new Params<>(context);
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("id", shoppingListId == null ? "" : shoppingListId);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "shopping_lists");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonShoppingListDeserializerBuilder(), LIST_DESERIALIZER).getService().getShoppingLists(params);
    }

    /**
     * The caller's map holds the filters (id, store_id, fulfillment_type_id) and gets app_key and
     * token added.
     */
    public static Observable<ShoppingLists> getShoppingListWithId(Context context, HashMap<String, String> params) {
        // The caller's own map is written to, so app_key and token remain in it after the call.
        // The write methods below work on a copy instead.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "shopping_lists");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonShoppingListDeserializerBuilder(), LIST_DESERIALIZER).getService().getShoppingLists(params);
    }

    /**
     * One list by id, with its totals; the caller's map (store_id, fulfillment_type_id) gets
     * app_key and token added.
     */
    public static Observable<ShoppingList> getShoppingListWithId(Context context, HashMap<String, String> params, String shoppingListId) {
        // Mutates the caller's map just as the overload above does. The list id goes only into the
        // path, not into params.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "shopping_lists/" + shoppingListId);
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonShoppingListDeserializerBuilder(), LIST_DESERIALIZER).getService().getShoppingList(shoppingListId, params);
    }

    /**
     * Creates a list (name, store_id).
     */
    public static Observable<ShoppingList> postShoppingLists(Context context, Map<?, ?> parameters) {
        // toStringMap turns every value into text with String.valueOf, so an Integer 12 is sent as
        // "12" and a Boolean true as "true".
        HashMap<String, String> params = toStringMap(parameters);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "shopping_lists");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonShoppingListDeserializerBuilder(), LIST_DESERIALIZER).getService().postShoppingLists(params);
    }

    /**
     * Updates a list's fields, for example its note.
     */
    public static Observable<ShoppingList> putShoppingLists(Context context, Map<?, ?> parameters, String shoppingListId) {
        // The list id is sent only in the path. Any id key the caller left in the map is forwarded
        // as a parameter too.
        HashMap<String, String> params = toStringMap(parameters);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("PUT" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "shopping_lists/" + shoppingListId);
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonShoppingListDeserializerBuilder(), LIST_DESERIALIZER).getService().putShoppingLists(shoppingListId, params);
    }

    /**
     * Makes the list the active one: the server moves it first and stores it as the user's last
     * used list.
     */
    public static Observable<ShoppingList> touchShoppingLists(Context context, Map<?, ?> parameters, String shoppingListId) {
        // Posts to the list's /touch sub-path. The answer is read with the list deserializer, so
        // the caller gets the touched list parsed.
        HashMap<String, String> params = toStringMap(parameters);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "shopping_lists/" + shoppingListId + "/touch");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonShoppingListDeserializerBuilder(), LIST_DESERIALIZER).getService().touchShoppingLists(shoppingListId, params);
    }

    /**
     * Deletes a list by id. It alone among the list calls uses the default getInstance service, so
     * the answer is a raw JsonObject rather than a parsed ShoppingList.
     */
    public static Observable<JsonObject> deleteShoppingLists(Context context, Map<?, ?> parameters, String shoppingListId) {
        HashMap<String, String> params = toStringMap(parameters);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("DELETE" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "shopping_lists/" + shoppingListId);
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().deleteShoppingLists(shoppingListId, params);
    }

    /**
     * Every item of the list in one response (no_limit=true).
     */
    public static Observable<ShoppingListItems> getShoppingListItems(Context context, String storeId, String shoppingListId) {
        // Both ids fall back to empty strings when null. The answer goes through the
        // items-collection deserializer, not the single-item one.
        HashMap<String, String> params = new Params<>(context);
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("shopping_list_id", shoppingListId == null ? "" : shoppingListId);
        params.put("no_limit", String.valueOf(true));
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "shopping_list_items");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonShoppingListItemsDeserializerBuilder(), LIST_ITEMS_DESERIALIZER).getService().getShoppingListItems(params);
    }

    /**
     * Adds a product (product_id, quantity, store_id and optionally shopping_list_id). Without a
     * list id the server picks or creates the active list, whose id the answer carries.
     */
    public static Observable<ShoppingListItem> postShoppingListItem(Context context, Map<?, ?> parameters) {
        // Because toStringMap turns a null value into "", a shopping_list_id key mapped to null is
        // still sent, blank. That differs from leaving the key out, as setProductQuantity does.
        HashMap<String, String> params = toStringMap(parameters);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "shopping_list_items");
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonShoppingListItemDeserializerBuilder(), LIST_ITEM_DESERIALIZER).getService().postShoppingListItem(params);
    }

    /**
     * Changes an item, for example its quantity.
     */
    public static Observable<ShoppingListItem> putShoppingListItem(Context context, Map<?, ?> parameters, String shoppingListItemId) {
        // Only the item id in the path picks the line; the map carries the new values, such as
        // quantity.
        HashMap<String, String> params = toStringMap(parameters);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("PUT" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "shopping_list_items/" + shoppingListItemId);
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonShoppingListItemDeserializerBuilder(), LIST_ITEM_DESERIALIZER).getService().putShoppingListItem(shoppingListItemId, params);
    }

    /**
     * Removes an item; the answer is the removed item.
     */
    public static Observable<ShoppingListItem> deleteShoppingListItem(Context context, Map<?, ?> parameters, String shoppingListItemId) {
        // The caller's fields, such as store_id, still travel with the DELETE, and the single-item
        // deserializer parses the removed item.
        HashMap<String, String> params = toStringMap(parameters);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("DELETE" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "shopping_list_items/" + shoppingListItemId);
        Logger.d(params.toString());
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API, ApiBuilder.gsonShoppingListItemDeserializerBuilder(), LIST_ITEM_DESERIALIZER).getService().deleteShoppingListItem(shoppingListItemId, params);
    }

    /**
     * Sets a product's quantity in a list: adds it (to listId, or without one to the active list) when it has no
     * line yet, changes its line's quantity, or removes the line at zero or less. The parameters carry store_id.
     */
    public static Observable<ShoppingListItem> setProductQuantity(Context context, Map<String, String> parameters, Product product, String listId, double quantity) {
        // The new HashMap copy keeps the additions below out of the caller's map. Unlike
        // toStringMap, this copy throws on a null map, and product must not be null either.
        HashMap<String, String> params = new HashMap<>(parameters);
        // This branch runs before the quantity check, so a product with no line is posted with
        // whatever quantity is given, zero or negative included.
        if (DataHelper.isNullOrEmpty(product.getShoppingListItemId())) {
            params.put("product_id", product.getId());
            // String.valueOf on a double always prints a decimal part: 2 is sent as "2.0" and 0.5
            // as "0.5".
            params.put("quantity", String.valueOf(quantity));
            // shopping_list_id is omitted, not sent blank, when listId is null or empty.
            if (!DataHelper.isNullOrEmpty(listId)) {
                params.put("shopping_list_id", listId);
            }
            return postShoppingListItem(context, params);
        }
        // Example for a product that already has a line: quantity 0 or -1 sends a DELETE with its
        // item id, and quantity 3 sends a PUT with quantity "3.0".
        if (quantity <= 0) {
            return deleteShoppingListItem(context, params, product.getShoppingListItemId());
        }
        // product_id is not added for an update, because the item id in the path names the line.
        params.put("quantity", String.valueOf(quantity));
        return putShoppingListItem(context, params, product.getShoppingListItemId());
    }

    /* Copies any map into a string map; a null value becomes "" so the key is still sent */
    private static HashMap<String, String> toStringMap(Map<?, ?> source) {
        // A null source yields an empty map, so the caller still gets app_key and token added.
        // Keys also pass through String.valueOf, so a null key becomes the text "null".
        HashMap<String, String> params = new HashMap<>();
        if (source != null) {
            for (Map.Entry<?, ?> entry : source.entrySet()) {
                params.put(String.valueOf(entry.getKey()), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        return params;
    }
}
