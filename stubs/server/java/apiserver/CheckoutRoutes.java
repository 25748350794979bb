// Stand-in for the app's API server: what the checkout and payment screens load first — bagging types, drop-off
// locations, payment types, store slots, delivery areas, saved payment methods, rewards and the upsell (the app's
// VelrivelServiceReference, VelrivelServiceStores.getStoreSlots and VelrivelServiceUsers). Orders and their checkout
// calls are in OrderRoutes.
package apiserver;

import apiserver.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static apiserver.State.str;

final class CheckoutRoutes {

    /** Days of store slots offered, today included. */
    static final int SLOT_DAYS = 7;

    private static final DateTimeFormatter TIME_LABEL = DateTimeFormatter.ofPattern("h:mm a", Locale.US);

    private CheckoutRoutes() {
    }

    static void register(ApiServer.Router r) {
        r.api("GET", "bagging_types", CheckoutRoutes::baggingTypes);
        r.api("GET", "drop_off_locations", CheckoutRoutes::dropOffLocations);
        r.api("GET", "payment_types", CheckoutRoutes::paymentTypes);
        r.api("GET", "store_slots", CheckoutRoutes::storeSlots);
        r.api("GET", "delivery_area_types", CheckoutRoutes::deliveryAreaTypes);
        r.api("GET", "delivery_areas", CheckoutRoutes::deliveryAreas);
        r.api("GET", "payment_methods", CheckoutRoutes::paymentMethods);
        r.api("GET", "rewards", CheckoutRoutes::rewards);
        r.api("GET", "user_products/upsell", CheckoutRoutes::upsell);
    }

