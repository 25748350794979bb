/*
 * Turns the store configuration JSON into a Configuration in three steps: copy the response, strip
 * from the copy every known key whose value has the wrong shape, then map the copy with a plain
 * Gson. Top-level keys are checked first, then the nested modules and mobileModules objects, which
 * relies on the top-level object check having already removed those two keys when they are not
 * objects. The unmodified response is attached afterwards as the configuration's json field.
 */
package com.velrivel.android.consumer.model.store.configuration;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

/**
 * Custom Gson deserializer for the store configuration (stores/configuration on the asset API).
 * The typed fields are mapped from a copy of the response in which every mapped key that has the
 * wrong JSON shape is left out, so one odd value (an object where a list is mapped, a null where
 * an object is mapped) does not fail the whole configuration. The response itself is kept
 * unchanged as the configuration's raw JSON, which getModule, getOverride and the merge helpers
 * read.
 */
public class StoreConfigurationDeserializer implements JsonDeserializer<Configuration> {

    /** Keys mapped to an object (a nested model). */
    private static final List<String> OBJECT_KEYS = Arrays.asList(
            "modules", "mobileModules", "rectangleLogo", "mailingList", "storeCard", "colors", "formLabels");

    /** Keys mapped to a list. */
    private static final List<String> ARRAY_KEYS = Arrays.asList("mobileMenuOverrides", "mobileUrls");

    /** Keys mapped to a string, number or boolean. */
    private static final List<String> PRIMITIVE_KEYS = Arrays.asList(
            "siteTitle", "clientShoppingStoreSearchRadius", "showBagging", "enabledCheckOut", "hasClippableOffers",
            "hasSubstitutions", "mobileDisableGuestMode", "mobileDisableStoreTitle", "mobileHideCategoriesCount",
            "mobileMenuShowOnly", "mobileInitialPage", "sponsoredAdLabel", "locale", "enableCouponClipping",
            "shoppingListGroupBy", "isSingleStore", "mobileDisablePushNotifications", "mobileDisableAppReview",
            "customTaxText");

    /** Modules of mobileModules, each mapped to an object. */
    private static final List<String> MOBILE_MODULE_KEYS = Arrays.asList("scan", "circular", "cardCode", "coupon");

    @Override
    public Configuration deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Both a missing element and a JSON null produce a null Configuration instead of an error.
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // Only a top-level non-object value fails the parse; wrong shapes below it are dropped
        // instead.
        if (!json.isJsonObject()) {
            throw new JsonParseException("The store configuration must be a JSON object");
        }
        JsonObject response = json.getAsJsonObject();
        // The copy takes all removals, so the response assigned to json later still has every key
        // as sent.
        JsonObject mapped = response.deepCopy();

        // Object keys are checked first; the nested steps below call getAsJsonObject on modules
        // and mobileModules and would throw if these were not already known to be objects.
        for (String key : OBJECT_KEYS) {
            removeUnless(mapped, key, Shape.OBJECT);
        }
        for (String key : ARRAY_KEYS) {
            removeUnless(mapped, key, Shape.ARRAY);
        }
        // A JSON null is not a primitive, so a null value for any of these keys is removed and the
        // field keeps its default.
        for (String key : PRIMITIVE_KEYS) {
            removeUnless(mapped, key, Shape.PRIMITIVE);
        }
        // modules.circular is mapped to a list of circular modules.
        if (mapped.has("modules")) {
            // Safe to read as an object because the object-key loop above removed modules unless
            // it was a JSON object.
            removeUnless(mapped.getAsJsonObject("modules"), "circular", Shape.ARRAY);
        }
        if (mapped.has("mobileModules")) {
            // mobileModules, when still present, is known to be an object for the same reason as
            // modules.
            JsonObject mobileModules = mapped.getAsJsonObject("mobileModules");
            for (String key : MOBILE_MODULE_KEYS) {
                // For example, a mobileModules "scan" of true is removed, so the scan module stays
                // at its default while the other modules still map.
                removeUnless(mobileModules, key, Shape.OBJECT);
            }
        }

        // A fresh Gson is used rather than the context, so this deserializer is not called again
        // for the same configuration.
        Configuration configuration = new Gson().fromJson(mapped, Configuration.class);
        // The unfiltered response is kept, so lookups see every key the server sent.
        configuration.json = response;
        // The returned object combines fields mapped from the filtered copy with the untouched
        // response as its json.
        return configuration;
    }

    /**
     * Shapes checked by removeUnless; PRIMITIVE covers strings, numbers and booleans alike.
     */
    private enum Shape { OBJECT, ARRAY, PRIMITIVE }

    /**
     * Removes key from object when its value does not have the given shape. A JSON null is removed
     * as well, so the field keeps its default.
     */
    private static void removeUnless(JsonObject object, String key, Shape shape) {
        // A null parent or an absent key is left alone, so callers need not check before calling.
        if (object == null || !object.has(key)) {
            return;
        }
        JsonElement value = object.get(key);
        boolean matches;
        // Any shape other than OBJECT or ARRAY falls into the primitive check in default.
        switch (shape) {
            case OBJECT:
                matches = value.isJsonObject();
                break;
            case ARRAY:
                matches = value.isJsonArray();
                break;
            default:
                matches = value.isJsonPrimitive();
                break;
        }
        // Example: "mobileUrls": {"a": 1} is an object where an array is expected, so the key is
        // removed and the list field stays at its default.
        if (!matches) {
            object.remove(key);
        }
    }
}
