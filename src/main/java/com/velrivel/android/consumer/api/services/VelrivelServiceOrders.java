/*
 * Wraps the app's order-related server calls as static methods that return rx Observables: order
 * lists and single orders, check-ins, order items, shipment rates, checkout and saved-payment
 * steps, order events, in-store receipts, and cart or search tracking. Each method fills a
 * parameter map, adds the session token from Preferences and an app key from Config, and logs the
 * verb, URL and map through Logger. It then takes a service from ApiBuilder and returns what the
 * matching service method gives. Methods that accept a caller's map write these keys into it,
 * replacing any entries with the same names.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;
import android.os.Build;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.digitalreceipts.DigitalReceiptsOrders;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.orders.OrderItems;
import com.velrivel.android.consumer.model.orders.OrderStatuses;
import com.velrivel.android.consumer.model.orders.Orders;
import com.velrivel.android.consumer.model.orders.PaymentOrder;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonObject;

import java.util.HashMap;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * The class has no fields and only static methods, so calls share no state here; any reuse of
 * services or Gson setups happens inside ApiBuilder.
 */
public class VelrivelServiceOrders {

    /**
     * Asks for at most ten past orders, newest first. The intent key narrows the list to past
     * orders, limit caps the page at 10, and the two sort keys order by creation time. This
     * version uses the plain API service, not the orders Gson setup that getOrders(context,
     * params) passes.
     */
    public static Observable<Orders> getPastOrders(final Context context) {
        Params<String, String> params = new Params<>(context);
        params.put("intent", "past_orders");
        params.put("limit", "10");

        // The sort field and its direction travel as two keys: created_at! names the field and
        // created_at_sort gives desc. Removing either one leaves only half of the sort request.
        params.put("sort", "created_at!");
        params.put("created_at_sort", "desc");

        // The token is looked up through Preferences on every call rather than kept here, so a new
        // login between calls changes what the next request carries.
        params.put("token", Preferences.getToken(context));

        // The app key is taken for the API URI type, the same type used to build the service
        // below.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));

        // These two lines only log; the URL text is assembled for the log and never passed to the
        // request, so editing it changes nothing that is sent.
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders");
        Logger.d(params.toString());

        // getInstance with the API type supplies the service, and getOrders receives the whole
        // map, including the sort and paging keys set above.
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .getOrders(params);
    }

