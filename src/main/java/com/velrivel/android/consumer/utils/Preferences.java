/*
 * Stores app state as string entries in the default SharedPreferences, behind static getter and
 * setter pairs keyed by the constants below. Plain strings pass straight through saveValue and
 * getValue. Booleans and counts are written with String.valueOf and parsed back. Model objects are
 * turned into JSON with Gson on write and parsed on read, so a missing key reads back as null.
 * Writes commit synchronously, while deleteValue and clearEnviroment apply asynchronously. Some
 * methods act on groups of keys: changing the user store drops linked entries, clearPreferences
 * wipes everything except a kept set, and the two signOutPreferenceClear overloads remove
 * session-scoped keys.
 */
package com.velrivel.android.consumer.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.baggingtypes.BaggingType;
import com.velrivel.android.consumer.model.orders.Order;
import com.velrivel.android.consumer.model.orders.PaymentOrder;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurationDetail;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.session.Session;
import com.velrivel.android.consumer.model.shopping.ShoppingList;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.store.configuration.Configuration;
import com.velrivel.android.consumer.model.store.slot.StoreSlot;
import com.velrivel.android.consumer.model.subapps.SubApp;
import com.velrivel.android.consumer.model.tags.Tag;
import com.velrivel.android.consumer.model.tags.Tags;
import com.velrivel.android.consumer.model.user.User;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.model.userstorecards.UserStoreCards;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Every member is static and reads or writes the same default SharedPreferences for the given
 * context, so no instance state exists and each key constant names exactly one entry in that
 * shared file.
 */
public class Preferences {

    /************************ DEFINE CONSTANTS ************************/

    public static final String FP_PREFS_SESSION = "velrivel.SESSION";
    /**
     * The four CURRENT_* keys are carried over a full wipe by clearPreferences; the API and asset
     * keys are also reconciled with the selected sub app on sign-out.
     */
    private static final String CURRENT_API_ENV = "velrivel.CURRENT_API_ENV";
    private static final String CURRENT_API_KEY = "velrivel.CURRENT_API_KEY";
    private static final String CURRENT_ASSET_ENV = "velrivel.CURRENT_ASSET_ENV";
    private static final String CURRENT_ASSET_KEY = "velrivel.CURRENT_ASSET_KEY";
    private static final String FP_PREF_LARG_STRING = "velrivel.large.string";
    /**
     * Holds "true" or "false"; both signOutPreferenceClear overloads remove it, after which
     * getGeoFence reads false.
     */
    public static final String FP_GEO_FENCE = "velrivel.geo_fence";
    private static final String FP_PREF_CHECK_IN_SPC = "velrivel.spc.checkin";
    private static final String FP_PREF_OFFER_FIND_SPC = "velrivel.offer.find.spc";
    private static final String FP_PREF_DATE_FORMAT = "velrivel.dateformat";
    private static final String FP_PREF_CURRENCY_CONFIG = "velrivel.currency";
    private static final String FP_PREF_USER_ADDRESS_CONFIG = "velrivel.user_address";
    /**
     * Kept across clearPreferences, and removed by setBiometricEnabled(false) through a null
     * write.
     */
    private static final String FP_PREF_PASSWORD = "velrivel.password";
    /**
     * Holds the ids joined with commas by setFingerIds and split again by getFingerIds.
     */
    private static final String FP_PREF_FINGER_IDS = "velrivel.finger_ids";
    private static final String FP_PREF_IN_APP_CHATE_SPC = "velrivel.spc.in_app_chat";
    private static final String FP_GUEST_SESSION = "velrivel.GUEST_SESSION";
    private static final String FP_IS_GUEST = "velrivel.GUEST_LOGIN";
    private static final String FP_PREF_BIOMETRIC_ENABLED = "velrivel.biometric_enabled";
    private static final String FP_IS_BIOMETRIC_INVALID = "velrivel.FP_IS_BIOMETRIC";
    private static final String FP_GUEST_CHECKOUT_ENABLED = "velrivel.guest.checkout.enabled";
    /**
     * Holds the recent terms as one comma-terminated string, for example "milk,eggs,".
     */
    private static final String FP_RECENT_SEARCH_VALUES = "velrivel.recent.search.values";
    /**
     * Only the presence of this entry matters to getFpPrefLocationDialog; the stored text is never
     * parsed.
     */
    public static final String FP_PREF_LOCATION_DIALOG = "velrivel.FP_PREF_LOCATION_DIALOG";
    private static final String FP_PREF_STORE_CARD_SPC = "velrivel.FP_PREF_STORE_CARD_SPC";
    private static final String FP_PREF_ADS_ENABLED = "velrivel.ads.enabled";
    private static final String FP_PREF_POPUP_SPC = "velrivel.FP_PREF_POPUP_SPC";
    /**
     * Removed whenever setUserStore records a new store, along with the circular, coupon, reward
     * and reward history entries.
     */
    public static final String FP_PREF_USER_STORE_CARD = "velrivel.FP_PREF_USER_STORE_CARD";
    private static final String LAST_VERSION_PROMPTED_FOR_REVIEW = "velrivel.review.last_version";
    public static final String FP_PREF_HOOKLOGIC_AVAILABLE = "velrivel.FP_PREF_HOOKLOGIC_AVAILABLE";
    public static final String FP_PREF_PRODUCT_SEARCH_SPC = "velrivel.FP_PREF_PRODUCT_SEARCH_SPC";
    public static final String FP_PREF_PRODUCT_CONFIGURATION_SPC = "velrivel.FP_PREF_PRODUCT_CONFIGURATION_SPC";
    public static final String FP_PREF_PRODUCT_INVENTORY_SPC = "velrivel.FP_PREF_PRODUCT_INVENTORY_SPC";
    public static final String FP_PREF_ADS_SPC = "velrivel.FP_PREF_ADS_SPC";
    public static final String FP_SCAN_GO_INTRO = "velrivel.FP_SCAN_GO_INTRO";
    public static final String FP_PREF_FRAUD_PREVENTION_SITE_ID = "velrivel.FP_PREF_FRAUD_PREVENTION_SITE_ID";
    public static final String FP_PREF_FRAUD_PREVENTION_IDENTIFIER = "velrivel.FP_PREF_FRAUD_PREVENTION_IDENTIFIER";
    public static final String FP_PREF_SHELF_TAG = "velrivel.SHELF_TAG";
    public static final String FP_PREF_TAGS_PAYMENT_TYPE = "velrivel.TAGS_PAYMENT_TYPE";
    public static final String FP_PREF_TAGS_FULFILLMENT_TYPE = "velrivel.TAGS_FULLFILLMENT_TYPE";
    /**
     * Read by presence only: once any value is written, getFirstTimeLaunchingApp returns false.
     */
    public static final String FP_IS_FIRST_TIME_LAUNCHING_APP = "velrivel.is_first_time_launching_app";

