// Stand-in for the app's API server: the store brand's configuration, its stores and sub-apps
// (the app's VelrivelServiceStores).
package apiserver;

import apiserver.ApiServer.ApiError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static apiserver.State.bool;
import static apiserver.State.str;

final class StoreRoutes {

    private StoreRoutes() {
    }

    static void register(ApiServer.Router r) {
        // Asset base. The app sends asset_app_key (its asset_key, or a sub-app's asset key) and locale.
        r.asset("GET", "stores/configuration", StoreRoutes::configuration);

        r.api("GET", "stores", StoreRoutes::stores);
        r.api("GET", "stores/{id}", StoreRoutes::store);
        r.api("GET", "sub_apps", StoreRoutes::subApps);
        r.api("GET", "fulfillment_types", StoreRoutes::fulfillmentTypes);
    }

    /**
     * The store configuration (model/store/configuration/Configuration) of the asset app key, as one
     * JSON object: the app keeps it whole as the configuration's json and reads colors, modules,
     * mobileModules, mobileUrls, wordpress.url and the rest from it.
     */
    static Object configuration(Request req) throws ApiError {
        String key = req.value("asset_app_key");
        JsonObject configuration = key == null ? null : req.state().configurations.get(key);
        if (configuration == null) {
            throw new ApiError(401, "invalid_app_key",
                    key == null ? "An asset app key is required." : "The asset app key \"" + key + "\" is not valid.");
        }
        return configuration.deepCopy();
    }

    /**
     * model/store/Stores: {"total", "items"}. Filters the app sends: id, q, has_address,
     * is_selectable, has_pickup / has_delivery / has_drop_off, for_address with
     * for_fulfillment_type_id, and latitude/longitude, which sort the stores by distance (and with
     * distance, in miles, keep the stores within it); limit (-1 = all), skip, fields.
     */
    static Object stores(Request req) throws ApiError {
        State state = req.state();
        List<JsonObject> found = new ArrayList<>();
        String id = req.value("id");
        String q = req.value("q");
        String forAddress = req.value("for_address");
        String forFulfillmentType = req.value("for_fulfillment_type_id");
        for (JsonObject store : state.stores) {
            if (id != null && !id.equals(str(store, "id"))) {
                continue;
            }
            if (q != null && !matchesQuery(store, q)) {
                continue;
            }
            if (!flagFilter(req, store, "has_address") || !flagFilter(req, store, "is_selectable")
                    || !flagFilter(req, store, "has_pickup") || !flagFilter(req, store, "has_delivery")
                    || !flagFilter(req, store, "has_drop_off")) {
                continue;
            }
            if (forFulfillmentType != null && !offers(state, store, forFulfillmentType)) {
                continue;
            }
            if (forAddress != null && !serves(store, forAddress)) {
                continue;
            }
            found.add(store);
        }

        Double latitude = number(req, "latitude");
        Double longitude = number(req, "longitude");
        if (latitude != null && longitude != null) {
            Double radius = number(req, "distance");
            List<JsonObject> located = new ArrayList<>();
            for (JsonObject store : found) {
                Double miles = distanceMiles(store, latitude, longitude);
                if (miles == null || (radius != null && radius > 0 && miles > radius)) {
                    continue;
                }
                located.add(store);
            }
            located.sort(Comparator.comparingDouble(s -> distanceMiles(s, latitude, longitude)));
            found = located;
        }

        int total = found.size();
        int skip = Math.max(0, integer(req, "skip", 0));
        int limit = integer(req, "limit", -1);
        List<JsonObject> page = new ArrayList<>();
        for (int i = skip; i < found.size() && (limit < 0 || page.size() < limit); i++) {
            page.add(onlyFields(req, state.storeView(found.get(i))));
        }
        return State.page(page, total);
    }

    /** model/store/Store, one store. */
    static Object store(Request req) throws ApiError {
        JsonObject store = req.state().storeById(req.var("id"));
        if (store == null) {
            throw new ApiError(404, "not_found", "No store has the id " + req.var("id") + ".");
        }
        return req.state().storeView(store);
    }

