/*
 * Declares the app's HTTP calls for Retrofit, which generates the implementation. Each method's
 * relative path is resolved against the builder's base URL and @Path arguments are substituted
 * into it. The maps become the query string, a form body or a JSON body, and the answer is
 * converted to the declared type. Several endpoints are declared more than once with different
 * return types, so a caller can get a typed model, a raw JsonObject or the untouched ResponseBody
 * for the same request. The interface holds no state; everything a call needs goes in through its
 * arguments.
 */
package com.velrivel.android.consumer.api;

import com.velrivel.android.consumer.model.baggingtypes.BaggingTypes;
import com.velrivel.android.consumer.model.chat.ChatDetails;
import com.velrivel.android.consumer.model.chat.ChatMessage;
import com.velrivel.android.consumer.model.chat.ChatMessages;
import com.velrivel.android.consumer.model.circular.Circulars;
import com.velrivel.android.consumer.model.circularpages.Pages;
import com.velrivel.android.consumer.model.clover.CloverParams;
import com.velrivel.android.consumer.model.commercehub.CommerceHubParams;
import com.velrivel.android.consumer.model.countrieslist.CountriesList;
import com.velrivel.android.consumer.model.coupons.Coupon;
import com.velrivel.android.consumer.model.coupons.Coupons;
import com.velrivel.android.consumer.model.cybersource.CybersourcePaymentInstrumentsParams;
import com.velrivel.android.consumer.model.cybersource.CybersourcePaymentsParams;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryAreaTypes;
import com.velrivel.android.consumer.model.deliveryareas.DeliveryAreas;
import com.velrivel.android.consumer.model.departments.Departments;
import com.velrivel.android.consumer.model.digitalreceipts.DigitalReceiptsOrders;
import com.velrivel.android.consumer.model.fulfillmenttypes.FulfillmentTypes;
import com.velrivel.android.consumer.model.locations.Locations;
import com.velrivel.android.consumer.model.offers.Offers;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.OrderItem;
import com.velrivel.android.consumer.model.orders.OrderItems;
import com.velrivel.android.consumer.model.orders.OrderStatuses;
import com.velrivel.android.consumer.model.orders.Orders;
import com.velrivel.android.consumer.model.orders.PaymentOrder;
import com.velrivel.android.consumer.model.payeezy.PayeezyParams;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethods;
import com.velrivel.android.consumer.model.payments.Payments;
import com.velrivel.android.consumer.model.paymenttypes.PaymentTypes;
import com.velrivel.android.consumer.model.pricemodels.PriceModels;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.products.Products;
import com.velrivel.android.consumer.model.products.ads.Ads;
import com.velrivel.android.consumer.model.products.searchsuggestions.ProductSearchSuggestions;
import com.velrivel.android.consumer.model.promotions.Promotion;
import com.velrivel.android.consumer.model.recipes.Recipes;
import com.velrivel.android.consumer.model.regions.Regions;
import com.velrivel.android.consumer.model.rewards.Rewards;
import com.velrivel.android.consumer.model.saleconfigurationtypes.SaleConfigurationTypes;
import com.velrivel.android.consumer.model.securenet.SecurenetParams;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.session.Session;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.shopping.ShoppingLists;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItem;
import com.velrivel.android.consumer.model.shopping.listitems.ShoppingListItems;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.Stores;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.slot.StoreSlots;
import com.velrivel.android.consumer.model.subapps.SubApps;
import com.velrivel.android.consumer.model.subscription.list.SubscriptionLists;
import com.velrivel.android.consumer.model.substitutiontypes.SubstitutionTypes;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.Referral;
import com.velrivel.android.consumer.model.user.User;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.user.recipes.post.UserRecipeFavoritePostResponse;
import com.velrivel.android.consumer.model.useraddress.UserAddress;
import com.velrivel.android.consumer.model.useraddress.UserAddresses;
import com.velrivel.android.consumer.model.usercustomattributes.UserCustomAttributes;
import com.velrivel.android.consumer.model.userstorecards.RewardsHistory;
import com.velrivel.android.consumer.model.userproducts.UserProducts;
import com.velrivel.android.consumer.model.userstorecards.UserStoreCards;
import com.velrivel.android.consumer.model.usersubscriptions.UserSubscriptionStatuses;
import com.velrivel.android.consumer.model.usersubscriptions.UserSubscriptions;
import com.velrivel.android.consumer.model.wordpress.SiteBanner;
import com.velrivel.android.consumer.model.wordpress.Slides;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Observable;