    /**
     * Takes a caller-built filter map and writes into it. The sort keys are put after the caller's
     * entries, so any sort the caller chose is replaced by newest first. The reply is parsed
     * through the Gson setup from gsonOrdersDeserializerBuilder instead of the plain service. A
     * null map fails with a NullPointerException at the first put.
     */
    public static Observable<Orders> getOrders(final Context context, HashMap<String, String> params) {
        params.put("sort", "created_at!");
        params.put("created_at_sort", "desc");

        // Because put replaces values, a token the caller placed in the map is overwritten by the
        // one from Preferences.
        params.put("token", Preferences.getToken(context));

        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders");
        Logger.d(params.toString());

        // getInstanceCustomService takes the URI type, a Gson builder and the tag
        // order.deserializer. The same tag string is also passed with the single-order builder
        // elsewhere in this class.
        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonOrdersDeserializerBuilder(), "order.deserializer")
                .getService()
                .getOrders(params);
    }

    /**
     * Reads check-in data for one order while sending only token and app key. The orderId goes to
     * the service as its own argument, matching the logged path orders/{id}/check_in, and it is
     * not checked for null here.
     */
    public static Observable<JsonObject> orderCheckin(final Context context, String orderId) {
        Params<String, String> params = new Params<>(context);

        params.put("token", Preferences.getToken(context));
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId + "/check_in");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .orderCheckin(orderId, params);
    }

    /**
     * Creates a check-in for the order through the API_2 service. The caller's map supplies the
     * check-in fields and gains app_key and token. The reply goes through the single-order Gson
     * setup, though the method's result type is JsonObject.
     */
    public static Observable<JsonObject> postOrderCheckin(Context context, String orderId, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API_2) + "orders/" + orderId + "/check_in/create");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API_2,
                ApiBuilder.gsonOrderDeserializerBuilder(),
                "order.deserializer")
                .getService()
                .postOrderCheckin(orderId, parameters);
    }

    /**
     * Uses the same keys and service setup as postOrderCheckin, but calls updateOrderCheckin,
     * logged as orders/{id}/check_in/update, so the caller's map carries the changed check-in
     * fields.
     */
    public static Observable<JsonObject> updateOrderCheckin(Context context, String orderId, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API_2) + "orders/" + orderId + "/check_in/update");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API_2,
                ApiBuilder.gsonOrderDeserializerBuilder(),
                "order.deserializer")
                .getService()
                .updateOrderCheckin(orderId, parameters);
    }

    /**
     * This overload leaves filters, paging and sort entirely to the caller. Unlike the no-argument
     * getPastOrders, it adds no intent, limit or sort keys, only token and app_key. With an empty
     * map, those two keys are all it adds.
     */
    public static Observable<Orders> getPastOrders(final Context context, HashMap<String, String> parameters) {

        parameters.put("token", Preferences.getToken(context));

        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .getOrders(parameters);
    }

    /**
     * Builds the same past_orders query as getPastOrders, but with limit 0 and no sort keys, so
     * the request asks for zero order rows while the result is still typed as Orders.
     */
    public static Observable<Orders> getPastOrdersCount(final Context context) {
        Params<String, String> params = new Params<>(context);
        params.put("intent", "past_orders");
        params.put("limit", "0");

        params.put("token", Preferences.getToken(context));

        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .getOrders(params);
    }

    /**
     * Fetches one order with only token and app key and parses it with the single-order Gson
     * setup. The orderId is passed to getOrder as a separate argument and is not validated here.
     */
    public static Observable<Order> getOrderById(final Context context, String orderId) {
        Params<String, String> params = new Params<>(context);

        params.put("token", Preferences.getToken(context));

        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId);
        Logger.d(params.toString());

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonOrderDeserializerBuilder(),
                "order.deserializer")
                .getService()
                .getOrder(orderId, params);
    }

    /**
     * This overload also writes the device model and manufacturer into the caller's map. These
     * four puts happen before the request, and each replaces any caller entry with the same key.
     */
    public static Observable<Order> getOrderById(final Context context, String orderId, HashMap<String, String> parameters) {
        parameters.put("token", Preferences.getToken(context));

        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        // Build.MODEL and Build.MANUFACTURER are read from android.os.Build at call time and sent
        // unchanged as strings.
        parameters.put("model", Build.MODEL);
        parameters.put("manufacturer", Build.MANUFACTURER);

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId);
        Logger.d(parameters.toString());

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonOrderDeserializerBuilder(),
                "order.deserializer")
                .getService()
                .getOrder(orderId, parameters);
    }

    /**
     * Fetches the list of order statuses from the API service with only token and app key. No
     * paging or filter keys are added, so the result is whatever the service returns for that bare
     * request.
     */
    public static Observable<OrderStatuses> getOrderStatuses(final Context context) {
        Params<String, String> params = new Params<>(context);

        params.put("token", Preferences.getToken(context));

        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "order_statuses");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .getOrderStatuses(params);
    }

    /**
     * This is the same request as getOrderStatuses, but it goes through the API_2 service with the
     * API_2 app key and adds an identifier filter. The identifier is put with no null check,
     * unlike the ids in getOrderItems.
     */
    public static Observable<OrderStatuses> getOrderStatusesWithIdentifier(final Context context, String identifier) {
        Params<String, String> params = new Params<>(context);

        params.put("token", Preferences.getToken(context));

        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API_2));
        params.put("identifier", identifier);

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API_2) + "order_statuses");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API_2)
                .getService()
                .getOrderStatuses(params);
    }

    /**
     * Cancels the order by updating it with a status_id through putOrder, logged as a PUT to
     * orders/{id}. The reply is parsed as a single Order with the order Gson setup.
     */
    public static Observable<Order> cancel(final Context context, String orderId) {
        Params<String, String> params = new Params<>(context);

        // status 3 marks the order as cancelled
        params.put("status_id", String.valueOf(3));

        params.put("token", Preferences.getToken(context));

        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));

        Logger.d("PUT" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId);
        Logger.d(params.toString());

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonOrderDeserializerBuilder(),
                "order.deserializer")
                .getService()
                .putOrder(orderId, params);
    }

    /**
     * When orderId is null, no request is made and Observable.just(null) is returned. Otherwise
     * order_id, app_key and token go to the rates call. For example, orderId "7" sends order_id=7,
     * and the reply arrives as a JsonObject.
     */
    public static Observable<JsonObject> getOrderShipmentsRates(Context context, String orderId) {
        if (orderId != null) {
            Params<String, String> params = new Params<>(context);

            params.put("order_id", orderId);
            params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
            params.put("token", Preferences.getToken(context));

            Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "order_shipments/rates");
            Logger.d(params.toString());

            return ApiBuilder.getInstance(context,
                    AppProperties.VelrivelURIType.API)
                    .getService()
                    .getOrderShipmentsRates(params);
        }
        else {
            // RxJava 1 allows just(null), so subscribers receive one null item followed by
            // completion, not an error, and must handle a null JsonObject.
            return Observable.just(null);
        }
    }

    /**
     * Posts the caller's shipment choice to order_shipments. No order id is added here, so the map
     * must already hold everything the server needs besides app_key and token.
     */
    public static Observable<JsonObject> updateOrderShipmentsRates(Context context, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "order_shipments");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .updateOrderShipmentsRates(parameters);
    }

    /**
     * A null orderId is sent as an empty string, so the order_id key is always present. no_limit
     * is the string "true" produced by String.valueOf(true).
     */
    public static Observable<OrderItems> getOrderItems(final Context context, String orderId){
        Params<String, String> params = new Params<>(context);
        params.put("order_id", orderId == null ? "" : orderId);
        params.put("no_limit", String.valueOf(true));

        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "order_items");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .getOrderItems(params);
    }

    /**
     * Both ids pass through DataHelper.isNullOrEmpty, so null and "" both become "". For example,
     * orderId "42" with shoppingListId null sends order_id=42 and shopping_list_id empty. Both
     * keys are always present, and the reply is parsed as OrderItems.
     */
    public static Observable<OrderItems> getOrderItemsMerged(final Context context, String orderId, String shoppingListId){
        Params<String, String> params = new Params<>(context);
        params.put("order_id", DataHelper.isNullOrEmpty(orderId) ? "" : orderId);
        params.put("shopping_list_id", DataHelper.isNullOrEmpty(shoppingListId) ? "" : shoppingListId);

        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // The sort key is always sent: fulfilled_at! when DataHelper.isEMDKAvailable() returns
        // true, otherwise an empty string. The same ids can therefore produce different sort
        // parameters on different devices.
        params.put("sort", DataHelper.isEMDKAvailable() ? "fulfilled_at!" : "");

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "order_items/merge");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .getOrderItemsMerged(params);
    }

    /**
     * Posts a new order item. Every item field comes from the caller's map, and this method only
     * adds app_key and token before the map goes to createOrderItem.
     */
    public static Observable<OrderItem> createOrderItem(final Context context, HashMap<String, String> params) {
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "order_items/create");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .createOrderItem(params);
    }

    /**
     * orderItemId goes to updateOrderItem as a separate argument, logged as
     * order_items/{id}/update. The map carries only the fields to change, plus the two keys added
     * here.
     */
    public static Observable<OrderItem> updateOrderItem(final Context context, String orderItemId, HashMap<String, String> params) {
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "order_items/" + orderItemId + "/update");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .updateOrderItem(orderItemId, params);
    }

    /**
     * Deletion is logged as a POST to order_items/{id}/delete, not an HTTP DELETE. The caller's
     * map is sent with app_key and token, and the result is typed as OrderItem.
     */
    public static Observable<OrderItem> deleteOrderItem(final Context context, String orderItemId, HashMap<String, String> params) {
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "order_items/" + orderItemId + "/delete");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .deleteOrderItem(orderItemId, params);
    }

    /**
     * The map's values are typed as Object, so callers can put non-string values; the four keys
     * added here are strings. The new order's reply is parsed with the single-order Gson setup.
     */
    public static Observable<Order> postOrder(final Context context, HashMap<String, Object> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));
        parameters.put("model", Build.MODEL);
        parameters.put("manufacturer", Build.MANUFACTURER);

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonOrderDeserializerBuilder(),
                "order.deserializer")
                .getService()
                .postOrder(parameters);
    }

    /**
     * Adds the same four keys as postOrder, but targets an existing order through orderId, logged
     * as orders/{id}/update. The caller's map holds the fields to change.
     */
    public static Observable<Order> updatePostOrder(final Context context, String orderId, HashMap<String, Object> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));
        parameters.put("model", Build.MODEL);
        parameters.put("manufacturer", Build.MANUFACTURER);

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId + "/update");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonOrderDeserializerBuilder(),
                "order.deserializer")
                .getService()
                .updatePostOrder(orderId, parameters);
    }

    /**
     * Sends only app_key, token, model and manufacturer in a PUT to orders/{id}, so the request
     * carries no order fields of its own. cancel builds its own map with status_id instead of
     * calling this.
     */
    @Deprecated
    public static Observable<Order> putOrder(final Context context, String orderId) {
        Params<String, String> params = new Params<>(context);

        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        params.put("model", Build.MODEL);
        params.put("manufacturer", Build.MANUFACTURER);

        Logger.d("PUT" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId);
        Logger.d(params.toString());

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonOrderDeserializerBuilder(),
                "order.deserializer")
                .getService()
                .putOrder(orderId, params);
    }

    /**
     * In this map-based variant, the caller's map is modified with the four keys before the PUT,
     * so reusing the same map later resends them with fresh values written over the old ones.
     */
    @Deprecated
    public static Observable<Order> putOrder(final Context context, String orderId, HashMap<String, Object> map) {
        map.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        map.put("token", Preferences.getToken(context));
        map.put("model", Build.MODEL);
        map.put("manufacturer", Build.MANUFACTURER);

        Logger.d("PUT" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId);
        Logger.d(map.toString());

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonOrderDeserializerBuilder(),
                "order.deserializer")
                .getService()
                .putOrder(orderId, map);
    }


    /**
     * Posts a checkout of the given payment type; the type fills the last path segment, e.g.
     * orderId "7" and type "x" log orders/7/checkout/x. The reply is parsed into PaymentOrder with
     * the Gson setup from gsonPaymentOrderDeserializerBuilder under the tag
     * paymentorder.deserializer.
     */
    public static Observable<PaymentOrder> postOrderPayment(final Context context, String orderId, String type, HashMap<String, String> parameters) {

        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));
        parameters.put("model", Build.MODEL);
        parameters.put("manufacturer", Build.MANUFACTURER);

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId + "/checkout/" + type);
        Logger.d(parameters.toString());

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonPaymentOrderDeserializerBuilder(),
                "paymentorder.deserializer")
                .getService()
                .postOrderPayment(orderId, type, parameters);
    }

    /**
     * Cancels one payment through the API_2 service. Both ids go as separate arguments, logged
     * under store/orders/{orderId}/payments/{paymentId}/cancel. The app key is taken for API_2,
     * and the reply is parsed as PaymentOrder.
     */
    public static Observable<PaymentOrder> cancelOrderPayment(final Context context, String orderId, String paymentId) {
        Params<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API_2));
        params.put("token", Preferences.getToken(context));
        params.put("model", Build.MODEL);
        params.put("manufacturer", Build.MANUFACTURER);

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API_2) + "store/orders/" + orderId + "/payments/" + paymentId + "/cancel");
        Logger.d(params.toString());

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API_2,
                ApiBuilder.gsonPaymentOrderDeserializerBuilder(),
                "paymentorder.deserializer")
                .getService()
                .cancelOrderPayment(orderId, paymentId, params);
    }

    /**
     * Logs the same path as postOrderPayment, but uses the plain API service, adds no device
     * fields and returns the raw OkHttp ResponseBody. Parsing is left to the subscriber, who must
     * read and close the body.
     */
    public static Observable<ResponseBody> postOrderHostedPayment(final Context context, String orderId, String type, HashMap<String, String> parameters) {

        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId + "/checkout/" + type);
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .postOrderHostedPayment(orderId, type, parameters);
    }

    /**
     * Clears the order's checkout payment through deletePayment, logged as a DELETE to
     * orders/{id}/checkout/. Only the standard and device keys are sent, and the reply is parsed
     * as PaymentOrder.
     */
    public static Observable<PaymentOrder> deleteOrderPayment(final Context context, String orderId) {
        Params<String, String> params = new Params<>(context);

        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        params.put("model", Build.MODEL);
        params.put("manufacturer", Build.MANUFACTURER);

        Logger.d("DELETE" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId + "/checkout/");
        Logger.d(params.toString());

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API,
                ApiBuilder.gsonPaymentOrderDeserializerBuilder(),
                "paymentorder.deserializer")
                .getService()
                .deletePayment(orderId, params);
    }

    /**
     * Starts a payeezy_v2 checkout for the order. The service comes from getInstance2, which takes
     * no URI type, so its base and converters are whatever that factory sets up.
     */
    public static Observable<JsonObject> postPayeezyInitiate(final Context context, String orderId, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId + "/checkout/payeezy_v2/initiate");
        Logger.d(parameters.toString());

        // The log line above is built from the API base, but the request goes wherever the
        // getInstance2 service points.
        return ApiBuilder.getInstance2(context)
                .getService()
                .postPayeezyInitiate(orderId, parameters);
    }

    /**
     * Has the same shape as postPayeezyInitiate but a fixed clover_integrated path and its own
     * service method, postCloverInitiate.
     */
    public static Observable<JsonObject> postCloverInitiate(final Context context, String orderId, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId + "/checkout/clover_integrated/initiate");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance2(context)
                .getService()
                .postCloverInitiate(orderId, parameters);
    }

    /**
     * Has the same shape as postPayeezyInitiate but a fixed commerce_hub path and its own service
     * method, postCommerceHubInitiate.
     */
    public static Observable<JsonObject> postCommerceHubInitiate(final Context context, String orderId, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId + "/checkout/commerce_hub/initiate");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance2(context)
                .getService()
                .postCommerceHubInitiate(orderId, parameters);
    }

    /**
     * This is the general form of the initiate calls, with paymentType filling the path. For
     * example, paymentType commerce_hub logs the same URL as postCommerceHubInitiate, although a
     * different service method is invoked.
     */
    public static Observable<JsonObject> postOrderCheckoutInitiate(Context context, String orderId, String paymentType, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId + "/checkout/" + paymentType + "/initiate");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance2(context)
                .getService()
                .postOrderCheckoutInitiate(orderId, paymentType, parameters);
    }

    /**
     * Requests a payment session for the order and payment type, logged as
     * orders/{id}/checkout/{type}/get_session. The reply stays a raw JsonObject for the caller to
     * read.
     */
    public static Observable<JsonObject> postOrderCheckoutGetSession(Context context, String orderId, String paymentType, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId + "/checkout/" + paymentType + "/get_session");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance2(context)
                .getService()
                .postOrderCheckoutGetSession(orderId, paymentType, parameters);
    }

    /**
     * Runs a balance check for the given payment type, logged as
     * orders/{id}/checkout/{type}/balance_check. postViewPayeezyBalance is the fixed form of this
     * call for payeezy_gift_card.
     */
    public static Observable<JsonObject> postOrderCheckoutBalanceCheck(Context context, String orderId, String paymentType, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId + "/checkout/" + paymentType + "/balance_check");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance2(context)
                .getService()
                .postOrderCheckoutBalanceCheck(orderId, paymentType, parameters);
    }

    /**
     * Completes the checkout for the payment type through the getInstance2 service. It logs the
     * same path as postOrderPayment but adds no device fields and returns a JsonObject.
     */
    public static Observable<JsonObject> postOrderCheckout(Context context, String orderId, String paymentType, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId + "/checkout/" + paymentType);
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance2(context)
                .getService()
                .postOrderCheckout(orderId, paymentType, parameters);
    }

    /**
     * Pays with a saved payment method. The result is typed as PaymentOrder, but no payment Gson
     * builder is passed here, so parsing depends on how getInstance2 builds its service.
     */
    public static Observable<PaymentOrder> postOrderSavedCheckout(Context context, String orderId, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId + "/checkout/saved_payment");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance2(context)
                .getService()
                .postOrderSavedCheckout(orderId, parameters);
    }

    /**
     * Starts saving a payeezy_v2 payment method for a user. Unlike the order checkout calls, the
     * path is keyed by userId under users/{id}/saved_payment.
     */
    public static Observable<JsonObject> postPayeezyUserInitiate(Context context, String userId, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "users/" + userId + "/saved_payment/payeezy_v2/initiate");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance2(context)
                .getService()
                .postPayeezyUserInitiate(userId, parameters);
    }
    /**
     * Has the same shape as postPayeezyUserInitiate, with the fixed clover_integrated segment and
     * the service method postCloverUserInitiate.
     */
    public static Observable<JsonObject> postCloverUserInitiate(Context context, String userId, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "users/" + userId + "/saved_payment/clover_integrated/initiate");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance2(context)
                .getService()
                .postCloverUserInitiate(userId, parameters);
    }
    /**
     * This is the general form of the saved-payment initiate calls. paymentType fills the segment
     * after saved_payment, so payeezy_v2 logs the same URL as postPayeezyUserInitiate.
     */
    public static Observable<JsonObject> postPaymentUserInitiate(Context context, String userId, String paymentType, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "users/" + userId + "/saved_payment/" + paymentType + "/initiate");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance2(context)
                .getService()
                .postPaymentUserInitiate(userId, paymentType, parameters);
    }

    /**
     * Checks a gift card balance on the fixed payeezy_gift_card path through postPayeezyBalance,
     * sending the caller's card fields plus app_key and token.
     */
    public static Observable<JsonObject> postViewPayeezyBalance(Context context, String orderId, HashMap<String, String> parameters){
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "orders/" + orderId + "/checkout/payeezy_gift_card/balance_check");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance2(context)
                .getService()
                .postPayeezyBalance(orderId, parameters);
    }

    /**
     * Creates an event on the order through getInstance2. Unlike most methods here it logs
     * nothing, so these calls do not show up in Logger output.
     */
    public static Observable<JsonObject> createOrderEvents(Context context, String orderId, HashMap<String, String> parameters){
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        return ApiBuilder.getInstance2(context)
                .getService()
                .createOrderEvent(orderId, parameters);
    }

    /**
     * Reads one event by eventId; the caller's map supplies any extra query keys, and there is no
     * logging.
     */
    public static Observable<JsonObject> getOrderEventsId(Context context, String eventId, HashMap<String, String> parameters){
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        return ApiBuilder.getInstance2(context)
                .getService()
                .getOrderEventId(eventId, parameters);
    }

    /**
     * Lists events using only the caller's filters plus app_key and token. No order id is added,
     * so any narrowing by order must already be in the map.
     */
    public static Observable<JsonObject> getOrderEvents(Context context, HashMap<String, String> parameters){
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        return ApiBuilder.getInstance2(context)
                .getService()
                .getOrderEvents(parameters);
    }

    /**
     * Updates an event by eventId with the caller's fields. Like the other event methods, it logs
     * nothing.
     */
    public static Observable<JsonObject> updateOrderEvents(Context context, String eventId, HashMap<String, String> parameters){
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        return ApiBuilder.getInstance2(context)
                .getService()
                .updateOrderEvent(eventId, parameters);
    }

    /**
     * Lists sales transactions for a store through the API_2 service with the API_2 app key. A
     * null storeId is sent as an empty string. The result type is DigitalReceiptsOrders, though
     * the Gson setup is the one from gsonOrdersDeserializerBuilder.
     */
    public static Observable<DigitalReceiptsOrders> getInStoreOrders(final Context context, String storeId) {
        Params<String, String> params = new Params<>(context);
        params.put("transaction_type", "sales");
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("token", Preferences.getToken(context));
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API_2));

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API_2) + "in_store_orders");
        Logger.d(params.toString());

        return ApiBuilder.getInstanceCustomService(context,
                AppProperties.VelrivelURIType.API_2,
                ApiBuilder.gsonOrdersDeserializerBuilder(),
                "order.deserializer")
                .getService()
                .getInStoreOrders(params);
    }

    /**
     * Fetches the receipt for one in-store sale. storeId is null-guarded as in getInStoreOrders,
     * but orderId goes to getInStoreOrderReceipt as given, and the reply is typed as JsonObject.
     */
    public static Observable<JsonObject> getInStoreOrderReceipt(Context context, String storeId, String orderId) {
        Params<String, String> params = new Params<>(context);
        params.put("transaction_type", "sales");
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("token", Preferences.getToken(context));
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API_2));

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API_2) + "in_store_orders/" + orderId + "/receipt");
        Logger.d(params.toString());

        return ApiBuilder.getInstanceCustomService(context, AppProperties.VelrivelURIType.API_2,
                ApiBuilder.gsonOrdersDeserializerBuilder(),
                "order.deserializer")
                .getService()
                .getInStoreOrderReceipt(orderId, params);
    }

    /**
     * Reports an add-to-cart event. The product and quantity details come from the caller's map,
     * and only app_key and token are added before posting to the tracking service.
     */
    public static Observable<JsonObject> eventAddToCart(final Context context, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_event_tracking/add_to_cart");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .eventAddToCart(parameters);
    }

    /**
     * Reports a removal from the cart, logged as user_event_tracking/remove_from_cart. The fields
     * come from the caller, as in eventAddToCart.
     */
    public static Observable<JsonObject> eventRemoveToCart(final Context context, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_event_tracking/remove_from_cart");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .eventRemoveToCart(parameters);
    }

    /**
     * Reports a cart change, logged as user_event_tracking/modified_cart. Its shape is the same as
     * the other tracking calls, and the reply is a JsonObject.
     */
    public static Observable<JsonObject> eventModifiedCart(final Context context, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_event_tracking/modified_cart");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .eventModifiedCart(parameters);
    }

    /**
     * Reports that a recommendation was clicked, logged as
     * user_event_tracking/clicked_recommendation. The caller's map describes which item was
     * clicked.
     */
    public static Observable<JsonObject> eventClickedRecommendation(final Context context, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_event_tracking/clicked_recommendation");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .eventClickedRecommendation(parameters);
    }

    /**
     * Reports a product search, logged as user_event_tracking/search. The search fields come from
     * the caller's map, to which app_key and token are added.
     */
    public static Observable<JsonObject> eventSearchProducts(final Context context, HashMap<String, String> parameters) {
        parameters.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        parameters.put("token", Preferences.getToken(context));

        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_event_tracking/search");
        Logger.d(parameters.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API)
                .getService()
                .eventSearchProducts(parameters);
    }
}