    /** A list of the seed's checkout section, as copies. */
    private static List<JsonObject> seed(Request req, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = req.state().checkout.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonObject()) {
                    list.add(item.getAsJsonObject().deepCopy());
                }
            }
        }
        return list;
    }

    /** True when the item names no stores in key, or names this one (or no store is asked for). */
    static boolean forValue(JsonObject item, String key, String value) {
        if (value == null || !item.has(key) || !item.get(key).isJsonArray()) {
            return true;
        }
        for (JsonElement id : item.getAsJsonArray(key)) {
            if (value.equals(id.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /** {"total", "limit", "items"} with the given keys removed from each item (the seed's own filters). */
    private static JsonObject list(List<JsonObject> items, String... internalKeys) {
        for (JsonObject item : items) {
            for (String key : internalKeys) {
                item.remove(key);
            }
        }
        JsonObject page = State.page(items, items.size());
        page.addProperty("limit", items.size());
        return page;
    }

    /** model/baggingtypes/BaggingTypes: {"total", "limit", "items": [{"id", "name"}]} of the store (store_id). */
    static Object baggingTypes(Request req) {
        String storeId = req.value("store_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject type : seed(req, "bagging_types")) {
            if (forValue(type, "store_ids", storeId)) {
                items.add(type);
            }
        }
        return list(items, "store_ids");
    }

    /**
     * model/locations/Locations: the store's drop-off locations (store_id), {"id", "name", "address_1",
     * "city", "state", "postal_code"}, by name (sort=name, name_sort asc or desc).
     */
    static Object dropOffLocations(Request req) {
        String storeId = req.value("store_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject location : seed(req, "drop_off_locations")) {
            if (storeId == null || storeId.equals(str(location, "store_id"))) {
                items.add(location);
            }
        }
        if ("name".equals(req.value("sort"))) {
            Comparator<JsonObject> byName = Comparator.comparing(o -> str(o, "name").toLowerCase(Locale.ROOT));
            items.sort("desc".equalsIgnoreCase(req.value("name_sort")) ? byName.reversed() : byName);
        }
        return list(items);
    }

    /**
     * model/paymenttypes/PaymentTypes: {"id", "identifier", "name", "config"} offered by the store
     * (store_id) for the fulfillment type (fulfillment_type_id, else that of the order named by order_id).
     */
    static Object paymentTypes(Request req) {
        String storeId = req.value("store_id");
        String fulfillmentTypeId = req.value("fulfillment_type_id");
        JsonObject order = req.value("order_id") != null ? State.byId(req.state().orders, req.value("order_id")) : null;
        if (fulfillmentTypeId == null && order != null) {
            fulfillmentTypeId = str(order, "fulfillment_type_id");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject type : seed(req, "payment_types")) {
            if (forValue(type, "store_ids", storeId) && forValue(type, "fulfillment_type_ids", fulfillmentTypeId)) {
                items.add(type);
            }
        }
        return list(items, "store_ids", "fulfillment_type_ids");
    }

    /**
     * model/store/slot/StoreSlots: the store's slots for the next SLOT_DAYS days, sorted by date and
     * start, made from the seed's slot_times (per fulfillment type: slot_start, slot_end, capacity,
     * additional_fee, and optionally store_ids and days, ISO days of week 1-7). Filters: store_id,
     * fulfillment_type_id; slots of today that have started are left out. Each slot: id,
     * store_slot_id, sequence, fulfillment_type_id, store_id, capacity, day_of_week_id, date
     * (yyyy-MM-dd), slot_start and slot_end (HH:mm:ss), time_label ("9:00 AM - 10:00 AM"),
     * additional_fee, available. The app's other filters (for_shopping_list_id, for_order_id,
     * delivery address) change nothing here.
     */
    static Object storeSlots(Request req) throws ApiError {
        String storeId = req.value("store_id");
        if (storeId == null) {
            storeId = req.optionalSession() != null ? req.optionalSession().storeId : req.state().defaultStoreId();
        }
        if (req.state().storeById(storeId) == null) {
            throw new ApiError(404, "not_found", "No store has the id " + storeId + ".");
        }
        String fulfillmentTypeId = req.value("fulfillment_type_id");
        LocalDateTime now = LocalDateTime.now();
        List<JsonObject> items = new ArrayList<>();
        List<JsonObject> times = seed(req, "slot_times");
        for (int day = 0; day < SLOT_DAYS; day++) {
            LocalDate date = now.toLocalDate().plusDays(day);
            DayOfWeek dayOfWeek = date.getDayOfWeek();
            for (int i = 0; i < times.size(); i++) {
                JsonObject time = times.get(i);
                String typeId = str(time, "fulfillment_type_id");
                if ((fulfillmentTypeId != null && !fulfillmentTypeId.equals(typeId))
                        || !forValue(time, "store_ids", storeId)
                        || !forValue(time, "days", String.valueOf(dayOfWeek.getValue()))) {
                    continue;
                }
                LocalTime start = LocalTime.parse(str(time, "slot_start"));
                if (day == 0 && !start.isAfter(now.toLocalTime())) {
                    continue;
                }
                JsonObject slot = slot(storeId, typeId, i, time, date);
                items.add(slot);
            }
        }
        items.sort(Comparator.comparing((JsonObject o) -> str(o, "date")).thenComparing(o -> str(o, "slot_start")));
        return State.page(items, items.size());
    }

    /** One slot of the store: the seed's slot time (index i of slot_times) on this date. */
    private static JsonObject slot(String storeId, String typeId, int i, JsonObject time, LocalDate date) {
        LocalTime start = LocalTime.parse(str(time, "slot_start"));
        LocalTime end = LocalTime.parse(str(time, "slot_end"));
        JsonObject slot = new JsonObject();
        String slotId = storeId + "-" + typeId + "-" + date + "-" + (i + 1);
        slot.addProperty("id", slotId);
        slot.addProperty("store_slot_id", storeId + "-" + typeId + "-" + (i + 1));
        slot.addProperty("sequence", i + 1);
        slot.addProperty("fulfillment_type_id", typeId);
        slot.addProperty("store_id", storeId);
        slot.addProperty("capacity", time.has("capacity") ? time.get("capacity").getAsInt() : 10);
        slot.addProperty("day_of_week_id", String.valueOf(date.getDayOfWeek().getValue()));
        slot.addProperty("date", date.toString());
        slot.addProperty("slot_start", start.toString() + ":00");
        slot.addProperty("slot_end", end.toString() + ":00");
        slot.addProperty("time_label", TIME_LABEL.format(start) + " - " + TIME_LABEL.format(end));
        slot.addProperty("additional_fee", str(time, "additional_fee").isEmpty() ? "0.00" : str(time, "additional_fee"));
        slot.addProperty("available", true);
        return slot;
    }

    /** The seed's slot time a slot id (store-type-yyyy-MM-dd-sequence) names, or null. */
    static JsonObject slotTime(State state, String slotId) {
        String[] parts = slotId == null ? new String[0] : slotId.split("-");
        JsonElement times = state.checkout.get("slot_times");
        if (parts.length != 6 || times == null || !times.isJsonArray()) {
            return null;
        }
        try {
            int index = Integer.parseInt(parts[5]) - 1;
            JsonObject time = index >= 0 && index < times.getAsJsonArray().size()
                    ? times.getAsJsonArray().get(index).getAsJsonObject() : null;
            return time != null && parts[1].equals(str(time, "fulfillment_type_id")) ? time : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The store slot a slot id names (as store_slots gives it), or null when the id names none. */
    static JsonObject slotById(State state, String slotId) {
        JsonObject time = slotTime(state, slotId);
        if (time == null) {
            return null;
        }
        String[] parts = slotId.split("-");
        try {
            return slot(parts[0], parts[1], Integer.parseInt(parts[5]) - 1, time,
                    LocalDate.parse(parts[2] + "-" + parts[3] + "-" + parts[4]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** model/deliveryareas/DeliveryAreaTypes: {"id", "identifier", "name"} (postal_code, radius, custom_area). */
    static Object deliveryAreaTypes(Request req) {
        return list(seed(req, "delivery_area_types"));
    }

    /** model/deliveryareas/DeliveryAreas of the store (store_id): {"id", "name", "postal_code", "type_id"}, by postal code. */
    static Object deliveryAreas(Request req) {
        String storeId = req.value("store_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject area : seed(req, "delivery_areas")) {
            if (storeId == null || storeId.equals(str(area, "store_id"))) {
                items.add(area);
            }
        }
        Comparator<JsonObject> byPostalCode = Comparator.comparing(o -> str(o, "postal_code"));
        items.sort("desc".equalsIgnoreCase(req.value("postal_code_sort")) ? byPostalCode.reversed() : byPostalCode);
        return list(items);
    }

    /**
     * model/paymentmethods/PaymentMethods: the signed-in user's saved cards ({"id",
     * "provider_identifier", "config": {type, last_four, expiry_month, expiry_year,
     * billing_address}}) usable at the store (store_id). A guest has none.
     */
    static Object paymentMethods(Request req) {
        State.Session session = req.optionalSession();
        String userId = session != null ? session.userId : null;
        String storeId = req.value("store_id");
        List<JsonObject> items = new ArrayList<>();
        if (userId != null) {
            for (JsonObject method : seed(req, "payment_methods")) {
                if (userId.equals(str(method, "user_id")) && forValue(method, "store_ids", storeId)) {
                    items.add(method);
                }
            }
        }
        return list(items, "user_id", "store_ids");
    }

    /**
     * model/rewards/Rewards of the signed-in user: total, user_level (the highest level whose points
     * the card's balance reaches), user_points_balance (the card's balance), items
     * (each with id, name, description, type_id, value, value_raw = its points, cover_image_url,
     * is_selectable, is_selected false, quantity 0), and types (include_types) and levels
     * (include_levels) when asked for. Items may name store_ids; store_id keeps the store's.
     * balances and reward_history are the user's store card's (AccountRoutes); asked for the
     * festival_fuel_rewards provider, the balances add the fuel reward per gallon.
     */
    static Object rewards(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject seed = req.state().checkout.has("rewards") ? req.state().checkout.getAsJsonObject("rewards") : new JsonObject();
        String storeId = req.value("store_id");

        JsonArray items = new JsonArray();
        if (seed.has("items")) {
            for (JsonElement e : seed.getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                if (!forValue(item, "store_ids", storeId)) {
                    continue;
                }
                item.remove("store_ids");
                item.addProperty("is_selected", false);
                item.addProperty("quantity", 0);
                items.add(item);
            }
        }

        // The user's points are their card's balance; their level is the highest one whose points
        // they have reached.
        int balance = AccountRoutes.pointsBalance(req.state(), user);
        int level = 1;
        if (seed.has("levels")) {
            for (JsonElement e : seed.getAsJsonArray("levels")) {
                JsonObject l = e.getAsJsonObject();
                if (balance >= Integer.parseInt(str(l, "points").replace(",", "")) && Integer.parseInt(str(l, "id")) > level) {
                    level = Integer.parseInt(str(l, "id"));
                }
            }
        }

        JsonObject o = new JsonObject();
        o.addProperty("total", items.size());
        o.addProperty("user_level", level);
        o.addProperty("user_points_balance", balance);
        o.add("items", items);
        o.add("types", req.flag("include_types") && seed.has("types") ? seed.get("types").deepCopy() : new JsonArray());
        o.add("levels", req.flag("include_levels") && seed.has("levels") ? seed.get("levels").deepCopy() : new JsonArray());
        JsonArray balances = AccountRoutes.rewardBalances(req.state(), user);
        // The fuel rewards history shows the fuel reward per gallon as the second balance.
        if ("festival_fuel_rewards".equals(req.value("service_provider")) && balances.size() > 0) {
            JsonObject fuel = new JsonObject();
            fuel.addProperty("name", "Fuel reward per gallon");
            fuel.addProperty("balance", str(balances.get(0).getAsJsonObject(), "fuel_discount"));
            fuel.addProperty("sequence", 2);
            balances.add(fuel);
        }
        o.add("balances", balances);
        o.add("reward_history", AccountRoutes.rewardHistory(req.state(), user, 10));
        return o;
    }

    /**
     * model/userproducts/UserProducts: the products the signed-in user usually buys (the seed's
     * user_products) that the store sells for the fulfillment type (for_fulfillment_type_id, read
     * from the product's fulfillment_type_ids), most recently ordered first: {"product_id",
     * "last_ordered_at", "last_ordered_quantity", "total_ordered_count"}. Shopping lists are not kept
     * here yet, so for_shopping_list_id does not take out what the list holds.
     */
    static Object upsell(Request req) throws ApiError {
        JsonObject user = req.user();
        String fulfillmentTypeId = req.value("for_fulfillment_type_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject userProduct : seed(req, "user_products")) {
            if (!str(user, "id").equals(str(userProduct, "user_id"))) {
                continue;
            }
            JsonObject product = State.byId(req.state().products, str(userProduct, "product_id"));
            if (product == null || !forValue(product, "fulfillment_type_ids", fulfillmentTypeId)) {
                continue;
            }
            userProduct.remove("user_id");
            items.add(userProduct);
        }
        items.sort(Comparator.comparing((JsonObject o) -> str(o, "last_ordered_at")).reversed());
        return State.page(items, items.size());
    }
}
