/*
 * Builds query maps for the offers endpoint and returns the shared service's observable. It covers
 * listing coupons, listing clipped ones, fetching one coupon, listing departments, and clipping.
 * All list variants go through the same getCoupons service call and differ only in which keys they
 * set. Methods that accept a map keep the caller's other entries, and a null map is replaced by a
 * fresh Params. Each method writes the token and app key itself, replacing any caller value for
 * those keys.
 */
package com.velrivel.android.consumer.api.services;

import android.content.Context;

import com.velrivel.android.consumer.api.ApiBuilder;
import com.velrivel.android.consumer.api.utils.AppProperties;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.helper.Logger;
import com.velrivel.android.consumer.model.coupons.Coupon;
import com.velrivel.android.consumer.model.coupons.Coupons;
import com.velrivel.android.consumer.utils.Config;
import com.velrivel.android.consumer.utils.Params;
import com.velrivel.android.consumer.utils.Preferences;

import java.util.HashMap;

import rx.Observable;

/**
 * This class is the main service to perform request to backend.
 */

public class VelrivelServiceCoupons {

    /**
     * A null map is swapped for a fresh Params. Otherwise the caller's map is filled in place and
     * keeps these keys after the call.
     */
    public static Observable<Coupons> getCoupons(Context context, String storeId, String departmentId
            , int limit, int skip, String query, HashMap<String, String> params) {

        if (params == null) {
            params = new Params<>(context);
        }

        // include_departments and is_clippable are always sent as the string true. A null store id
        // becomes an empty string, so store_id is always present.
        params.put("include_departments", String.valueOf(true));
        params.put("store_id", (storeId == null ? "" : storeId));
        params.put("is_clippable", String.valueOf(true));

        // limit and skip are sent only when positive. For example, limit 20 with skip 0 sends
        // limit=20 and no skip key, and limit 0 sends no limit key.
        if (limit > 0) {
            params.put("limit", String.valueOf(limit));
        }

        if (skip > 0) {
            params.put("skip", String.valueOf(skip));
        }

        // A null or empty department id leaves department_id out, so the query is not narrowed by
        // department.
        if (departmentId != null && !departmentId.isEmpty()) {
            params.put("department_id", departmentId);
        }

        // Search text goes out as q only when DataHelper reports it is neither null nor empty.
        if (!DataHelper.isNullOrEmpty(query)) {
            params.put("q", query);
        }

        // Only the presence of personalized_sort is checked, not its value. When the caller has
        // not set it, default_sort=asc and sort=default are added.
        if (!params.containsKey("personalized_sort")) {
            params.put("default_sort", "asc");
            params.put("sort", "default");
        }

        String appKey = Config.appKey(context, AppProperties.VelrivelURIType.API);
        params.put("token", Preferences.getToken(context));
        params.put("app_key", appKey);

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "offers");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getCoupons(params);
    }

    /**
     * Lighter overload. It always starts from a fresh map and sends no include_departments, search
     * text or sort keys.
     */
    public static Observable<Coupons> getCoupons(Context context, String storeId, String departmentId
            , int limit, int skip) {
        HashMap<String, String> params = new Params<>(context);
        params.put("store_id", (storeId == null ? "" : storeId));
        params.put("is_clippable", String.valueOf(true));

        // The positive-only rule for limit and skip matches the full overload, so skip 10 with
        // limit 0 sends only skip=10.
        if (limit > 0) {
            params.put("limit", String.valueOf(limit));
        }

        if (skip > 0) {
            params.put("skip", String.valueOf(skip));
        }

        if (departmentId != null && !departmentId.isEmpty()) {
            params.put("department_id", departmentId);
        }


        String appKey = Config.appKey(context, AppProperties.VelrivelURIType.API);
        params.put("token", Preferences.getToken(context));
        params.put("app_key", appKey);

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "offers");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getCoupons(params);
    }

    /**
     * Same rules as the full getCoupons, with is_clipped=true added to narrow the list to clipped
     * coupons.
     */
    public static Observable<Coupons> getClippedCoupons(Context context, String storeId, String departmentId
            , int limit, int skip, String query, HashMap<String, String> params) {

        if (params == null) {
            params = new Params<>(context);
        }

        params.put("include_departments", String.valueOf(true));
        params.put("store_id", (storeId == null ? "" : storeId));
        params.put("is_clippable", String.valueOf(true));
        params.put("is_clipped", String.valueOf(true));

        if (limit > 0) {
            params.put("limit", String.valueOf(limit));
        }

        if (skip > 0) {
            params.put("skip", String.valueOf(skip));
        }

        if (departmentId != null && !departmentId.isEmpty()) {
            params.put("department_id", departmentId);
        }

        if (!DataHelper.isNullOrEmpty(query)) {
            params.put("q", query);
        }

        if (!params.containsKey("personalized_sort")) {
            params.put("default_sort", "asc");
            params.put("sort", "default");
        }

        String appKey = Config.appKey(context, AppProperties.VelrivelURIType.API);
        params.put("token", Preferences.getToken(context));
        params.put("app_key", appKey);

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "offers");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getCoupons(params);
    }

    /**
     * Looks up one coupon by sending its id as the id query key. The logged path is the same
     * offers path as the listings.
     */
    public static Observable<Coupon> getCoupon(Context context, String couponId) {
        HashMap<String, String> params = new Params<>(context);
        params.put("id", couponId);
        params.put("token", Preferences.getToken(context));
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "offers");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getCoupon(params);
    }

    public static Observable<Coupons> getCouponDepartments(Context context, boolean isRewardCoupon, String storeId, String query, HashMap<String, String> params) {
        if (params == null) {
            params = new Params<>(context);
        }

        // Store, clippable and department keys are set as in the listings, so a caller's values
        // for them are overwritten.
        params.put("include_departments", String.valueOf(true));
        params.put("store_id", (storeId == null ? "" : storeId));
        params.put("is_clippable", String.valueOf(true));

        // A caller-supplied limit is kept. Without one, the limit is 1.
        if (!params.containsKey("limit")) {
            params.put("limit", "1");
        }
        // Department lookups accept search text but leave out the sort keys that the listing
        // methods add.
        if (!DataHelper.isNullOrEmpty(query)) {
            params.put("q", query);
        }

        // show_reward_coupons is added only for true. false leaves the key out rather than sending
        // false.
        if (isRewardCoupon) {
            params.put("show_reward_coupons", String.valueOf(true));
        }

        String appKey = Config.appKey(context, AppProperties.VelrivelURIType.API);
        params.put("token", Preferences.getToken(context));
        params.put("app_key", appKey);

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "offers");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getCoupons(params);
    }

    /**
     * Unlike getCouponDepartments, this adds is_clipped=true, and the default limit is 0 when the
     * caller set none.
     */
    public static Observable<Coupons> getClippedCouponDepartments(Context context, boolean isRewardCoupon, String storeId, String query, HashMap<String, String> params) {
        if (params == null) {
            params = new Params<>(context);
        }

        params.put("include_departments", String.valueOf(true));
        params.put("store_id", (storeId == null ? "" : storeId));
        params.put("is_clippable", String.valueOf(true));
        params.put("is_clipped", String.valueOf(true));

        if (!params.containsKey("limit")) {
            params.put("limit", "0");
        }

        if (!DataHelper.isNullOrEmpty(query)) {
            params.put("q", query);
        }

        if (isRewardCoupon) {
            params.put("show_reward_coupons", String.valueOf(true));
        }

        String appKey = Config.appKey(context, AppProperties.VelrivelURIType.API);
        params.put("token", Preferences.getToken(context));
        params.put("app_key", appKey);

        Logger.d("GET" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "offers");
        Logger.d(params.toString());

        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().getCoupons(params);
    }

    /**
     * externalOfferId is given to the service separately from the map, and it appears in the
     * logged path before clip.
     */
    public static Observable<Coupon> clipCoupon(Context context, String externalOfferId) {
        HashMap<String, String> params = new Params<>(context);
        params.put("token", Preferences.getToken(context));
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "offers/" + externalOfferId + "/clip");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().clipCoupon(externalOfferId, params);
    }

    public static Observable<Coupon> unclipCoupon(Context context, String externalOfferId) {
        HashMap<String, String> params = new Params<>(context);
        params.put("token", Preferences.getToken(context));
        params.put("app_key", Config.appKey(context, AppProperties.VelrivelURIType.API));
        Logger.d("POST" + AppProperties.apiUri(context, AppProperties.VelrivelURIType.API) + "offers/" + externalOfferId + "/clip");
        Logger.d(params.toString());
        return ApiBuilder.getInstance(context, AppProperties.VelrivelURIType.API).getService().clipCoupon(externalOfferId, params);
    }
}
