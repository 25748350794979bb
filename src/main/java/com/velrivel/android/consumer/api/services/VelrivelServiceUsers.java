/*
 * Sends the signed-in user's requests to the API: profile, sign-in and passwords, addresses,
 * favorites, store cards, rewards, promo codes, upsell products and payment methods. Each static
 * method fills a string map, puts app_key and token in last so they replace any earlier entries
 * under those keys, logs the method and URL, and hands the map to the service from ApiBuilder. The
 * map is a new Params built from the context, a plain map, or the caller's own map, which is then
 * changed in place. No state is kept between calls. The token is read from Preferences each time,
 * except in userMe.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.paymentmethods.PaymentMethods;
import com.velrivel.android.consumer.model.products.Product;
import com.velrivel.android.consumer.model.promotions.Promotion;
import com.velrivel.android.consumer.model.rewards.Rewards;
import com.velrivel.android.consumer.model.user.Referral;
import com.velrivel.android.consumer.model.user.User;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.user.recipes.post.UserRecipeFavoritePostResponse;
import com.velrivel.android.consumer.model.useraddress.UserAddresses;
import com.velrivel.android.consumer.model.usercustomattributes.UserCustomAttributes;
import com.velrivel.android.consumer.model.userproducts.UserProducts;
import com.velrivel.android.consumer.model.userstorecards.RewardsHistory;
import com.velrivel.android.consumer.model.userstorecards.UserStoreCards;
import com.velrivel.android.consumer.model.usersubscriptions.UserSubscriptionStatuses;
import com.velrivel.android.consumer.model.usersubscriptions.UserSubscriptions;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * Static helpers for the signed-in user's resources: profile, addresses, favorites, store cards,
 * rewards, subscriptions, promo codes and saved payment methods. Each adds app_key and token,
 * logs the URL and parameters, and returns the request as an Observable.
 */
public class VelrivelServiceUsers {