    /** model/subapps/SubApps: {"total", "skip", "limit", "items"}; each sub-app has name, app_key, asset_key. */
    static Object subApps(Request req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject subApp : req.state().subApps) {
            items.add(subApp.deepCopy());
        }
        JsonObject page = State.page(items, items.size());
        page.addProperty("skip", 0);
        page.addProperty("limit", items.size());
        return page;
    }

    /**
     * model/fulfillmenttypes/FulfillmentTypes: {"total", "items"} of id, identifier, name, sequence,
     * is_default, in sequence order. The brand's types (VelrivelServiceStores.getFulfillmentTypes),
     * those of one store with store_id (getFulfillmentTypesByStoreId), or the one with identifier
     * (getFulfillmentTypeDetails).
     */
    static Object fulfillmentTypes(Request req) throws ApiError {
        State state = req.state();
        String storeId = req.value("store_id");
        String identifier = req.value("identifier");
        JsonObject store = null;
        if (storeId != null) {
            store = state.storeById(storeId);
            if (store == null) {
                throw new ApiError(404, "not_found", "No store has the id " + storeId + ".");
            }
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject type : state.fulfillmentTypes) {
            if (identifier != null && !identifier.equals(str(type, "identifier")) && !identifier.equals(str(type, "id"))) {
                continue;
            }
            if (store != null && !offers(state, store, str(type, "id"))) {
                continue;
            }
            items.add(type.deepCopy());
        }
        items.sort(Comparator.comparingInt(t -> t.has("sequence") ? t.get("sequence").getAsInt() : Integer.MAX_VALUE));
        return State.page(items, items.size());
    }

    // -------------------------------------------------------------------------------------------

    private static boolean flagFilter(Request req, JsonObject store, String flag) {
        return !req.flag(flag) || bool(store, flag);
    }

    private static boolean matchesQuery(JsonObject store, String q) {
        String needle = q.toLowerCase(Locale.ROOT);
        for (String key : new String[] {"name", "city", "postal_code", "address_0", "state", "store_number"}) {
            if (str(store, key).toLowerCase(Locale.ROOT).contains(needle)) {
                return true;
            }
        }
        return false;
    }

    /** The store offers the fulfillment type, given by id or identifier. */
    private static boolean offers(State state, JsonObject store, String fulfillmentType) {
        if (!store.has("fulfillment_type_ids")) {
            return false;
        }
        for (JsonElement id : store.getAsJsonArray("fulfillment_type_ids")) {
            JsonObject type = State.byId(state.fulfillmentTypes, id.getAsString());
            if (fulfillmentType.equals(id.getAsString()) || fulfillmentType.equals(str(type, "identifier"))) {
                return true;
            }
        }
        return false;
    }

    /** There is no geocoder here: a store serves an address that names its postal code or its city. */
    private static boolean serves(JsonObject store, String address) {
        String a = address.toLowerCase(Locale.ROOT);
        return (!str(store, "postal_code").isEmpty() && a.contains(str(store, "postal_code")))
                || (!str(store, "city").isEmpty() && a.contains(str(store, "city").toLowerCase(Locale.ROOT)));
    }

    /** Great-circle distance in miles from the point to the store, or null when the store has no coordinates. */
    static Double distanceMiles(JsonObject store, double latitude, double longitude) {
        double lat2;
        double lon2;
        try {
            lat2 = Double.parseDouble(str(store, "latitude"));
            lon2 = Double.parseDouble(str(store, "longitude"));
        } catch (NumberFormatException e) {
            return null;
        }
        double dLat = Math.toRadians(lat2 - latitude);
        double dLon = Math.toRadians(lon2 - longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(latitude)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 3958.8 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
    }

    private static Double number(Request req, String name) throws ApiError {
        String v = req.value(name);
        if (v == null) {
            return null;
        }
        try {
            return Double.valueOf(v);
        } catch (NumberFormatException e) {
            throw new ApiError(422, "invalid_parameters", "Some fields are not valid.").field(name, State.label(name) + " must be a number.");
        }
    }

    private static int integer(Request req, String name, int fallback) throws ApiError {
        Double v = number(req, name);
        return v == null ? fallback : v.intValue();
    }

    /** fields=a,b,c keeps only those members. */
    private static JsonObject onlyFields(Request req, JsonObject item) {
        String fields = req.value("fields");
        if (fields == null) {
            return item;
        }
        JsonObject o = new JsonObject();
        for (String f : fields.split(",")) {
            if (item.has(f.trim())) {
                o.add(f.trim(), item.get(f.trim()));
            }
        }
        return o;
    }
}