/**
 * Retrofit description of every backend call the app makes. ApiBuilder creates it against the
 * base URL of the chosen VelrivelURIType (API ".../1/", API_2 ".../2/", ASSET, WORDPRESS
 * ".../wp-json/velrivel/v1/") or against a caller-given URL for the payment gateways, so every
 * path here is relative to that base.
 *
 * Conventions: reads are GET with the parameters in the query string; creates, updates and
 * actions are POST (or PUT for the put* calls) with the parameters form-encoded; a map whose
 * values are Objects goes as a JSON body instead; deletes send the parameters in the query
 * string. Every response is delivered through an rx Observable, and an empty body arrives as
 * null (see NullOnEmptyConverterFactory).
 */
public interface VelrivelApi {

    /* ---------------------------------------------------------------------------------------
     * Sessions and stores
     * ------------------------------------------------------------------------------------- */

    @FormUrlEncoded
    @POST("sessions")
    Observable<Session> getStoreSession(@FieldMap Map<String, String> params);

    @GET("sessions/{session_id}")
    Observable<Session> getStorePreviousSession(@Path("session_id") String sessionId, @QueryMap Map<String, String> params);

    @DELETE("sessions/{session_id}")
    Observable<Session> deleteStoreSession(@Path("session_id") String sessionId, @QueryMap Map<String, String> params);

    /**
     * Every Observable here is cold: nothing is sent until it is subscribed, and subscribing twice
     * sends the request twice. A non-2xx answer reaches onError as an HttpException instead of
     * onNext.
     */
    @GET("sub_apps")
    Observable<SubApps> getSubApps(@QueryMap Map<String, String> params);

    /**
     * Served from the ASSET base URL.
     */
    @GET("stores/configuration")
    Observable<Configuration> getStoreConfiguration(@QueryMap Map<String, String> params);

    @GET("stores")
    Observable<Stores> getStores(@QueryMap Map<String, String> params);

    /**
     * Overload of the list call. With a store id the path becomes stores/{id} and the answer is
     * one Store instead of Stores; Java picks the overload by argument count.
     */
    @GET("stores/{store_id}")
    Observable<Store> getStores(@Path("store_id") String storeId, @QueryMap Map<String, String> params);

    @GET("store_price_modes")
    Observable<PriceModels> getPriceModels(@QueryMap Map<String, String> params);

    @GET("sale_configuration_types")
    Observable<SaleConfigurationTypes> getSaleConfigurationTypes(@QueryMap Map<String, String> params);

    @GET("fulfillment_types")
    Observable<FulfillmentTypes> getFulfillmentTypes(@QueryMap Map<String, String> params);

    /**
     * Tags is also the model getRecipeFilters parses into, so a change to it affects both calls.
     */
    @GET("tags")
    Observable<Tags> getTags(@QueryMap Map<String, String> params);

    @GET("store_slots")
    Observable<StoreSlots> getStoreSlots(@QueryMap Map<String, String> params);

    @GET("subscription_lists")
    Observable<SubscriptionLists> getSubscriptionLists(@QueryMap Map<String, String> params);

    /**
     * The builder for this call is made for the upload URL itself, so the request goes to that
     * URL unchanged.
     */
    @POST(".")
    Observable<ResponseBody> uploadImageFile(@Body RequestBody fileParts);

    @GET("service_provider_configurations")
    Observable<ServiceProviderConfigurations> getServiceProviderConfigurations(@QueryMap Map<String, String> params);

    /**
     * The verification answer stays a raw JsonObject, so the caller reads its fields by name.
     */
    @FormUrlEncoded
    @POST("webhook/recaptcha/verify")
    Observable<JsonObject> recaptcha(@FieldMap Map<String, String> params);

    /* ---------------------------------------------------------------------------------------
     * Reference data
     * ------------------------------------------------------------------------------------- */

    @GET("substitution_types")
    Observable<SubstitutionTypes> getSubstitutionTypes(@QueryMap Map<String, String> params);

    /**
     * The drop_off_locations path is parsed into the Locations model.
     */
    @GET("drop_off_locations")
    Observable<Locations> getLocations(@QueryMap Map<String, String> params);

    @GET("bagging_types")
    Observable<BaggingTypes> getBaggingTypes(@QueryMap Map<String, String> params);

    @GET("payment_types")
    Observable<PaymentTypes> getPaymentTypes(@QueryMap Map<String, String> params);

    @GET("delivery_areas")
    Observable<DeliveryAreas> getDeliveryAreas(@QueryMap Map<String, String> params);

    @GET("delivery_area_types")
    Observable<DeliveryAreaTypes> getDeliveryAreaTypes(@QueryMap Map<String, String> params);

    @GET("countries")
    Observable<JsonObject> getCountries(@QueryMap Map<String, String> params);

    /**
     * Same request as getCountries; only the conversion differs, into CountriesList instead of a
     * raw JsonObject. The typed form works only while the model matches the countries answer.
     */
    @GET("countries")
    Observable<CountriesList> getPhoneCountriesCode(@QueryMap Map<String, String> params);