    /**
     * The token is passed in rather than read from preferences, so a session that was just
     * created can be checked before it is saved.
     */
    public static Observable<Me> userMe(Context context, String token) {
        // Whatever entries Params puts in from the context go out with the request, and the puts
        // below replace any entry that has the same key.
        HashMap<String, String> params = new Params<>(context);
        // A null token is sent as an empty value, so the token key is present in every request.
        params.put("token", token == null ? "" : token);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "users/me");
        Logger.d(params.toString());
        // The path users/me is defined in the service interface. The logged URL above is only a
        // literal string, so it must be kept in step with that path by hand.
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().userMe(params);
    }

    /**
     * Creates a user (for example a guest user with is_guest_user=true) from the caller's map,
     * which gets app_key and token added.
     */
    public static Observable<JsonObject> createUser(Context context, HashMap<String, String> params) {
        // The caller's map is changed in place and still holds app_key and token after the call.
        // Any token the caller put in is replaced by the saved one.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "users/create");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().createUser(params);
    }

    /**
     * Signs the current session (token) in with the user's e-mail and password. The answer is the
     * signed-in user with the session token; a wrong e-mail or password answers an error whose
     * message is shown to the user.
     */
    public static Observable<User> signIn(Context context, String email, String password) {
        HashMap<String, String> params = new Params<>(context);
        // A null e-mail or password is sent as an empty value instead of being dropped from the
        // request.
        params.put("email", email == null ? "" : email);
        params.put("password", password == null ? "" : password);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // Unlike most methods here, only the URL is logged, so the e-mail and password never reach
        // the log.
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "users/sign_in");
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().signIn(params);
    }

    /**
     * Asks the server to send a password reset code to the account's e-mail.
     */
    public static Observable<JsonObject> forgotPassword(Context context, String email) {
        HashMap<String, String> params = new Params<>(context);
        // A null e-mail is sent as an empty value. The key is still present in the request.
        params.put("email", email == null ? "" : email);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "users/forgot_password");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().forgotPassword(params);
    }

    /**
     * Sets a new password with the reset code the user received.
     */
    public static Observable<JsonObject> resetPassword(Context context, String resetCode, String password) {
        HashMap<String, String> params = new Params<>(context);
        // Null reset code or password becomes an empty value, so both keys are always sent.
        params.put("reset_code", resetCode == null ? "" : resetCode);
        params.put("password", password == null ? "" : password);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // Only the URL is logged, which keeps the reset code and the new password out of the log.
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "users/reset_password");
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().resetPassword(params);
    }

    /**
     * The map may hold values of any type and is sent as JSON. status_id "2" suspends (deletes)
     * the account.
     */
    public static Observable<Me> updateUser(Context context, String userId, HashMap<String, Object> params) {
        // app_key and token go into this Object map as String values. The caller's other entries
        // keep the types they were given.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // userId is joined into the logged path and is also passed as the path argument. A null id
        // appears as the text "null" in the log.
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "users/" + userId + "/update");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().updateUser(userId, params);
    }

    /**
     * Takes no arguments apart from the context. The user is identified only by the saved token.
     */
    public static Observable<Referral> getReferral(Context context) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "users/me/referral");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getReferral(params);
    }

    /**
     * Reads the user's custom attributes with the same fixed parameters as getReferral.
     */
    public static Observable<UserCustomAttributes> getUserCustomAttributes(Context context) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_custom_attributes");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getUserCustomAttributes(params);
    }

    /**
     * Returns the addresses unsorted. getDefaultDeliveryUserAddresses uses the same getAddress
     * service call and adds sort keys.
     */
    public static Observable<UserAddresses> getUserAddresses(Context context) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_addresses");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getAddress(params);
    }

    /**
     * The same address list, sorted so that the default address comes first; checkout takes the
     * first item as the delivery address.
     */
    public static Observable<UserAddresses> getDefaultDeliveryUserAddresses(Context context) {
        HashMap<String, String> params = new Params<>(context);
        // The two keys work as a pair: sort selects the is_default field and is_default_sort sets
        // descending order. Apart from them the request is identical to getUserAddresses.
        params.put("sort", "is_default");
        params.put("is_default_sort", "desc");
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_addresses");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getAddress(params);
    }

    /**
     * Sets (isFavorite true) or clears the product as a favorite. The answer carries the new
     * is_favorite state.
     */
    public static Observable<Product> postUserFavorites(Context context, String storeId, String productId, boolean isFavorite) {
        // storeId goes in the body and is empty when null. productId is used only in the path and
        // is not checked for null.
        HashMap<String, String> params = new Params<>(context);
        params.put("store_id", storeId == null ? "" : storeId);
        // String.valueOf gives "true" or "false", so clearing a favorite still sends
        // is_favorite=false rather than leaving the key out.
        params.put("is_favorite", String.valueOf(isFavorite));
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "products/" + productId + "/favorite");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().postUserFavorites(productId, params);
    }

    /**
     * Works like postUserFavorites but for a recipe, and sends no store_id. recipeId appears only
     * in the path.
     */
    public static Observable<UserRecipeFavoritePostResponse> postUserFavoritesRecipes(Context context, String recipeId, boolean isFavorite) {
        HashMap<String, String> params = new Params<>(context);
        params.put("is_favorite", String.valueOf(isFavorite));
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "recipes/" + recipeId + "/favorite");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().postUserFavoritesRecipes(recipeId, params);
    }

    /**
     * Takes only app_key, token and whatever Params supplies. getUserSubscriptionStatuses below is
     * built the same way.
     */
    public static Observable<UserSubscriptions> getUserSubscriptions(Context context) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_subscriptions");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getUserSubscriptions(params);
    }

    public static Observable<UserSubscriptionStatuses> getUserSubscriptionStatuses(Context context) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_subscription_statuses");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getUserSubscriptionStatuses(params);
    }

    /**
     * The caller's map names the lists (subscription_list_id, comma-joined), the store and the
     * user.
     */
    public static Observable<JsonObject> postUserSubscriptions(Context context, HashMap<String, String> params) {
        // The caller's map is changed in place. Any app_key or token already in it is replaced.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_subscriptions/create");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().postUserSubscriptions(params);
    }

    /**
     * A null card number (no card on the session yet) is sent as an empty value, which lists the
     * user's cards.
     */
    public static Observable<UserStoreCards> getUserStoreCards(Context context, String cardNumber) {
        HashMap<String, String> params = new Params<>(context);
        params.put("card_number", cardNumber == null ? "" : cardNumber);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_store_cards");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getUserStoreCards(params);
    }

    /**
     * The caller's map holds card_number and, when the card has one, pin.
     */
    public static Observable<UserStoreCards> createUserStoreCards(Context context, HashMap<String, String> params) {
        // The caller's map is changed in place, so the pin stays in the request that is sent. Only
        // the logged copy leaves it out.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_store_cards/create");
        // withoutPinAndToken works on a copy, so the map passed to the service below still holds
        // pin and token.
        Logger.d(withoutPinAndToken(params));
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().createUserStoreCards(params);
    }

    /**
     * An empty pin is left out, so the card keeps the pin it has.
     */
    public static Observable<UserStoreCards> updateUserStoreCards(Context context, String id, String cardNumber, String pin) {
        HashMap<String, String> params = new Params<>(context);
        // The card number is always sent, as an empty value when it is null. The pin is optional.
        params.put("card_number", cardNumber == null ? "" : cardNumber);
        // A pin that DataHelper.isNullOrEmpty rejects is left out altogether rather than being
        // sent as an empty value.
        if (!DataHelper.isNullOrEmpty(pin)) {
            params.put("pin", pin);
        }
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // id is the card record's id and is used in the path. The card number goes in the body.
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_store_cards/" + id + "/update");
        // The log is written through the same copy-and-strip helper as createUserStoreCards, so
        // the pin does not appear in it.
        Logger.d(withoutPinAndToken(params));
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().updateUserStoreCards(id, params);
    }

    /**
     * Deletion is a POST to the card's delete path. Only app_key, token and the Params entries go
     * in the body.
     */
    public static Observable<JsonObject> deleteUserStoreCard(Context context, String id) {
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_store_cards/" + id + "/delete");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().deleteUserStoreCard(id, params);
    }

    /**
     * Asks for a new card for the user at the user's store; no store is sent when none is saved.
     */
    public static Observable<UserStoreCards> requestStoreCards(Context context) {
        HashMap<String, String> params = new Params<>(context);
        // The saved store is read from Preferences three times. store_id is added only when a
        // store is saved and its id passes the isNullOrEmpty check.
        if (Preferences.getUserStore(context) != null && !DataHelper.isNullOrEmpty(Preferences.getUserStore(context).getId())) {
            params.put("store_id", Preferences.getUserStore(context).getId());
        }
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_store_cards/request");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().requestStoreCards(params);
    }

    /**
     * Checks a card number (card_number, store_id in the caller's map) before it is saved; an
     * invalid number comes back as an error.
     */
    public static Observable<JsonObject> validateUserStoreCardNumber(Context context, HashMap<String, String> params) {
        // The caller's map is changed in place. Although the request is logged as a GET, the map
        // is handed to the service unchanged.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_store_cards/validate");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().validateUserStoreCardNumber(params);
    }

    /**
     * Finds the card number registered to an e-mail or phone (the caller's map holds store_id and
     * one of email or phone). The answer has card_number when a card was found.
     */
    public static Observable<JsonObject> lookUpUserStoreCard(Context context, Map<String, String> params) {
        // The parameter is typed as Map, but put is called on it, so the caller must pass a
        // modifiable map. An unmodifiable map throws UnsupportedOperationException here.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_store_cards/lookup");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().lookUpUserStoreCard(params);
    }

    public static Observable<RewardsHistory> getRewardsHistory(Context context, String cardNumber) {
        // Delegates with a new plain HashMap rather than a Params, so the request starts empty and
        // carries only card_number, app_key and token.
        return getRewardsHistory(context, cardNumber, new HashMap<>());
    }

    /**
     * The caller's map may page the history with skip and limit.
     */
    public static Observable<RewardsHistory> getRewardsHistory(Context context, String cardNumber, HashMap<String, String> params) {
        // The caller's map is changed in place. A card_number it already holds is replaced by the
        // argument, which becomes empty when null.
        params.put("card_number", cardNumber == null ? "" : cardNumber);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_store_cards/rewards_history");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getRewardsHistory(params);
    }

    /**
     * Callers pass typed, Params and raw maps (include_levels, include_types, store_id...), so
     * any map is accepted; its entries are copied as strings before app_key and token are added.
     */
    public static Observable<Rewards> getRewards(Context context, Map<?, ?> parameters) {
        // The copy leaves the caller's map untouched. Example: {include_levels=true (Boolean),
        // store_id=7 (Integer), x=null} becomes {include_levels="true", store_id="7", x=""}. A
        // null map gives an empty map, so only app_key and token are sent.
        HashMap<String, String> params = toStringMap(parameters);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "rewards");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getRewards(params);
    }

    /**
     * Applies a promo code to the user's current order.
     */
    public static Observable<Promotion> addPromoCode(Context context, String code) {
        // Delegates with a null order id, so the request carries only code, app_key, token and the
        // Params entries.
        return addPromoCode(context, code, null);
    }

    /**
     * Applies a promo code to the given order; a null order id leaves order_id out.
     */
    public static Observable<Promotion> addPromoCode(Context context, String code, String orderId) {
        HashMap<String, String> params = new Params<>(context);
        // A null code is sent as an empty value. An order id that isNullOrEmpty rejects is left
        // out instead of being sent empty.
        params.put("code", code == null ? "" : code);
        if (!DataHelper.isNullOrEmpty(orderId)) {
            params.put("order_id", orderId);
        }
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_promo_codes/create");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().addPromoCode(params);
    }

    /**
     * Mirrors addPromoCode: same parameters, same order_id rule and the same Promotion answer, but
     * the request posts to user_promo_codes/delete.
     */
    public static Observable<Promotion> deletePromoCode(Context context, String code, String orderId) {
        HashMap<String, String> params = new Params<>(context);
        params.put("code", code == null ? "" : code);
        if (!DataHelper.isNullOrEmpty(orderId)) {
            params.put("order_id", orderId);
        }
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_promo_codes/delete");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().deletePromoCode(params);
    }

    /**
     * Products the user usually buys that the list lacks, offered before checkout. The caller's
     * map holds for_fulfillment_type_id and for_shopping_list_id.
     */
    public static Observable<UserProducts> getUserProductUpsell(Context context, String storeId, HashMap<String, String> params) {
        // The caller's map is changed in place. A null storeId is sent as an empty value, and any
        // store_id the caller put in is replaced.
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "user_products/upsell");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getUserProductUpsell(params);
    }

    /**
     * The user's saved payment methods usable at the store.
     */
    public static Observable<PaymentMethods> getPaymentMethods(Context context, String storeId) {
        HashMap<String, String> params = new Params<>(context);
        // A null store id is sent as an empty store_id rather than being left out.
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "payment_methods");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getPaymentMethods(params);
    }

    /**
     * Removes a saved payment method of the user.
     */
    public static Observable<JsonObject> deletePaymentMethod(Context context, String paymentMethodId) {
        // paymentMethodId appears only in the path. The body holds app_key, token and the Params
        // entries.
        HashMap<String, String> params = new Params<>(context);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "payment_methods/" + paymentMethodId + "/delete");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().deletePaymentMethod(paymentMethodId, params);
    }

    /**
     * The three payment method calls below go through the API_2 builder, like the order checkout
     * initiate calls they mirror, with the API app key.
     */
    public static Observable<JsonObject> postPaymentMethodsInitiate(Context context, String userId, String type, HashMap<String, String> params) {
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // The logged URL is built from API_2 so that it matches the getInstance2 service that
        // actually sends the request.
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API_2) + "users/" + userId + "/payment_methods/" + type + "/initiate");
        Logger.d(params.toString());
        return ApiBuilder.getInstance2(context).getService().postPaymentMethodsInitiate(userId, type, params);
    }

    /**
     * Opens a provider session (answered with session_id) for the payment type named by
     * identifier at the store.
     */
    public static Observable<JsonObject> postPaymentMethodsGetSession(Context context, String userId, String identifier, String storeId, HashMap<String, String> params) {
        // store_id is written into the caller's map before app_key and token, so it replaces any
        // store_id the caller supplied.
        params.put("store_id", storeId == null ? "" : storeId);
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        // identifier fills the same path segment that type fills in the initiate and balance_check
        // calls.
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API_2) + "users/" + userId + "/payment_methods/" + identifier + "/get_session");
        Logger.d(params.toString());
        return ApiBuilder.getInstance2(context).getService().postPaymentMethodsGetSession(userId, identifier, params);
    }

    /**
     * Answers with remaining_balance for the card held by the provider session.
     */
    public static Observable<JsonObject> postPaymentMethodsBalanceCheck(Context context, String userId, String type, HashMap<String, String> params) {
        // Parameter handling matches postPaymentMethodsInitiate. Only the last path segment
        // differs.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API_2) + "users/" + userId + "/payment_methods/" + type + "/balance_check");
        Logger.d(params.toString());
        return ApiBuilder.getInstance2(context).getService().postPaymentMethodsBalanceCheck(userId, type, params);
    }

    /**
     * The raw body is returned; the caller reads temp_pass from it.
     */
    public static Observable<ResponseBody> getZiftPassword(Context context, HashMap<String, String> params) {
        // The caller's map is changed in place. The answer is an OkHttp ResponseBody with no model
        // conversion, and its content can be consumed only once.
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        params.put("token", Preferences.getToken(context));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "users/me/zift_temp_password");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getZiftPassword(params);
    }

    /* Copies any map into a string map; a null value becomes "" so the key is still sent */
    private static HashMap<String, String> toStringMap(Map<?, ?> source) {
        // Always builds and returns a new map, never null, and never changes the source.
        HashMap<String, String> params = new HashMap<>();
        if (source != null) {
            for (Map.Entry<?, ?> entry : source.entrySet()) {
                // Keys also pass through String.valueOf, so a null key becomes "null". Keys that
                // become equal, such as Integer 1 and String "1", collapse into one entry, and the
                // one iterated last wins.
                params.put(String.valueOf(entry.getKey()), entry.getValue() == null ? "" : String.valueOf(entry.getValue()));
            }
        }
        return params;
    }

    /* The parameters as text for the log, with pin and token left out */
    private static String withoutPinAndToken(HashMap<String, String> params) {
        // Copying first keeps pin and token in the map that is sent. Removing a key that is absent
        // does nothing, so a map without a pin works as well.
        HashMap<String, String> copy = new HashMap<>(params);
        copy.remove("pin");
        copy.remove("token");
        return copy.toString();
    }
}