    public static final String FP_PREF_REWARDS_SPC = "velrivel.FP_PREF_REWARDS_SPC";
    public static final String FP_PREF_REWARD_HISTORY_SPC = "velrivel.FP_PREF_REWARD_HISTORY_SPC";
    public static final String FP_PREF_STORE_CONF = "velrivel.STORE_CONF";
    public static final String FP_PREF_CIRCULAR_SPC = "velrivel.FP_PREF_CIRCULAR_SPC";
    public static final String FP_PREF_COUPONS_SPC = "velrivel.FP_PREF_COUPONS_SPC";
    public static final String FP_PREF_SITE_ID = "velrivel.SITE_ID";
    public static final String FP_PREF_ORG_ID = "velrivel.ORG_ID";
    public static final String FP_PREF_STORE_ID = "velrivel.STORE_ID";
    public static final String FP_PREF_UI_SPEC = "velrivel.UI_SPEC";
    public static final String FP_PREF_UI_SPEC_LAST_UPDATE = "velrivel.UI_SPEC_LAST_UPDATE";
    public static final String FP_PREF_UI_SPEC_HAS_TERMS = "velrivel.UI_SPEC_HAS_TERMS";
    public static final String FP_PREF_UI_SPEC_TERMS = "velrivel.UI_SPEC_TERMS";
    public static final String FP_PREF_UI_SPEC_GUEST_MOBILE_SHOPPER_LOGIN = "velrivel.UI_SPEC_GUEST_MOBILE_SHOPPER_LOGIN";
    public static final String FP_PREF_UPSELL_LIST = "velrivel.FP_PREF_UPSELL_LIST";
    public static final String FP_PREF_TIME_SLOT = "velrivel.TIME_SLOT";
    public static final String FP_PREF_FILTERS = "velrivel.FP_PRE_FILTERS";
    public static final String FP_PREF_EDIT_ORDER = "velrivel.EDIT_ORDER";
    public static final String FP_PREF_LOGIN_EMAIL = "velrivel.FP_PREF_LOGIN_EMAIL";
    public static final String FP_PREF_USER_ME_SESSIONS = "velrivel.USER_ME_SESSIONS";
    public static final String FP_PREFS_TOKEN = "velrivel.TOKEN";
    public static final String FP_PREF_USER = "velrivel.USER";
    public static final String FP_PREF_LAST_USED_LIST = "velrivel.LAST_USED_LIST";
    /**
     * Holds a full Store as JSON, written by setGuestSelectedStore; getUserStore also reads it as
     * a fallback when no user store is saved.
     */
    public static final String FP_PREF_GUEST_STORE_ID = "velrivel.GUEST_STORE_ID";
    public static final String TAG_FP_EXCEPTION = "com.velrivel.consumer";

    public static final String FP_PREF_INTENT_TYPE = "velrivel.shop.intent";
    public static final String FP_PREF_SELECTED_SUBAPP = "velrivel.SELECTED_SUBAPP";
    /**
     * The place.* keys lack the prefix the other keys share, so nothing else in the file can
     * collide with them; the Context sign-out overload removes all five.
     */
    public static final String FP_PREF_PLACE_ADDRESS_1 = "place.address_1";
    public static final String FP_PREF_PLACE_CITY = "place.city";
    public static final String FP_PREF_PLACE_STATE = "place.state";
    public static final String FP_PREF_PLACE_POSTAL_CODE = "place.postal_code";
    public static final String FP_PREF_PLACE_COUNTRY_CODE = "place.country";
    /**
     * Stored as a decimal string, for example "3", and parsed back by getSubAppsCount.
     */
    public static final String FP_PREF_SUBAPPS_COUNT = "velrivel.SUBAPPS_COUNT";
    public static final String FP_BAGGING_TYPE = "velrivel.BAGGING_TYPE";
    public static final String FP_PREF_LOGIN_INTENT = "velrivel.LOGIN_INTENT";
    public static final String FP_PREF_USER_STORE = "velrivel.USER_STORE";
    public static final String FP_PAYMENT_ORDER = "velrivel.PAYMENT_ORDER";
    public static final String FP_INSTRUCTIONS = "velrivel.INSTRUCTIONS";
    public static final String FP_GUEST_AGEGATE = "velrivel.GUEST_AGEGATE";
    public static final String FP_PREF_AGEGATE = "velrivel.AGEGATE";
    public static final String FP_PREF_APP_GATE = "velrivel.intent.appgate";

    /************************ DEFINE METHODS ************************/