    @GET("regions")
    Observable<Regions> getRegions(@QueryMap Map<String, String> params);

    /* ---------------------------------------------------------------------------------------
     * Products, offers, circulars, recipes
     * ------------------------------------------------------------------------------------- */

    @GET("product_search_suggestions")
    Observable<ProductSearchSuggestions> getProductSearchSuggestions(@QueryMap Map<String, String> params);

    /**
     * Raw-JSON form of getProductSearchSuggestions, on the same path, for callers that read the
     * JSON themselves.
     */
    @GET("product_search_suggestions")
    Observable<JsonObject> getProductSearchSuggestionsJson(@QueryMap Map<String, String> params);

    /**
     * Product ads are parsed into Ads, while banner ads stay raw JSON, though both paths end in
     * ads.
     */
    @GET("products/ads")
    Observable<Ads> getAds(@QueryMap Map<String, String> params);

    @GET("banners/ads")
    Observable<JsonObject> getBannerAds(@QueryMap Map<String, String> params);

    @GET("products")
    Observable<Products> getProducts(@QueryMap Map<String, String> params);

    /**
     * recent is a fixed segment here. getProductsJson with sub "recent" hits the same URL but
     * answers raw JSON; that sub is encoded as one segment and cannot carry a further "/".
     */
    @GET("products/recent")
    Observable<Products> getRecentProducts(@QueryMap Map<String, String> params);

    @GET("products")
    Observable<JsonObject> getProductsJson(@QueryMap Map<String, String> params);

    /**
     * sub is one path segment below products, for example "recent".
     */
    @GET("products/{sub}")
    Observable<JsonObject> getProductsJson(@Path("sub") String sub, @QueryMap Map<String, String> params);

    @GET("products/{product_id}")
    Observable<Product> getProduct(@Path("product_id") String productId, @QueryMap Map<String, String> params);

    /**
     * Marks (is_favorite=true) or unmarks a product as a favorite of the signed-in user and
     * answers with the product's favorite state.
     */
    @FormUrlEncoded
    @POST("products/{product_id}/favorite")
    Observable<Product> postUserFavorites(@Path("product_id") String productId, @FieldMap Map<String, String> params);

    /**
     * getCoupons, getCoupon and getPageOffers all send GET offers. The parameters decide what the
     * server returns, and the return type only decides how it is parsed, so each parameter set
     * must match the model of the method used.
     */
    @GET("offers")
    Observable<Coupons> getCoupons(@QueryMap Map<String, String> params);

    /**
     * The offer is chosen by the id parameter.
     */
    @GET("offers")
    Observable<Coupon> getCoupon(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("offers/{offer_id}/clip")
    Observable<Coupon> clipCoupon(@Path("offer_id") String externalOfferId, @FieldMap Map<String, String> params);

    /**
     * Offers of one circular page (circular_page_id) with the circular dates.
     */
    @GET("offers")
    Observable<Offers> getPageOffers(@QueryMap Map<String, String> params);

    @GET("circulars")
    Observable<Circulars> getCirculars(@QueryMap Map<String, String> params);

    @GET("circular_pages")
    Observable<Pages> getCircularPages(@QueryMap Map<String, String> params);

    @GET("recipe_categories")
    Observable<Departments> getRecipeCategories(@QueryMap Map<String, String> params);

    @GET("recipes")
    Observable<Recipes> getRecipes(@QueryMap Map<String, String> params);

    @GET("recipes")
    Observable<JsonObject> getRecipesJson(@QueryMap Map<String, String> params);

    @GET("recipe_filters")
    Observable<Tags> getRecipeFilters(@QueryMap Map<String, String> params);

    /**
     * Recipe items come back only as raw JSON; no typed model is declared for this path.
     */
    @GET("recipe_items")
    Observable<JsonObject> getRecipeItems(@QueryMap Map<String, String> params);

    /**
     * Recipe favorites answer with their own response model, while product favorites answer with a
     * Product.
     */
    @FormUrlEncoded
    @POST("recipes/{recipe_id}/favorite")
    Observable<UserRecipeFavoritePostResponse> postUserFavoritesRecipes(@Path("recipe_id") String recipeId, @FieldMap Map<String, String> params);

    /* ---------------------------------------------------------------------------------------
     * Shopping lists
     * ------------------------------------------------------------------------------------- */

    @GET("shopping_lists")
    Observable<ShoppingLists> getShoppingLists(@QueryMap Map<String, String> params);

    @GET("shopping_lists/{shopping_list_id}")
    Observable<ShoppingList> getShoppingList(@Path("shopping_list_id") String shoppingListId, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shopping_lists")
    Observable<ShoppingList> postShoppingLists(@FieldMap Map<String, String> params);

    /**
     * A form-encoded PUT: Retrofit sends the fields as the body even though the method is PUT.
     */
    @FormUrlEncoded
    @PUT("shopping_lists/{shopping_list_id}")
    Observable<ShoppingList> putShoppingLists(@Path("shopping_list_id") String shoppingListId, @FieldMap Map<String, String> params);

    /**
     * Makes the list the user's active (last used) list.
     */
    @FormUrlEncoded
    @POST("shopping_lists/{shopping_list_id}/touch")
    Observable<ShoppingList> touchShoppingLists(@Path("shopping_list_id") String shoppingListId, @FieldMap Map<String, String> params);

    /**
     * List deletes answer raw JSON, while item deletes below answer the ShoppingListItem model.
     * Both send their parameters in the query string, since DELETE has no body here.
     */
    @DELETE("shopping_lists/{shopping_list_id}")
    Observable<JsonObject> deleteShoppingLists(@Path("shopping_list_id") String shoppingListId, @QueryMap Map<String, String> params);

    @GET("shopping_list_items")
    Observable<ShoppingListItems> getShoppingListItems(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shopping_list_items")
    Observable<ShoppingListItem> postShoppingListItem(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @PUT("shopping_list_items/{shopping_list_item_id}")
    Observable<ShoppingListItem> putShoppingListItem(@Path("shopping_list_item_id") String shoppingListItemId, @FieldMap Map<String, String> params);

    @DELETE("shopping_list_items/{shopping_list_item_id}")
    Observable<ShoppingListItem> deleteShoppingListItem(@Path("shopping_list_item_id") String shoppingListItemId, @QueryMap Map<String, String> params);

    /* ---------------------------------------------------------------------------------------
     * Orders, order items, check-in and order events
     * ------------------------------------------------------------------------------------- */

    @GET("orders")
    Observable<Orders> getOrders(@QueryMap Map<String, String> params);

    @GET("orders/{order_id}")
    Observable<Order> getOrder(@Path("order_id") String orderId, @QueryMap Map<String, String> params);

    /**
     * Creates an order. The map may hold nested values, so it is sent as a JSON body.
     */
    @POST("orders")
    Observable<Order> postOrder(@Body HashMap<String, Object> params);

    /**
     * Updating with a JSON body is a POST to the order's update sub-path. putOrder below reaches
     * the order's own path with PUT instead.
     */
    @POST("orders/{order_id}/update")
    Observable<Order> updatePostOrder(@Path("order_id") String orderId, @Body HashMap<String, Object> params);

    @FormUrlEncoded
    @PUT("orders/{order_id}")
    Observable<Order> putOrder(@Path("order_id") String orderId, @FieldMap Map<String, String> params);

    /**
     * Overload of the form-encoded putOrder, chosen by the map's static type. A Map<String,
     * String> goes form-encoded and a HashMap<String, Object> goes as JSON. A HashMap<String,
     * String> matches only the form version, because generic types are invariant.
     */
    @PUT("orders/{order_id}")
    Observable<Order> putOrder(@Path("order_id") String orderId, @Body HashMap<String, Object> params);

    @GET("order_statuses")
    Observable<OrderStatuses> getOrderStatuses(@QueryMap Map<String, String> params);

    @GET("order_shipments/rates")
    Observable<JsonObject> getOrderShipmentsRates(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order_shipments")
    Observable<JsonObject> updateOrderShipmentsRates(@FieldMap Map<String, String> params);

    /**
     * merge is a fixed sub-path of order_items; both calls parse into OrderItems.
     */
    @GET("order_items")
    Observable<OrderItems> getOrderItems(@QueryMap Map<String, String> params);

    @GET("order_items/merge")
    Observable<OrderItems> getOrderItemsMerged(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order_items/create")
    Observable<OrderItem> createOrderItem(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order_items/{order_item_id}/update")
    Observable<OrderItem> updateOrderItem(@Path("order_item_id") String orderItemId, @FieldMap Map<String, String> params);

    /**
     * Deleting an item is a POST to its delete sub-path, not an HTTP DELETE, so its parameters go
     * form-encoded in the body, not in the query string.
     */
    @FormUrlEncoded
    @POST("order_items/{order_item_id}/delete")
    Observable<OrderItem> deleteOrderItem(@Path("order_item_id") String orderItemId, @FieldMap Map<String, String> params);

    /**
     * Reading a check-in is a GET on the order. Creating and updating it are POSTs to the create
     * and update sub-paths with the same order id.
     */
    @GET("orders/{order_id}/check_in")
    Observable<JsonObject> orderCheckin(@Path("order_id") String orderId, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("orders/{order_id}/check_in/create")
    Observable<JsonObject> postOrderCheckin(@Path("order_id") String orderId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("orders/{order_id}/check_in/update")
    Observable<JsonObject> updateOrderCheckin(@Path("order_id") String orderId, @FieldMap Map<String, String> params);

    /**
     * Order events (API_2). The first path argument is the event type, "on_my_way" or
     * "check_in"; the order is named by the order_id parameter.
     */
    @FormUrlEncoded
    @POST("order_events/{event_type}/create")
    Observable<JsonObject> createOrderEvent(@Path("event_type") String eventType, @FieldMap Map<String, String> params);

    /**
     * Takes the same event_type path values as createOrderEvent, but a GET reads the event rather
     * than making one.
     */
    @GET("order_events/{event_type}")
    Observable<JsonObject> getOrderEventId(@Path("event_type") String eventType, @QueryMap Map<String, String> params);

    @GET("order_events")
    Observable<JsonObject> getOrderEvents(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("order_events/{event_type}/update")
    Observable<JsonObject> updateOrderEvent(@Path("event_type") String eventType, @FieldMap Map<String, String> params);

    /* In-store orders (API_2) */

    @GET("in_store_orders")
    Observable<DigitalReceiptsOrders> getInStoreOrders(@QueryMap Map<String, String> params);

    @GET("in_store_orders/{order_id}/receipt")
    Observable<JsonObject> getInStoreOrderReceipt(@Path("order_id") String orderId, @QueryMap Map<String, String> params);

    /* User event tracking */

    @FormUrlEncoded
    @POST("user_event_tracking/add_to_cart")
    Observable<JsonObject> eventAddToCart(@FieldMap Map<String, String> params);

    /**
     * All user_event_tracking calls are form POSTs whose answers stay raw JSON. The path, not the
     * method name, decides which event the server records.
     */
    @FormUrlEncoded
    @POST("user_event_tracking/remove_from_cart")
    Observable<JsonObject> eventRemoveToCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user_event_tracking/modified_cart")
    Observable<JsonObject> eventModifiedCart(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user_event_tracking/clicked_recommendation")
    Observable<JsonObject> eventClickedRecommendation(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user_event_tracking/search")
    Observable<JsonObject> eventSearchProducts(@FieldMap Map<String, String> params);

    /* ---------------------------------------------------------------------------------------
     * Order checkout and payments
     * ------------------------------------------------------------------------------------- */

    @FormUrlEncoded
    @POST("orders/{order_id}/checkout/{type}")
    Observable<PaymentOrder> postOrderPayment(@Path("order_id") String orderId, @Path("type") String type, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("orders/{order_id}/checkout/{type}")
    Observable<ResponseBody> postOrderHostedPayment(@Path("order_id") String orderId, @Path("type") String type, @FieldMap Map<String, String> params);

    /**
     * A third form of the same checkout request, parsed into a raw JsonObject.
     */
    @FormUrlEncoded
    @POST("orders/{order_id}/checkout/{type}")
    Observable<JsonObject> postOrderCheckout(@Path("order_id") String orderId, @Path("type") String type, @FieldMap Map<String, String> params);

    /**
     * The trailing slash is part of the path, so the request URL ends in checkout/ exactly as
     * written.
     */
    @DELETE("orders/{order_id}/checkout/")
    Observable<PaymentOrder> deletePayment(@Path("order_id") String orderId, @QueryMap Map<String, String> params);

    /**
     * API_2: cancels one payment of an order.
     */
    @FormUrlEncoded
    @POST("store/orders/{order_id}/payments/{payment_id}/cancel")
    Observable<PaymentOrder> cancelOrderPayment(@Path("order_id") String orderId, @Path("payment_id") String paymentId, @FieldMap Map<String, String> params);

    /**
     * saved_payment is a fixed segment here. It builds the same URL as postOrderPayment with type
     * "saved_payment".
     */
    @FormUrlEncoded
    @POST("orders/{order_id}/checkout/saved_payment")
    Observable<PaymentOrder> postOrderSavedCheckout(@Path("order_id") String orderId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("orders/{order_id}/checkout/payeezy_v2/initiate")
    Observable<JsonObject> postPayeezyInitiate(@Path("order_id") String orderId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("orders/{order_id}/checkout/clover_integrated/initiate")
    Observable<JsonObject> postCloverInitiate(@Path("order_id") String orderId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("orders/{order_id}/checkout/commerce_hub/initiate")
    Observable<JsonObject> postCommerceHubInitiate(@Path("order_id") String orderId, @FieldMap Map<String, String> params);

    /**
     * General form of the fixed initiate routes above. Passing the segment one of them spells out
     * gives the same URL: type "x" yields orders/{id}/checkout/x/initiate.
     */
    @FormUrlEncoded
    @POST("orders/{order_id}/checkout/{type}/initiate")
    Observable<JsonObject> postOrderCheckoutInitiate(@Path("order_id") String orderId, @Path("type") String paymentType, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("orders/{order_id}/checkout/{type}/get_session")
    Observable<JsonObject> postOrderCheckoutGetSession(@Path("order_id") String orderId, @Path("type") String paymentType, @FieldMap Map<String, String> params);

    /**
     * balance_check with a type segment; the next method is this route with its type segment
     * fixed.
     */
    @FormUrlEncoded
    @POST("orders/{order_id}/checkout/{type}/balance_check")
    Observable<JsonObject> postOrderCheckoutBalanceCheck(@Path("order_id") String orderId, @Path("type") String paymentType, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("orders/{order_id}/checkout/payeezy_gift_card/balance_check")
    Observable<JsonObject> postPayeezyBalance(@Path("order_id") String orderId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("users/{user_id}/saved_payment/payeezy_v2/initiate")
    Observable<JsonObject> postPayeezyUserInitiate(@Path("user_id") String userId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("users/{user_id}/saved_payment/clover_integrated/initiate")
    Observable<JsonObject> postCloverUserInitiate(@Path("user_id") String userId, @FieldMap Map<String, String> params);

    /**
     * Per-user form of the order initiate routes: the user id replaces the order id, and
     * saved_payment replaces checkout.
     */
    @FormUrlEncoded
    @POST("users/{user_id}/saved_payment/{type}/initiate")
    Observable<JsonObject> postPaymentUserInitiate(@Path("user_id") String userId, @Path("type") String paymentType, @FieldMap Map<String, String> params);

    @GET("payments")
    Observable<Payments> getPayments(@QueryMap Map<String, String> params);

    /**
     * A balance check with no order or user in the path, so the card is named only by the form
     * fields.
     */
    @FormUrlEncoded
    @POST("gift_cards/balance_check")
    Observable<JsonObject> checkGiftCardBalance(@FieldMap Map<String, String> params);

    /* ---------------------------------------------------------------------------------------
     * Users
     * ------------------------------------------------------------------------------------- */

    @GET("users/me")
    Observable<Me> userMe(@QueryMap Map<String, String> params);

    /**
     * Creating a user answers raw JSON, unlike signIn, whose answer is parsed into User.
     */
    @FormUrlEncoded
    @POST("users/create")
    Observable<JsonObject> createUser(@FieldMap Map<String, String> params);

    /**
     * Signs the session of the token in with email and password. The answer is the user, with the
     * session token it is now signed in on.
     */
    @FormUrlEncoded
    @POST("users/sign_in")
    Observable<User> signIn(@FieldMap Map<String, String> params);

    /**
     * Asks for a password reset code for the account of email; the code reaches the user outside
     * the app (e-mail). The answer is {"success", "message"}.
     */
    @FormUrlEncoded
    @POST("users/forgot_password")
    Observable<JsonObject> forgotPassword(@FieldMap Map<String, String> params);

    /**
     * Sets a new password with a reset code (reset_code, password). The answer is
     * {"success", "message"}.
     */
    @FormUrlEncoded
    @POST("users/reset_password")
    Observable<JsonObject> resetPassword(@FieldMap Map<String, String> params);

    /**
     * The map may hold values of any type, so it is sent as a JSON body.
     */
    @POST("users/{user_id}/update")
    Observable<Me> updateUser(@Path("user_id") String userId, @Body HashMap<String, Object> params);

    @GET("users/me/referral")
    Observable<Referral> getReferral(@QueryMap Map<String, String> params);

    @GET("user_custom_attributes")
    Observable<UserCustomAttributes> getUserCustomAttributes(@QueryMap Map<String, String> params);

    @GET("user_addresses")
    Observable<UserAddresses> getAddress(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user_addresses/create")
    Observable<JsonObject> createAddress(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user_addresses/{address_id}/update")
    Observable<JsonObject> updateAddress(@Path("address_id") String addressId, @FieldMap Map<String, String> params);

    /**
     * Address changes follow the order-item pattern: form POSTs to create, {id}/update and
     * {id}/delete sub-paths.
     */
    @FormUrlEncoded
    @POST("user_addresses/{address_id}/delete")
    Observable<UserAddress> deleteAddress(@Path("address_id") String addressId, @FieldMap Map<String, String> params);

    @GET("user_subscriptions")
    Observable<UserSubscriptions> getUserSubscriptions(@QueryMap Map<String, String> params);

    @GET("user_subscription_statuses")
    Observable<UserSubscriptionStatuses> getUserSubscriptionStatuses(@QueryMap Map<String, String> params);

    /**
     * Subscriptions are read into typed models, but creating one answers raw JSON.
     */
    @FormUrlEncoded
    @POST("user_subscriptions/create")
    Observable<JsonObject> postUserSubscriptions(@FieldMap Map<String, String> params);

    @GET("user_store_cards")
    Observable<UserStoreCards> getUserStoreCards(@QueryMap Map<String, String> params);

    /**
     * Creating, updating and requesting cards all answer with the UserStoreCards collection model,
     * while deleting answers raw JSON.
     */
    @FormUrlEncoded
    @POST("user_store_cards/create")
    Observable<UserStoreCards> createUserStoreCards(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user_store_cards/{user_store_card_id}/update")
    Observable<UserStoreCards> updateUserStoreCards(@Path("user_store_card_id") String userStoreCardId, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user_store_cards/{user_store_card_id}/delete")
    Observable<JsonObject> deleteUserStoreCard(@Path("user_store_card_id") String userStoreCardId, @FieldMap Map<String, String> params);

    /**
     * Asks the store to issue a new card to the signed-in user.
     */
    @FormUrlEncoded
    @POST("user_store_cards/request")
    Observable<UserStoreCards> requestStoreCards(@FieldMap Map<String, String> params);

    /**
     * validate and lookup are GETs, so whatever identifies the card goes in the URL's query
     * string.
     */
    @GET("user_store_cards/validate")
    Observable<JsonObject> validateUserStoreCardNumber(@QueryMap Map<String, String> params);

    @GET("user_store_cards/lookup")
    Observable<JsonObject> lookUpUserStoreCard(@QueryMap Map<String, String> params);

    /**
     * Parsed into the RewardsHistory model, the type RewardsHistoryAdapter takes.
     */
    @GET("user_store_cards/rewards_history")
    Observable<RewardsHistory> getRewardsHistory(@QueryMap Map<String, String> params);

    @GET("rewards")
    Observable<Rewards> getRewards(@QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user_promo_codes/create")
    Observable<Promotion> addPromoCode(@FieldMap Map<String, String> params);

    /**
     * Deleting a promo code is a form POST to a fixed path, so the code to remove is named by the
     * fields, not by the path.
     */
    @FormUrlEncoded
    @POST("user_promo_codes/delete")
    Observable<Promotion> deletePromoCode(@FieldMap Map<String, String> params);

    /**
     * Products the user usually buys that are missing from the list (for_shopping_list_id) for
     * the fulfillment type (for_fulfillment_type_id), offered before checkout.
     */
    @GET("user_products/upsell")
    Observable<UserProducts> getUserProductUpsell(@QueryMap Map<String, String> params);

    @GET("payment_methods")
    Observable<PaymentMethods> getPaymentMethods(@QueryMap Map<String, String> params);

    /**
     * Removes one of the user's saved payment methods (the account's saved cards).
     */
    @FormUrlEncoded
    @POST("payment_methods/{payment_method_id}/delete")
    Observable<JsonObject> deletePaymentMethod(@Path("payment_method_id") String paymentMethodId, @FieldMap Map<String, String> params);

    /**
     * The same initiate, get_session and balance_check steps as checkout, scoped to a user's
     * payment methods instead of an order.
     */
    @FormUrlEncoded
    @POST("users/{user_id}/payment_methods/{type}/initiate")
    Observable<JsonObject> postPaymentMethodsInitiate(@Path("user_id") String userId, @Path("type") String type, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("users/{user_id}/payment_methods/{type}/get_session")
    Observable<JsonObject> postPaymentMethodsGetSession(@Path("user_id") String userId, @Path("type") String type, @FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("users/{user_id}/payment_methods/{type}/balance_check")
    Observable<JsonObject> postPaymentMethodsBalanceCheck(@Path("user_id") String userId, @Path("type") String type, @FieldMap Map<String, String> params);

    /**
     * A short-lived Zift password for tokenizing a card, answered as {"temp_pass": "..."}.
     */
    @GET("users/me/zift_temp_password")
    Observable<ResponseBody> getZiftPassword(@QueryMap Map<String, String> params);

    /* ---------------------------------------------------------------------------------------
     * Chats
     * ------------------------------------------------------------------------------------- */

    @GET("chats")
    Observable<ChatDetails> getChatDetailByOrderId(@QueryMap Map<String, String> params);

    /**
     * Same path and model as getChatDetailByOrderId, so the two send the same kind of request;
     * only the parameter map decides what is looked up.
     */
    @GET("chats")
    Observable<ChatDetails> getChatDetailsByToken(@QueryMap Map<String, String> params);

    /**
     * The path variable is order_id, so messages are addressed by an order id even though the path
     * sits under chats.
     */
    @GET("chats/{order_id}/messages")
    Observable<ChatMessages> getChatMessagesByChatId(@Path("order_id") String externalOrderId, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST("chats/{order_id}/messages/create")
    Observable<ChatMessage> sendChatMessage(@Path("order_id") String externalOrderId, @FieldMap Map<String, String> params);

    /* ---------------------------------------------------------------------------------------
     * WordPress (base ".../wp-json/velrivel/v1/")
     * ------------------------------------------------------------------------------------- */

    @GET("slides")
    Observable<Slides> getSlides(@QueryMap Map<String, String> params);

    /**
     * Parsed into the same Slides model as getSlides.
     */
    @GET("soliloquy")
    Observable<Slides> getSoliloquy(@QueryMap Map<String, String> params);

    @GET("site_banner")
    Observable<SiteBanner> getSiteBanner(@QueryMap Map<String, String> params);

    /**
     * The only call with no parameter map: nothing but the base URL and path is sent.
     */
    @GET("create_account_incentives")
    Observable<JsonObject> getCreateAccountIncentives();

    /* ---------------------------------------------------------------------------------------
     * Payment gateways. Each is called on a builder made for the gateway's own base URL, and
     * each answers with the raw body, which the caller parses.
     * ------------------------------------------------------------------------------------- */

    /**
     * Payeezy JS token (JSONP: the body is "Payeezy.callback({...})").
     */
    @GET("v1/securitytokens")
    Observable<ResponseBody> getPayeezyToken(@QueryMap Map<String, Object> params);

    /**
     * Payeezy (Payment.js v2) tokenizing with the client token as bearer.
     */
    @POST("paymentjs/v2/client/tokenize")
    Observable<ResponseBody> getPayeezyv2Token(@Header("Authorization") String authorization, @Body PayeezyParams body);

    /**
     * Commerce Hub tokenizing, signed with an HMAC over the JSON body, timestamp and request id.
     */
    @Headers("Auth-Token-Type: HMAC")
    @POST("v1/tokens")
    Observable<ResponseBody> getCommerceHubToken(@Header("Client-Request-Id") String clientRequestId,
                                                 @Header("Api-Key") String apiKey,
                                                 @Header("Timestamp") String timestamp,
                                                 @Header("Authorization") String authorization,
                                                 @Body CommerceHubParams body);

    /**
     * The key goes in a lowercase apikey header. HTTP header names are case-insensitive, so this
     * differs from the Api-Key header above only in spelling.
     */
    @POST("v1/tokens")
    Observable<ResponseBody> getCloverToken(@Header("apikey") String publicKey, @Body CloverParams body);

    /**
     * Cybersource zero-amount authorization. The signature covers host, date, request target,
     * digest and merchant id.
     */
    @POST("pts/v2/payments")
    Observable<ResponseBody> getCybersourcePayments(@Header("v-c-merchant-id") String merchantId,
                                                    @Header("Host") String host,
                                                    @Header("Date") String date,
                                                    @Header("Digest") String digest,
                                                    @Header("Signature") String signature,
                                                    @Body CybersourcePaymentsParams body);

    @POST("tms/v1/paymentinstruments")
    Observable<ResponseBody> getCybersourcePaymentInstruments(@Header("v-c-merchant-id") String merchantId,
                                                              @Header("profile-id") String profileId,
                                                              @Header("Host") String host,
                                                              @Header("Date") String date,
                                                              @Header("Digest") String digest,
                                                              @Header("Signature") String signature,
                                                              @Body CybersourcePaymentInstrumentsParams body);

    /**
     * Acculynk (PaySecure) card tokenizing for an existing session.
     */
    @FormUrlEncoded
    @Headers("Accept: application/json")
    @POST("ClientTokenizeCard")
    Observable<ResponseBody> getAcculynkToken(@FieldMap Map<String, String> params);

    /**
     * Form-encoded, unlike the JSON-bodied tokenizing calls above, so the card fields go as
     * key-value pairs.
     */
    @FormUrlEncoded
    @POST("v1/tokens")
    Observable<ResponseBody> getStripeToken(@FieldMap Map<String, String> params);

    /**
     * The params object is serialized by the configured converter into the whole request body, and
     * the answer is returned unparsed.
     */
    @POST("api/PreVault/Card")
    Observable<ResponseBody> makeSecurenetPayment(@Body SecurenetParams body);

    /**
     * Zift tokenizing (JSONP: the body is "(ziftCallback)(...)").
     */
    @GET("gates/proxynization")
    Observable<ResponseBody> getZiftToken(@QueryMap Map<String, String> params);

    /**
     * Posts the card to the CXPay form URL. The builder does not follow redirects, so the 302
     * that ends a good payment reaches the caller as an HttpException.
     */
    @FormUrlEncoded
    @POST("{end_point}")
    Observable<ResponseBody> postCXPay(@Path(value = "end_point", encoded = true) String endPoint, @FieldMap Map<String, String> params);
}