    private static SharedPreferences getSharedPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);

    }

    public static void setFraudPreventionSiteId(Context context, String siteId) {
        saveValue(context, FP_PREF_FRAUD_PREVENTION_SITE_ID, siteId);
    }

    public static String getFraudPreventionSiteId(Context context) {
        return getValue(context, FP_PREF_FRAUD_PREVENTION_SITE_ID);
    }

    public static void setFraudPreventionIdentifier(Context context, String sessionId) {
        saveValue(context, FP_PREF_FRAUD_PREVENTION_IDENTIFIER, sessionId);
    }

    public static String getFraudPreventionIdentifier(Context context) {
        return getValue(context, FP_PREF_FRAUD_PREVENTION_IDENTIFIER);
    }

    /**
     * Returns 0 when nothing is stored. A stored value that is not a decimal integer makes
     * Integer.parseInt throw NumberFormatException.
     */
    public static int getSubAppsCount(Context context) {
        if (getValue(context,FP_PREF_SUBAPPS_COUNT) != null)
            return Integer.parseInt(getValue(context, FP_PREF_SUBAPPS_COUNT));
        else
            return 0;
    }

    public static void setSubAppsCount(Context context, int subAppsCount) {
        saveValue(context, FP_PREF_SUBAPPS_COUNT, String.valueOf(subAppsCount));
    }

    /**
     * Gson returns null for null input, so this returns null when no session has been saved.
     */
    public static Session getSession(Context context) {
        return new Gson().fromJson(getValue(context, FP_PREFS_SESSION), Session.class);
    }

    public static void setSession(Context context, Session session) {
        saveValue(context, FP_PREFS_SESSION, new Gson().toJson(session));
    }

    /**
     * Never returns null: a missing or empty token gives "", so callers can test isEmpty() alone.
     */
    public static String getToken(Context context) {
        if (getValue(context, FP_PREFS_TOKEN) == null || getValue(context, FP_PREFS_TOKEN).isEmpty())
            return "";

        return getValue(context, FP_PREFS_TOKEN);
    }

    /**
     * Also returns "" when the reference is null or its context has been collected, so the lookup
     * never runs without a context.
     */
    public static String getToken(WeakReference<Context> context) {
        if (context == null ||  context.get() == null || getValue(context.get(), FP_PREFS_TOKEN) == null || getValue(context.get(), FP_PREFS_TOKEN).isEmpty())
            return "";

        return getValue(context.get(), FP_PREFS_TOKEN);
    }

    public static void setToken(Context context, String token) {
        saveValue(context, FP_PREFS_TOKEN, token);
    }

    public static void setStringValue(Context context, String value) {
        saveValue(context, FP_PREF_LARG_STRING, value);
    }

    /**
     * Stored as "true" or "false"; the Context sign-out overload removes it.
     */
    public static void setAppGate(Context context, boolean value) {
        saveValue(context, FP_PREF_APP_GATE, String.valueOf(value));
    }

    /**
     * A null context, a missing value or an empty value all give false; otherwise
     * Boolean.parseBoolean decides, so any text other than "true" (in any case) also gives false.
     */
    public static boolean getGeoFence(Context context) {

        if (context == null
                || getValue(context, Preferences.FP_GEO_FENCE) == null || getValue(context, Preferences.FP_GEO_FENCE).isEmpty()) return false;

        return Boolean.parseBoolean(getValue(context, Preferences.FP_GEO_FENCE));
    }

    public static void setGeoFence(Context context, boolean value) {
        saveValue(context, FP_GEO_FENCE, String.valueOf(value));
    }

    /**
     * Returns the raw stored text, "true", "false" or null, without parsing, unlike getGeoFence.
     */
    public static String getAgeGate(Context context){

        return getValue(context, FP_PREF_AGEGATE);
    }


    public static void setAgeGate(Context context, boolean value){

        saveValue(context, FP_PREF_AGEGATE, String.valueOf(value));
    }

    /**
     * Also returns the raw text; the Context sign-out overload removes this entry, after which it
     * reads null.
     */
    public static String getGuestAgeGate(Context context) {
        return getValue(context, FP_GUEST_AGEGATE);
    }


    public static void setGuestAgeGate(Context context, boolean value) {

        saveValue(context, FP_GUEST_AGEGATE, String.valueOf(value));
    }

    /**
     * Like getToken, this turns a missing or empty value into "" so it never returns null.
     */
    public static String getIntentType(Context context) {
        if (getValue(context, FP_PREF_INTENT_TYPE) == null || getValue(context, FP_PREF_INTENT_TYPE).isEmpty())
            return "";

        return getValue(context, FP_PREF_INTENT_TYPE);
    }

    /**
     * Besides the flag under the literal key "storeUpdateDialog", saveValueTimed records the
     * current time under "lastlogin", which getStoreUpdateTimer later returns.
     */
    public static void setStoreUpdateTimer(Context context, boolean value) {
        saveValueTimed(context, "storeUpdateDialog", String.valueOf(value));
    }

    /**
     * Returns the "lastlogin" time in milliseconds since the epoch once a non-empty flag is saved,
     * and -1 for a null context or no flag. A flag present without a stamp also yields -1, through
     * getValueTimed's default.
     */
    public static long getStoreUpdateTimer(Context context) {
        if (context == null
                || getValueTimed(context, "storeUpdateDialog") == null) return -1;

        return getValueTimed(context, "storeUpdateDialog");
    }

    public static void setIntentType(Context context, String value) {
        saveValue(context, FP_PREF_INTENT_TYPE, value);
    }

    /**
     * Gives null when nothing is stored; clearPreferences and the Context sign-out overload both
     * depend on this null to tell whether a sub app is chosen.
     */
    public static SubApp getSelectedSubApp(Context context) {
        return new Gson().fromJson(getValue(context, FP_PREF_SELECTED_SUBAPP), SubApp.class);
    }

    public static void setSelectedSubApp(Context context, SubApp subApp) {
        saveValue(context, FP_PREF_SELECTED_SUBAPP, new Gson().toJson(subApp));
    }

    /**
     * After saving the new store, the entries tied to the old one are deleted, so their getters
     * return null until they are set again.
     */
    public static void setUserStore(Context context, Store store) {
        saveValue(context, FP_PREF_USER_STORE, new Gson().toJson(store));

        deleteValue(context, FP_PREF_CIRCULAR_SPC);
        deleteValue(context, FP_PREF_COUPONS_SPC);
        deleteValue(context, FP_PREF_REWARD_HISTORY_SPC);
        deleteValue(context, FP_PREF_REWARDS_SPC);
        deleteValue(context, FP_PREF_USER_STORE_CARD);
    }

    /**
     * Falls back to the guest store only when the user store parses to null. A null context
     * returns null before any lookup.
     */
    public static Store getUserStore(Context context) {

        if (context == null) return null;

        Gson gson = new Gson();

        Store store = gson.fromJson(getValue(context, FP_PREF_USER_STORE), Store.class);

        if (store == null)
            store = gson.fromJson(getValue(context, FP_PREF_GUEST_STORE_ID), Store.class);

        return store;
    }

    public static Configuration getStoreConfiguration(Context context) {
        return new Gson().fromJson(getValue(context, FP_PREF_STORE_CONF), Configuration.class);
    }

    public static void setStoreConfiguration(Context context, Configuration configuration) {
        saveValue(context, FP_PREF_STORE_CONF, new Gson().toJson(configuration));
    }

    public static void setUser(Context context, User user) {
        saveValue(context, FP_PREF_USER, new Gson().toJson(user));
    }

    public static Me getUserMeSessions(Context context) {

        if (context == null) return null;

        return new Gson().fromJson(getValue(context, FP_PREF_USER_ME_SESSIONS), Me.class);
    }

    public static void setUserMeSessions(Context context, Me user) {
        saveValue(context, FP_PREF_USER_ME_SESSIONS, new Gson().toJson(user));
    }

    /**
     * A null list is ignored, leaving both the stored list and the active list id unchanged.
     */
    public static void setLastUsedList(Context context, ShoppingList list) {
        if (list != null) {
            saveValue(context, FP_PREF_LAST_USED_LIST, new Gson().toJson(list));
            // Keeps the active list id in step with the saved list, so getActiveListId returns the
            // id of the list just stored.
            saveValue(context, Preferences.FP_PREF_ACTIVE_LIST_ID, list.getId());
        }
    }

    public static ShoppingList getLastUsedList(Context context) {
        return new Gson().fromJson(getValue(context, FP_PREF_LAST_USED_LIST), ShoppingList.class);
    }

    /**
     * Written both by setActiveListId and, as a side effect, by setLastUsedList.
     */
    public static final String FP_PREF_ACTIVE_LIST_ID = "velrivel.ACTIVE_LIST_ID";

    public static void setActiveListId(Context context, String value) {
        saveValue(context, FP_PREF_ACTIVE_LIST_ID, value);
    }

    public static String getActiveListId(Context context) {
        return getValue(context, FP_PREF_ACTIVE_LIST_ID);
    }

    /**
     * Only the exact text "ddmm" selects "dd/MM"; null, empty, "DDMM" or any other value stores
     * "MM/dd". For example "ddmm" saves "dd/MM" and "mmdd" saves "MM/dd".
     */
    public static void setDateFormat(Context context, String dateFormat) {
        String format = DataHelper.isNullOrEmpty(dateFormat) || !dateFormat.equals("ddmm") ? "MM/dd" : "dd/MM";
        saveValue(context, FP_PREF_DATE_FORMAT, format);
    }

    public static String getDateFormat(Context context) {
        return getValue(context, FP_PREF_DATE_FORMAT);
    }

    public static void setTimeSlot(Context context, StoreSlot slot) {
        saveValue(context, FP_PREF_TIME_SLOT, new Gson().toJson(slot));
    }

    public static void setBaggingType(Context context, BaggingType baggingType) {
        saveValue(context, Preferences.FP_BAGGING_TYPE, new Gson().toJson(baggingType));
    }

    public static BaggingType getBaggingType(Context context) {
        return new Gson().fromJson(getValue(context, Preferences.FP_BAGGING_TYPE), BaggingType.class);
    }

    /**
     * The whole Intent is written through Gson, and getFilters parses it back into a new Intent
     * instance.
     */
    public static void setFilters(Context context, Intent intent) {
        saveValue(context, FP_PREF_FILTERS, new Gson().toJson(intent));
    }

    public static Intent getFilters(Context context) {
        return new Gson().fromJson(getValue(context, FP_PREF_FILTERS), Intent.class);
    }

    public static void setLoginEmail(Context context, String email) {
        saveValue(context, FP_PREF_LOGIN_EMAIL, email);
    }

    public static String getLoginEmail(Context context) {
        return getValue(context, FP_PREF_LOGIN_EMAIL);
    }

    public static void setPaymentOrder(Context context, PaymentOrder order) {
        saveValue(context, FP_PAYMENT_ORDER, new Gson().toJson(order));
    }

    public static PaymentOrder getPaymentOrder(Context context) {
        return new Gson().fromJson(getValue(context, FP_PAYMENT_ORDER), PaymentOrder.class);
    }

    public static void setCheckoutInstructions(Context context, String instructions) {
        saveValue(context, FP_INSTRUCTIONS, instructions);
    }

    public static String getCheckoutInstructions(Context context) {
        return getValue(context, FP_INSTRUCTIONS);
    }

    public static void setEditOrder(Context context, Order order) {
        saveValue(context, Preferences.FP_PREF_EDIT_ORDER, new Gson().toJson(order));
    }

    public static Order getEditOrder(Context context) {
        return new Gson().fromJson(getValue(context, Preferences.FP_PREF_EDIT_ORDER), Order.class);
    }

    /**
     * Returns null, not an empty list, when nothing or "" is stored. Otherwise it splits on
     * commas, so "a,b" gives ["a","b"]; Arrays.asList returns a fixed-size list, so callers cannot
     * add to it.
     */
    public static List<String> getFingerIds(Context context) {
        String fingerIds = getValue(context, FP_PREF_FINGER_IDS);
        if (DataHelper.isNullOrEmpty(fingerIds)) return null;

        return Arrays.asList(fingerIds.split(","));
    }

    /**
     * A null list stores null, which SharedPreferences treats as removing the key; a list is
     * joined with commas, so an id that contains a comma would read back as two ids.
     */
    public static void setFingerIds(Context context, List<String> fingerIds) {
        if (fingerIds == null)
            saveValue(context, FP_PREF_FINGER_IDS, null);
        else
            saveValue(context, FP_PREF_FINGER_IDS, TextUtils.join(",", fingerIds));
    }

    public static void setGuestSelectedStore(Context context, Store store) {
        saveValue(context, FP_PREF_GUEST_STORE_ID, new Gson().toJson(store));
    }

    public static Store getGuestSelectedStore(Context context) {
        return new Gson().fromJson(getValue(context, FP_PREF_GUEST_STORE_ID), Store.class);
    }

    public static void setCurrentApiEnv(Context context, String env) {
        saveValue(context, CURRENT_API_ENV, env);
    }

    public static String getCurrentApiEnv(Context context) {
        return getValue(context, CURRENT_API_ENV);
    }

    public static void setCurrentAssetEnv(Context context, String env) {
        saveValue(context, CURRENT_ASSET_ENV, env);
    }

    public static String getCurrentAssetEnv(Context context) {
        return getValue(context, CURRENT_ASSET_ENV);
    }

    public static String getCurrentApiKey(Context context) {
        return getValue(context, CURRENT_API_KEY);
    }

    public static void setCurrentApiKey(Context context, String key) {
        saveValue(context, CURRENT_API_KEY, key);
    }

    public static String getCurrentAssetKey(Context context) {
        return getValue(context, CURRENT_ASSET_KEY);
    }

    public static void setCurrentAssetKey(Context context, String key) {
        saveValue(context, CURRENT_ASSET_KEY, key);
    }

    /**
     * commit() writes synchronously, so a getValue right after this sees the new value; a null
     * value removes the key.
     */
    public static void saveValue(Context context, String key, String value) {
        SharedPreferences.Editor preferences = getSharedPreferences(context).edit();
        preferences.putString(key, value);
        preferences.commit();
    }

    /**
     * Returns null for a missing key. A key holding a non-string type would make getString throw
     * ClassCastException.
     */
    public static String getValue(Context context, String key) {
        return getSharedPreferences(context).getString(key, null);
    }

    /**
     * Every timed save overwrites the single shared "lastlogin" stamp, so the stamp reflects the
     * latest timed save of any key, not the one asked for.
     */
    public static void saveValueTimed(Context context, String key, String value) {
        SharedPreferences.Editor preferences = getSharedPreferences(context).edit();
        Date date = new Date();
        preferences.putLong("lastlogin", date.getTime());
        preferences.putString(key, value);
        preferences.commit();
    }

    /**
     * Returns the shared "lastlogin" stamp only when the key holds a non-empty string, otherwise
     * null; for example, after saveValueTimed("storeUpdateDialog", "true") at time T, this returns
     * T.
     */
    public static Long getValueTimed(Context context, String key) {
        SharedPreferences preferences = getSharedPreferences(context);
        String stringValue = preferences.getString(key, null);
        if (stringValue != null && !stringValue.isEmpty())
            return preferences.getLong("lastlogin", -1);
        else
            return null;
    }

    /**
     * Silently does nothing for a null context. apply() writes asynchronously, unlike saveValue.
     */
    public static void deleteValue(Context context, String key) {
        if (context == null) return;

        getSharedPreferences(context).edit().remove(key).apply();
    }

    /**
     * Wipes every entry but keeps login email, password, finger ids, the four API and asset
     * settings, the selected sub app and a dismissed location dialog. The kept values must be read
     * before clear() runs, because afterwards every getter would return null.
     */
    public static void clearPreferences(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        final String loginEmail = getLoginEmail(context);
        final String password = getPassword(context);
        final List<String> fingerIds = getFingerIds(context);
        final boolean locationDialogEnabled = getFpPrefLocationDialog(context);
        String sdkEnvironment = getCurrentApiEnv(context);
        String sdkApiKey = getCurrentApiKey(context);
        String sdkAssetEnvironment = getCurrentAssetEnv(context);
        String sdkAssetApiKey = getCurrentAssetKey(context);
        SubApp subApp = getSelectedSubApp(context);
        // commit() makes the wipe synchronous, so the setters below write into an empty store
        // rather than racing with a pending clear.
        editor.clear();
        editor.commit();
        // Values that were absent come back as null writes, which remove the key again, so absent
        // entries stay absent.
        setLoginEmail(context, loginEmail);
        setPassword(context, password);
        setFingerIds(context, fingerIds);
        setCurrentApiEnv(context, sdkEnvironment);
        setCurrentApiKey(context, sdkApiKey);
        setCurrentAssetEnv(context, sdkAssetEnvironment);
        setCurrentAssetKey(context, sdkAssetApiKey);
        // A null sub app is written as the JSON text "null", which getSelectedSubApp parses back
        // to null.
        setSelectedSubApp(context, subApp);

        // getFpPrefLocationDialog returned false when any value was stored, so the entry is
        // rewritten as "false" to keep the dialog state through the wipe.
        if (!locationDialogEnabled) {
            setFpPrefLocationDialog(context, false);
        }
    }

    /**
     * Unlike clearPreferences, this keeps nothing and applies asynchronously, so a read right
     * after it may still see old values.
     */
    public static void clearEnviroment(Context context) {
        SharedPreferences.Editor editor = getSharedPreferences(context).edit();
        editor.clear();
        editor.apply();

    }

    public static Session getGuestSession(Context context) {
        return new Gson().fromJson(getValue(context, FP_GUEST_SESSION), Session.class);
    }

    public static void setGuestSession(Context context, Session value) {
        saveValue(context, FP_GUEST_SESSION, new Gson().toJson(value));
    }

    public static String getPassword(Context context) {
        return getValue(context, FP_PREF_PASSWORD);
    }

    public static void setPassword(Context context, String value) {
        saveValue(context, FP_PREF_PASSWORD, value);
    }

    /**
     * Absent or empty gives false; otherwise parseBoolean decides, so only "true" in any case
     * gives true.
     */
    public static boolean getBiometricEnabled(Context context) {
        String val = getValue(context, FP_PREF_BIOMETRIC_ENABLED);
        if (DataHelper.isNullOrEmpty(val)) return false;

        return Boolean.parseBoolean(val);
    }

    /**
     * Disabling also erases the saved password, so turning biometrics back on later requires the
     * password to be stored again.
     */
    public static void setBiometricEnabled(Context context, boolean enabled) {
        saveValue(context, FP_PREF_BIOMETRIC_ENABLED, String.valueOf(enabled));

        if (!enabled) {
            // clear the saved password
            saveValue(context, FP_PREF_PASSWORD, null);
        }
    }

    /**
     * The empty check makes both a missing key and "" give null rather than going to Gson. The
     * other ServiceProviderConfigurations getters below follow the same pattern with their own
     * keys.
     */
    public static ServiceProviderConfigurations getCouponsSpc(Context context) {
        Gson gson = new Gson();
        final String spc = getValue(context, FP_PREF_COUPONS_SPC);
        return !DataHelper.isNullOrEmpty(spc) ? gson.fromJson(spc, ServiceProviderConfigurations.class) : null;
    }

    public static void setCouponsSpc(Context context, ServiceProviderConfigurations spc) {
        saveValue(context, FP_PREF_COUPONS_SPC, new Gson().toJson(spc));
    }

    public static ServiceProviderConfigurations getCircularSpc(Context context) {
        Gson gson = new Gson();
        final String spc = getValue(context, FP_PREF_CIRCULAR_SPC);
        return !DataHelper.isNullOrEmpty(spc) ? gson.fromJson(spc, ServiceProviderConfigurations.class) : null;
    }

    public static void setCircularSpc(Context context, ServiceProviderConfigurations spc) {
        saveValue(context, Preferences.FP_PREF_CIRCULAR_SPC, new Gson().toJson(spc));
    }

    public static void setAdsEnabled(Context context, boolean enabled) {
        saveValue(context, FP_PREF_ADS_ENABLED, String.valueOf(enabled));
    }

    public static void setHooklogicAvailable(Context context, boolean isAvailable) {
        saveValue(context, FP_PREF_HOOKLOGIC_AVAILABLE, String.valueOf(isAvailable));
    }

    /**
     * Gives false when nothing is stored or the text is neither "true" nor "false" ignoring case;
     * for example "TRUE" gives true and "yes" gives false. The same check guards getGuestLogin,
     * getScanGoIntro, getGuestCheckoutEnabled and getIsBiometricInvalid.
     */
    public static boolean getHooklogicAvailable(Context context) {

        if (getValue(context, FP_PREF_HOOKLOGIC_AVAILABLE) == null
                || (!getValue(context, FP_PREF_HOOKLOGIC_AVAILABLE).equalsIgnoreCase("true")
                && !getValue(context, FP_PREF_HOOKLOGIC_AVAILABLE).equalsIgnoreCase("false"))) return false;

        return Boolean.parseBoolean(getValue(context, FP_PREF_HOOKLOGIC_AVAILABLE));
    }

    public static ServiceProviderConfigurations getAdsSpc(Context context) {
        Gson gson = new Gson();
        final String spc = getValue(context, FP_PREF_ADS_SPC);
        return !DataHelper.isNullOrEmpty(spc) ? gson.fromJson(spc, ServiceProviderConfigurations.class) : null;
    }

    public static void setAdsSpc(Context context, ServiceProviderConfigurations spc) {
        saveValue(context, FP_PREF_ADS_SPC, new Gson().toJson(spc));
    }

    public static void setPopupSpc(Context context, ServiceProviderConfigurationDetail spc) {
        saveValue(context, FP_PREF_POPUP_SPC, new Gson().toJson(spc));
    }

    /**
     * Parses a single ServiceProviderConfigurationDetail, not a ServiceProviderConfigurations
     * wrapper, so it must be paired with setPopupSpc.
     */
    public static ServiceProviderConfigurationDetail getPopupSpc(Context context) {
        Gson gson = new Gson();
        final String spc = getValue(context, FP_PREF_POPUP_SPC);
        return !DataHelper.isNullOrEmpty(spc) ? gson.fromJson(spc, ServiceProviderConfigurationDetail.class) : null;
    }

    public static ServiceProviderConfigurations getRewardHistorySpc(Context context) {
        Gson gson = new Gson();
        final String spc = getValue(context, FP_PREF_REWARD_HISTORY_SPC);
        return !DataHelper.isNullOrEmpty(spc) ? gson.fromJson(spc, ServiceProviderConfigurations.class) : null;
    }

    public static void setRewardHistorySpc(Context context, ServiceProviderConfigurations spc) {
        saveValue(context, FP_PREF_REWARD_HISTORY_SPC, new Gson().toJson(spc));
    }

    public static ServiceProviderConfigurations getRewardsSpc(Context context) {
        Gson gson = new Gson();
        final String spc = getValue(context, FP_PREF_REWARDS_SPC);
        return !DataHelper.isNullOrEmpty(spc) ? gson.fromJson(spc, ServiceProviderConfigurations.class) : null;
    }

    public static void setRewardsSpc(Context context, ServiceProviderConfigurations spc) {
        saveValue(context, FP_PREF_REWARDS_SPC, new Gson().toJson(spc));
    }

    /**
     * Also stores a single detail object; setInAppChatSpc writes the matching JSON.
     */
    public static ServiceProviderConfigurationDetail getInAppChatSpc(Context context) {
        Gson gson = new Gson();
        final String spc = getValue(context, FP_PREF_IN_APP_CHATE_SPC);
        return !DataHelper.isNullOrEmpty(spc) ? gson.fromJson(spc, ServiceProviderConfigurationDetail.class) : null;
    }

    public static void setProductSearchSpc(Context context, ServiceProviderConfigurations spc) {
        saveValue(context, FP_PREF_PRODUCT_SEARCH_SPC, new Gson().toJson(spc));
    }

    public static ServiceProviderConfigurations getProductSearchSpc(Context context) {
        Gson gson = new Gson();
        final String spc = getValue(context, FP_PREF_PRODUCT_SEARCH_SPC);
        return !DataHelper.isNullOrEmpty(spc) ? gson.fromJson(spc, ServiceProviderConfigurations.class) : null;
    }

    public static void setProductConfigurationSpc(Context context, ServiceProviderConfigurations spc) {
        saveValue(context, FP_PREF_PRODUCT_CONFIGURATION_SPC, new Gson().toJson(spc));
    }

    public static ServiceProviderConfigurations getProductConfigurationSpc(Context context) {
        Gson gson = new Gson();
        final String spc = getValue(context, FP_PREF_PRODUCT_CONFIGURATION_SPC);
        return !DataHelper.isNullOrEmpty(spc) ? gson.fromJson(spc, ServiceProviderConfigurations.class) : null;
    }

    public static void setInAppChatSpc(Context context, ServiceProviderConfigurationDetail spc) {
        saveValue(context, FP_PREF_IN_APP_CHATE_SPC, new Gson().toJson(spc));
    }

    public static ServiceProviderConfigurations getCheckInSpc(Context context) {
        Gson gson = new Gson();
        final String spc = getValue(context, FP_PREF_CHECK_IN_SPC);
        return !DataHelper.isNullOrEmpty(spc) ? gson.fromJson(spc, ServiceProviderConfigurations.class) : null;
    }

    public static void setCheckInSpc(Context context, ServiceProviderConfigurations spc) {
        saveValue(context, FP_PREF_CHECK_IN_SPC, new Gson().toJson(spc));
    }

    public static ServiceProviderConfigurations getStoreCardSpc(Context context) {
        Gson gson = new Gson();
        final String spc = getValue(context, FP_PREF_STORE_CARD_SPC);
        return !DataHelper.isNullOrEmpty(spc) ? gson.fromJson(spc, ServiceProviderConfigurations.class) : null;
    }

    /**
     * Writes the key read by getStoreCardSpc.
     */
    public static void setStoreCardpc(Context context, ServiceProviderConfigurations spc) {
        saveValue(context, FP_PREF_STORE_CARD_SPC, new Gson().toJson(spc));
    }

    public static void setOfferFindConfig(Context context, ServiceProviderConfigurations spc) {
        saveValue(context, FP_PREF_OFFER_FIND_SPC, new Gson().toJson(spc));
    }

    public static ServiceProviderConfigurations getProductInventorySpc(Context context) {
        Gson gson = new Gson();
        final String spc = getValue(context, FP_PREF_PRODUCT_INVENTORY_SPC);
        return !DataHelper.isNullOrEmpty(spc) ? gson.fromJson(spc, ServiceProviderConfigurations.class) : null;
    }

    public static void setProductInventorySpc(Context context, ServiceProviderConfigurations spc) {
        saveValue(context, FP_PREF_PRODUCT_INVENTORY_SPC, new Gson().toJson(spc));
    }

    public static ServiceProviderConfigurations getCurrencyConfig(Context context) {
        Gson gson = new Gson();
        String config = Preferences.getValue(context, FP_PREF_CURRENCY_CONFIG);
        return !DataHelper.isNullOrEmpty(config) ? gson.fromJson(config, ServiceProviderConfigurations.class) : null;
    }

    public static void setCurrencyConfig(Context context, ServiceProviderConfigurations config) {
        saveValue(context, FP_PREF_CURRENCY_CONFIG, new Gson().toJson(config));
    }

    public static ServiceProviderConfigurations getUserAddressConfig(Context context) {
        Gson gson = new Gson();
        String config = Preferences.getValue(context, Preferences.FP_PREF_USER_ADDRESS_CONFIG);
        return !DataHelper.isNullOrEmpty(config) ? gson.fromJson(config, ServiceProviderConfigurations.class) : null;
    }

    public static void setUserAddressConfig(Context context, ServiceProviderConfigurations config) {
        saveValue(context, Preferences.FP_PREF_USER_ADDRESS_CONFIG, new Gson().toJson(config));
    }

    /**
     * Null until setUserStoreCards runs, and null again after setUserStore or either sign-out
     * overload deletes the entry.
     */
    public static UserStoreCards getUserStoreCards(Context context) {
        Gson gson = new Gson();
        String value = Preferences.getValue(context, Preferences.FP_PREF_USER_STORE_CARD);
        return !DataHelper.isNullOrEmpty(value) ? gson.fromJson(value, UserStoreCards.class) : null;
    }

    public static void setUserStoreCards(Context context, UserStoreCards config) {
        saveValue(context, FP_PREF_USER_STORE_CARD, new Gson().toJson(config));
    }

    public static void setGuestLogin(Context context, boolean value) {
        saveValue(context, FP_IS_GUEST, String.valueOf(value));
    }

    public static boolean getGuestLogin(Context context) {
        if (getValue(context, FP_IS_GUEST) == null
                || (!getValue(context, FP_IS_GUEST).equalsIgnoreCase("true")
                && !getValue(context, FP_IS_GUEST).equalsIgnoreCase("false"))) return false;

        return Boolean.parseBoolean(getValue(context, FP_IS_GUEST));
    }


    public static void setScanGoIntro(Context context, boolean value) {
        saveValue(context, FP_SCAN_GO_INTRO, String.valueOf(value));
    }

    public static boolean getScanGoIntro(Context context) {
        if (getValue(context, FP_SCAN_GO_INTRO) == null
                || (!getValue(context, FP_SCAN_GO_INTRO).equalsIgnoreCase("true")
                && !getValue(context, FP_SCAN_GO_INTRO).equalsIgnoreCase("false"))) return false;

        return Boolean.parseBoolean(getValue(context, FP_SCAN_GO_INTRO));
    }

    /**
     * Removes only the token; getToken then returns "".
     */
    public static void clearToken(Context context){
        deleteValue(context, FP_PREFS_TOKEN);
    }

    /**
     * Removes the session-scoped entries and then reconciles the API and asset keys with the
     * selected sub app, which the deletions leave in place.
     */
    public static void signOutPreferenceClear(Context context){

        deleteValue(context,FP_PREF_GUEST_STORE_ID);
        deleteValue(context,FP_PREFS_TOKEN);
        deleteValue(context,FP_PREF_USER);
        deleteValue(context,FP_PREFS_SESSION);
        deleteValue(context,FP_PREF_USER_ME_SESSIONS);
        deleteValue(context,FP_PREF_TIME_SLOT);
        deleteValue(context,FP_PREF_EDIT_ORDER);
        deleteValue(context,FP_PREF_USER_STORE);
        deleteValue(context,FP_PREF_LOGIN_INTENT);
        deleteValue(context, FP_PREF_CIRCULAR_SPC);
        deleteValue(context, FP_PREF_COUPONS_SPC);
        deleteValue(context, FP_PREF_REWARD_HISTORY_SPC);
        deleteValue(context, FP_PREF_REWARDS_SPC);
        deleteValue(context, FP_PREF_USER_STORE_CARD);
        deleteValue(context, FP_PREF_APP_GATE);
        deleteValue(context, FP_PREF_INTENT_TYPE);
        deleteValue(context, FP_PREF_PLACE_ADDRESS_1);
        deleteValue(context, FP_PREF_PLACE_CITY);
        deleteValue(context, FP_PREF_PLACE_STATE);
        deleteValue(context, FP_PREF_PLACE_POSTAL_CODE);
        deleteValue(context, FP_RECENT_SEARCH_VALUES);
        deleteValue(context, FP_PREF_PLACE_COUNTRY_CODE);
        deleteValue(context, FP_GEO_FENCE);
        deleteValue(context, FP_GUEST_AGEGATE);
        deleteValue(context, FP_PREF_FRAUD_PREVENTION_SITE_ID);
        deleteValue(context, FP_PREF_FRAUD_PREVENTION_IDENTIFIER);
        deleteValue(context, FP_INSTRUCTIONS);
        deleteValue(context, FP_PREF_SHELF_TAG);
        deleteValue(context, FP_PREF_TAGS_PAYMENT_TYPE);
        deleteValue(context, FP_PREF_TAGS_FULFILLMENT_TYPE);
        deleteValue(context, FP_IS_BIOMETRIC_INVALID);

        // With no sub app chosen, both keys are removed and the method ends, so later reads return
        // null.
        if(getSelectedSubApp(context) == null){
            deleteValue(context, CURRENT_API_KEY);
            deleteValue(context, CURRENT_ASSET_KEY);
            return;
        }

        // The key is replaced only when one is already stored and differs; for example a stored
        // "k1" with a sub app key "k2" becomes "k2", but a missing key stays missing.
        if(getCurrentApiKey(context) != null && !getCurrentApiKey(context).equals(getSelectedSubApp(context).getAppKey())){
            setCurrentApiKey(context,getSelectedSubApp(context).getAppKey());
        }

        // Same rule as the API key, applied to the asset key and the sub app's asset key.
        if(getCurrentAssetKey(context) != null && !getCurrentAssetKey(context).equals(getSelectedSubApp(context).getAssetKey())){
            setCurrentAssetKey(context,getSelectedSubApp(context).getAssetKey());
        }

    }

    /**
     * Removes a smaller set than the Context overload, including the store configuration, and
     * never touches the API or asset keys. If the context was collected, mContext is null and
     * every deleteValue call returns without effect.
     */
    public static void signOutPreferenceClear(WeakReference<Context> context){

        if (context == null) return;

        Context mContext = context.get();

        deleteValue(mContext,FP_PREF_GUEST_STORE_ID);
        deleteValue(mContext,FP_PREFS_TOKEN);
        deleteValue(mContext,FP_PREF_USER);
        deleteValue(mContext,FP_PREFS_SESSION);
        deleteValue(mContext,FP_PREF_USER_ME_SESSIONS);
        deleteValue(mContext,FP_PREF_TIME_SLOT);
        deleteValue(mContext,FP_PREF_EDIT_ORDER);
        deleteValue(mContext,FP_PREF_USER_STORE);
        deleteValue(mContext,FP_PREF_LOGIN_INTENT);
        deleteValue(mContext, FP_PREF_CIRCULAR_SPC);
        deleteValue(mContext, FP_PREF_COUPONS_SPC);
        deleteValue(mContext, FP_PREF_REWARD_HISTORY_SPC);
        deleteValue(mContext, FP_PREF_REWARDS_SPC);
        deleteValue(mContext, FP_PREF_USER_STORE_CARD);
        deleteValue(mContext, FP_PREF_STORE_CONF);
        deleteValue(mContext, FP_RECENT_SEARCH_VALUES);
        deleteValue(mContext, FP_GEO_FENCE);

    }

    public static void setGuestCheckoutEnabled(Context context, boolean value) {
        saveValue(context, FP_GUEST_CHECKOUT_ENABLED, String.valueOf(value));
    }

    public static String getLastVersionPromptedForReview(Context context) {
        return getValue(context, LAST_VERSION_PROMPTED_FOR_REVIEW);
    }

    public static void setLastVersionPromptedForReview(Context context, String value) {
        saveValue(context, LAST_VERSION_PROMPTED_FOR_REVIEW, value);
    }

    /**
     * Like getHooklogicAvailable, an absent or unrecognised value reads as false.
     */
    public static boolean getGuestCheckoutEnabled(Context context) {
        if (getValue(context, FP_GUEST_CHECKOUT_ENABLED) == null
                || (!getValue(context, FP_GUEST_CHECKOUT_ENABLED).equalsIgnoreCase("true")
                && !getValue(context, FP_GUEST_CHECKOUT_ENABLED).equalsIgnoreCase("false"))) return false;

        return Boolean.parseBoolean(getValue(context, FP_GUEST_CHECKOUT_ENABLED));
    }

    public static void setFirsTtimeLaunchingApp(Context context, boolean value) {
        saveValue(context, FP_IS_FIRST_TIME_LAUNCHING_APP, String.valueOf(value));
    }

    /**
     * True only while the entry is absent; writing false through setFirsTtimeLaunchingApp still
     * makes this return false.
     */
    public static boolean getFirstTimeLaunchingApp(Context context) {
        return getValue(context, FP_IS_FIRST_TIME_LAUNCHING_APP) == null;
    }

    /**
     * A null or empty list leaves the previous terms in place; clearRecentSearchValues removes
     * them.
     */
    public static void setRecentSearchValues(Context context, List<String> valueList) {
        if (valueList != null && valueList.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (String value : valueList) {
                // Every term gets a trailing comma, for example ["milk","eggs"] becomes
                // "milk,eggs,".
                builder.append(value).append(",");
            }

            saveValue(context, FP_RECENT_SEARCH_VALUES, builder.toString());
        }
    }

    /**
     * String.split drops trailing empty strings, so "milk,eggs," reads back as ["milk","eggs"]. A
     * term that itself contains a comma reads back as two terms. Always returns a mutable list,
     * empty when nothing is stored.
     */
    public static List<String> getRecentSearchValues(Context context) {
        String values = getValue(context, FP_RECENT_SEARCH_VALUES);
        List<String> result = new ArrayList<>();
        if (values != null && values.length() > 0)
            Collections.addAll(result, values.split(","));

        return result;
    }

    public static void clearRecentSearchValues(Context context) {
        deleteValue(context, FP_RECENT_SEARCH_VALUES);
    }

    public static void setFpPrefLocationDialog(Context context, boolean value) {
        saveValue(context, FP_PREF_LOCATION_DIALOG, String.valueOf(value));
    }

    /**
     * True while the entry is absent, false once any value, even "true", has been saved.
     */
    public static boolean getFpPrefLocationDialog(Context context) {
        return getValue(context, FP_PREF_LOCATION_DIALOG) == null;
    }

    public static void setUISpecsLastUpdate(Context context, String value) {
        saveValue(context, FP_PREF_UI_SPEC_LAST_UPDATE, value);
    }

    /**
     * Defaults to true when nothing is stored; otherwise parseBoolean decides, so any text other
     * than "true" gives false.
     */
    public static boolean getAllowGuestMobileShopper(Context context) {
        return getValue(context, FP_PREF_UI_SPEC_GUEST_MOBILE_SHOPPER_LOGIN) != null ? Boolean.parseBoolean(getValue(context, FP_PREF_UI_SPEC_GUEST_MOBILE_SHOPPER_LOGIN)) : true;
    }

    public static void setAllowGuestMobileShopper(Context context, boolean allow) {
        saveValue(context, FP_PREF_UI_SPEC_GUEST_MOBILE_SHOPPER_LOGIN, String.valueOf(allow));
    }

    public static String getUISpecsLastUpdate(Context context) {
        return getValue(context, FP_PREF_UI_SPEC_LAST_UPDATE);
    }

    public static void setUISpecsHasTerms(Context context, boolean value) {
        saveValue(context, FP_PREF_UI_SPEC_HAS_TERMS, String.valueOf(value));
    }

    /**
     * Absent or empty gives false, as in getBiometricEnabled.
     */
    public static boolean getUISpecsHasTerms(Context context) {
        String val = getValue(context, FP_PREF_UI_SPEC_HAS_TERMS);
        if (DataHelper.isNullOrEmpty(val)) return false;

        return Boolean.parseBoolean(val);
    }

    public static void setUISpecsTerms(Context context, String value) {
        saveValue(context, FP_PREF_UI_SPEC_TERMS, value);
    }

    public static String getUISpecsTerms(Context context) {
        return getValue(context, FP_PREF_UI_SPEC_TERMS);
    }

    public static void setFpPrefOrgId(Context context, String value) {
        saveValue(context, FP_PREF_ORG_ID, value);
    }

    public static String getFpPrefOrgId(Context context) {
        return getValue(context, FP_PREF_ORG_ID);
    }

    public static void setFpPrefSiteId(Context context, String value) {
        saveValue(context, FP_PREF_SITE_ID, value);
    }

    public static String getFpPrefSiteId(Context context) {
        return getValue(context, FP_PREF_SITE_ID);
    }

    public static void setFpPrefStoreId(Context context, String value) {
        saveValue(context, FP_PREF_STORE_ID, value);
    }

    public static String getFpPrefStoreId(Context context) {
        return getValue(context, FP_PREF_STORE_ID);
    }

    /**
     * Unlike the other configuration getters, this skips the empty check. A missing key still
     * gives null through Gson, but an empty string goes straight to Gson.
     */
    public static ServiceProviderConfigurations getUISpecs(Context context) {
        return new Gson().fromJson(getValue(context, FP_PREF_UI_SPEC), ServiceProviderConfigurations.class);
    }

    public static void setUISpecs(Context context, ServiceProviderConfigurations value) {
        saveValue(context, FP_PREF_UI_SPEC, new Gson().toJson(value));
    }

    public static void setShelfTag(Context context, Tags tags){
        saveValue(context, FP_PREF_SHELF_TAG, new Gson().toJson(tags));
    }

    public static Tags getShelfTag(Context context){
        return new Gson().fromJson(getValue(context, FP_PREF_SHELF_TAG), Tags.class);
    }

    public static void setTagsPaymentType(Context context, Tags tags){
        saveValue(context, FP_PREF_TAGS_PAYMENT_TYPE, new Gson().toJson(tags));
    }

    public static Tags getTagsPaymentType(Context context){
        return new Gson().fromJson(getValue(context, FP_PREF_TAGS_PAYMENT_TYPE), Tags.class);
    }

    /**
     * Stores a single Tag, not a Tags collection as the shelf and payment type entries do.
     */
    public static void setTagsfulFillmentType(Context context, Tag tags){
        saveValue(context, Preferences.FP_PREF_TAGS_FULFILLMENT_TYPE, new Gson().toJson(tags));
    }

    public static Tag getTagsfulFillmentType(Context context){
        return new Gson().fromJson(getValue(context, FP_PREF_TAGS_FULFILLMENT_TYPE), Tag.class);
    }

    public static void setIsBiometricInvalid(Context context, boolean value){
        saveValue(context, FP_IS_BIOMETRIC_INVALID, String.valueOf(value));
    }

    /**
     * Absent or unrecognised text reads as false; the Context sign-out overload removes this
     * entry.
     */
    public static boolean getIsBiometricInvalid(Context context){
            if (getValue(context, FP_IS_BIOMETRIC_INVALID) == null
                    || (!getValue(context, FP_IS_BIOMETRIC_INVALID).equalsIgnoreCase("true")
                    && !getValue(context, FP_IS_BIOMETRIC_INVALID).equalsIgnoreCase("false"))) return false;

            return Boolean.parseBoolean(getValue(context, FP_IS_BIOMETRIC_INVALID));
    }
}
