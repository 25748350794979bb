// Stand-in for the app's API server: shopping lists (the carts) and their items — the app's VelrivelServiceLists:
// shopping_lists (list, one, create, update, touch, delete) and shopping_list_items (list, add, change, remove); what
// the scanner loads beside the list (substitution_types, payments); the cart's user_event_tracking posts.
package apiserver;

import apiserver.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static apiserver.State.str;

/**
 * Lists belong to the signed-in user of the session, or, on a session with no user, to the session itself (a guest
 * cart). Each owner has one active list (is_active): the one touched last; a new owner's first list is active, and
 * adding an item without a list goes to the active list, which is made ("My list") when there is none. Lists come
 * active first, then the most recently changed. Prices are the seed products' (the sale price when there is one);
 * the totals are computed from the items, with no tax.
 */
final class ListRoutes {

    static final String DEFAULT_LIST_NAME = "My list";

    private ListRoutes() {
    }

    static void register(ApiServer.Router r) {
        r.api("GET", "shopping_lists", ListRoutes::lists);
        r.api("POST", "shopping_lists", ListRoutes::createList);
        r.api("GET", "shopping_lists/{id}", ListRoutes::list);
        r.api("PUT", "shopping_lists/{id}", ListRoutes::updateList);
        r.api("DELETE", "shopping_lists/{id}", ListRoutes::deleteList);
        r.api("POST", "shopping_lists/{id}/touch", ListRoutes::touchList);
        r.api("GET", "shopping_list_items", ListRoutes::items);
        r.api("POST", "shopping_list_items", ListRoutes::addItem);
        r.api("PUT", "shopping_list_items/{id}", ListRoutes::updateItem);
        r.api("DELETE", "shopping_list_items/{id}", ListRoutes::deleteItem);
        r.api("GET", "substitution_types", ListRoutes::substitutionTypes);
        r.api("GET", "payments", ListRoutes::payments);
        r.api("POST", "user_event_tracking/{event}", ListRoutes::trackEvent);
    }

    // -------------------------------------------------------------------------------------------
    // Owners and look-ups

    /** "user:ID" for a signed-in session, "session:TOKEN" for a guest; sign_in_required for an unknown token. */
    private static String owner(Request req) throws ApiError {
        State.Session session = req.session();
        return session.userId != null ? "user:" + session.userId : "session:" + session.token;
    }

    private static List<JsonObject> ownLists(Request req, String owner) {
        List<JsonObject> own = new ArrayList<>();
        for (JsonObject list : req.state().shoppingLists) {
            if (owner.equals(str(list, "owner"))) {
                own.add(list);
            }
        }
        own.sort(Comparator.comparing((JsonObject l) -> !State.bool(l, "is_active"))
                .thenComparing((JsonObject l) -> str(l, "updated_at"), Comparator.reverseOrder()));
        return own;
    }

    /** The owner's list with this id; not_found for another owner's or an unknown id. */
    private static JsonObject ownList(Request req, String owner, String id) throws ApiError {
        JsonObject list = State.byId(req.state().shoppingLists, id);
        if (list == null || !owner.equals(str(list, "owner"))) {
            throw new ApiError(404, "not_found", "No shopping list has the id " + id + ".");
        }
        return list;
    }

    private static JsonObject ownItem(Request req, String owner, String id) throws ApiError {
        JsonObject item = State.byId(req.state().shoppingListItems, id);
        JsonObject list = item == null ? null : State.byId(req.state().shoppingLists, str(item, "shopping_list_id"));
        if (list == null || !owner.equals(str(list, "owner"))) {
            throw new ApiError(404, "not_found", "No shopping list item has the id " + id + ".");
        }
        return item;
    }

    private static List<JsonObject> itemsOf(Request req, String listId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : req.state().shoppingListItems) {
            if (listId.equals(str(item, "shopping_list_id"))) {
                items.add(item);
            }
        }
        items.sort(Comparator.comparingInt(i -> i.has("sequence") ? i.get("sequence").getAsInt() : 0));
        return items;
    }

    private static JsonObject newList(Request req, String owner, String name, String storeId) {
        State state = req.state();
        boolean first = ownLists(req, owner).isEmpty();
        JsonObject list = new JsonObject();
        list.addProperty("id", state.nextId(state.shoppingLists, 3000));
        list.addProperty("owner", owner);
        list.addProperty("name", name);
        list.addProperty("note", "");
        list.addProperty("store_id", storeId != null ? storeId : state.defaultStoreId());
        String now = Instant.now().toString();
        list.addProperty("created_at", now);
        list.addProperty("updated_at", now);
        list.addProperty("is_active", first);
        state.shoppingLists.add(list);
        if (first) {
            rememberLastUsed(req, owner, str(list, "id"));
        }
        return list;
    }

    /** Makes the list the owner's active one, and the user's last used list. */
    private static void activate(Request req, String owner, JsonObject list) {
        for (JsonObject other : ownLists(req, owner)) {
            other.addProperty("is_active", other == list);
        }
        touch(list);
        rememberLastUsed(req, owner, str(list, "id"));
    }

    private static void rememberLastUsed(Request req, String owner, String listId) {
        if (owner.startsWith("user:")) {
            JsonObject user = req.state().userById(owner.substring("user:".length()));
            if (user != null) {
                user.addProperty("last_used_shopping_list_id", listId);
            }
        }
    }

    private static void touch(JsonObject list) {
        list.addProperty("updated_at", Instant.now().toString());
    }

    // -------------------------------------------------------------------------------------------
    // Views

    private static final java.time.format.DateTimeFormatter APP_TIME =
            java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(java.time.ZoneOffset.UTC);

    /** A stored ISO instant as the lists screen reads it (yyyy-MM-dd'T'HH:mm:ss.SSSZ, e.g. 2026-12-01T09:00:00.000+0000). */
    private static String appTime(String instant) {
        try {
            return APP_TIME.format(Instant.parse(instant));
        } catch (java.time.format.DateTimeParseException e) {
            return instant;
        }
    }

    private static BigDecimal number(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9.\\-]", "");
        try {
            return digits.isEmpty() ? BigDecimal.ZERO : new BigDecimal(digits);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String money(BigDecimal amount) {
        return "$" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The product's unit price: its sale price when it has one. */
    private static BigDecimal unitPrice(JsonObject product) {
        String sale = str(product, "sale_price");
        return number(sale.isEmpty() ? str(product, "price") : sale);
    }

    /** How many items a line counts for: a weighed line is one item, any other its quantity. */
    private static int itemCount(JsonObject item, JsonObject product) {
        if (product != null && State.bool(product, "is_weight_required")) {
            return 1;
        }
        return (int) Math.round(item.get("quantity").getAsDouble());
    }

    /**
     * model/shopping/listitems/ShoppingListItem (as ShoppingListItemsDeserializer reads it): the stored item with
     * its product (as the products answers give it), prices and line total.
     */
    static JsonObject itemView(Request req, JsonObject item, String storeId) {
        JsonObject o = new JsonObject();
        State.copy(item, o, "id", "shopping_list_id", "product_id", "quantity", "sequence", "note", "is_crossed",
                "substitution_type_id", "created_at");
        JsonObject product = State.byId(req.state().products, str(item, "product_id"));
        double quantity = item.get("quantity").getAsDouble();
        if (product != null) {
            BigDecimal unit = unitPrice(product);
            BigDecimal line = unit.multiply(BigDecimal.valueOf(quantity));
            o.addProperty("price", str(product, "price"));
            if (!str(product, "sale_price").isEmpty()) {
                o.addProperty("sale_price", str(product, "sale_price"));
                o.addProperty("sale_price_md", str(product, "sale_price_md"));
            }
            o.addProperty("base_price", number(str(product, "price")).doubleValue());
            o.addProperty("item_total", money(line));
            o.addProperty("item_total_display", money(line));
            o.addProperty("not_available", false);
            JsonObject user = null;
            try {
                user = req.user();
            } catch (ApiError guest) {
                // a guest cart: no favorites or clipped offers to mark
            }
            o.add("product", BrowseRoutes.productView(req, product, storeId, user));
        } else {
            o.addProperty("item_total", money(BigDecimal.ZERO));
            o.addProperty("not_available", true);
        }
        o.addProperty("quantity_indicator", quantity > 0 ? 1 : 0);
        return o;
    }

    /** model/shopping/ShoppingList: the list with its counts and totals (its items come from shopping_list_items). */
    static JsonObject listView(Request req, JsonObject list) {
        JsonObject o = new JsonObject();
        State.copy(list, o, "id", "name", "note", "is_active", "store_id");
        o.addProperty("created_at", appTime(str(list, "created_at")));
        o.addProperty("updated_at", appTime(str(list, "updated_at")));
        BigDecimal total = BigDecimal.ZERO;
        int items = 0;
        int crossed = 0;
        int lines = 0;
        int crossedLines = 0;
        for (JsonObject item : itemsOf(req, str(list, "id"))) {
            JsonObject product = State.byId(req.state().products, str(item, "product_id"));
            int count = itemCount(item, product);
            lines++;
            items += count;
            if (State.bool(item, "is_crossed")) {
                crossed += count;
                crossedLines++;
            }
            if (product != null) {
                total = total.add(unitPrice(product).multiply(BigDecimal.valueOf(item.get("quantity").getAsDouble())));
            }
        }
        o.addProperty("is_empty", lines == 0);
        o.addProperty("quantity_total", items);
        o.addProperty("item_quantity_total", items);
        o.addProperty("unique_item_count", lines);
        o.addProperty("total_item_quantity", items);
        o.addProperty("unique_crossed_item_count", crossedLines);
        o.addProperty("total_crossed_item_quantity", crossed);
        o.addProperty("unique_uncrossed_item_count", lines - crossedLines);
        o.addProperty("total_uncrossed_item_quantity", items - crossed);
        o.addProperty("unique_checkout_item_count", lines);
        o.addProperty("total_checkout_item_quantity", items);
        o.addProperty("item_total", money(total));
        o.addProperty("item_total_display", money(total));
        o.addProperty("order_total", money(total));
        o.addProperty("order_total_before_promotion", total.setScale(2, RoundingMode.HALF_UP).doubleValue());
        o.addProperty("amount_due", money(total));
        o.addProperty("amount_due_numeric", total.setScale(2, RoundingMode.HALF_UP).doubleValue());
        o.addProperty("taxes_not_included_md", "*Taxes not included");
        o.add("fees", new JsonArray());
        o.add("discounts", new JsonArray());
        o.add("promotion_proximity", new JsonArray());
        o.add("warnings", new JsonArray());
        return o;
    }

    // -------------------------------------------------------------------------------------------
    // shopping_lists

    /** The owner's lists (id filters to one), active first: {"total", "items"}. */
    static Object lists(Request req) throws ApiError {
        String owner = owner(req);
        String id = req.value("id");
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject list : ownLists(req, owner)) {
            if (id == null || id.equals(str(list, "id"))) {
                JsonObject view = listView(req, list);
                // Checkout asks with its order: the list's totals are then the order's (fees, discounts).
                OrderRoutes.orderTotalsInto(req, view, owner, req.value("order_id"));
                views.add(view);
            }
        }
        return State.page(views, views.size());
    }

    static Object list(Request req) throws ApiError {
        return listView(req, ownList(req, owner(req), req.var("id")));
    }

    /** Makes a list (name, store_id); the owner's first list is the active one. */
    static Object createList(Request req) throws ApiError {
        String owner = owner(req);
        req.require("name");
        return listView(req, newList(req, owner, req.value("name"), req.value("store_id")));
    }

    /** Changes the name and/or the note (an empty note clears it). */
    static Object updateList(Request req) throws ApiError {
        JsonObject list = ownList(req, owner(req), req.var("id"));
        if (req.value("name") != null) {
            list.addProperty("name", req.value("name"));
        }
        if (req.param("note") != null) {
            list.addProperty("note", req.param("note").trim());
        }
        touch(list);
        return listView(req, list);
    }

    /** Makes the list the active (and last used) one. */
    static Object touchList(Request req) throws ApiError {
        String owner = owner(req);
        JsonObject list = ownList(req, owner, req.var("id"));
        activate(req, owner, list);
        return listView(req, list);
    }

    /** Deletes a list and its items; the active list cannot be deleted. */
    static Object deleteList(Request req) throws ApiError {
        String owner = owner(req);
        JsonObject list = ownList(req, owner, req.var("id"));
        if (State.bool(list, "is_active")) {
            throw new ApiError(422, "active_list", "The active list cannot be deleted.");
        }
        req.state().shoppingListItems.removeIf(item -> str(list, "id").equals(str(item, "shopping_list_id")));
        req.state().shoppingLists.remove(list);
        return UserRoutes.success("The list was deleted.");
    }

    // -------------------------------------------------------------------------------------------
    // shopping_list_items

    /** The items of a list (shopping_list_id; the active list without one): {"total", "items"}. */
    static Object items(Request req) throws ApiError {
        String owner = owner(req);
        String listId = req.value("shopping_list_id");
        JsonObject list;
        if (listId != null) {
            list = ownList(req, owner, listId);
        } else {
            List<JsonObject> own = ownLists(req, owner);
            if (own.isEmpty()) {
                return State.page(new ArrayList<>(), 0);
            }
            list = own.get(0);
        }
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject item : itemsOf(req, str(list, "id"))) {
            views.add(itemView(req, item, req.value("store_id") != null ? req.value("store_id") : str(list, "store_id")));
        }
        return State.page(views, views.size());
    }

    /**
     * Adds a product (product_id, quantity, store_id, shopping_list_id). Without a list id the item goes to the
     * active list, made when there is none. A product already in the list gets the quantity added to its line.
     */
    static Object addItem(Request req) throws ApiError {
        String owner = owner(req);
        req.require("product_id");
        JsonObject product = State.byId(req.state().products, req.value("product_id"));
        if (product == null) {
            throw new ApiError(422, "invalid_parameters", "No product has the id " + req.value("product_id") + ".")
                    .field("product_id", "No product has the id " + req.value("product_id") + ".");
        }
        double quantity = quantity(req, product);
        JsonObject list;
        if (req.value("shopping_list_id") != null) {
            list = ownList(req, owner, req.value("shopping_list_id"));
        } else {
            List<JsonObject> own = ownLists(req, owner);
            list = own.isEmpty() ? newList(req, owner, DEFAULT_LIST_NAME, req.value("store_id")) : own.get(0);
        }
        String listId = str(list, "id");
        JsonObject item = null;
        for (JsonObject existing : itemsOf(req, listId)) {
            if (str(product, "id").equals(str(existing, "product_id"))) {
                item = existing;
            }
        }
        if (item != null) {
            item.addProperty("quantity", limit(product, item.get("quantity").getAsDouble() + quantity));
        } else {
            State state = req.state();
            item = new JsonObject();
            item.addProperty("id", state.nextId(state.shoppingListItems, 4000));
            item.addProperty("shopping_list_id", listId);
            item.addProperty("product_id", str(product, "id"));
            item.addProperty("quantity", quantity);
            item.addProperty("sequence", itemsOf(req, listId).size() + 1);
            item.addProperty("is_crossed", false);
            item.addProperty("created_at", Instant.now().toString());
            state.shoppingListItems.add(item);
        }
        touch(list);
        return itemView(req, item, req.value("store_id") != null ? req.value("store_id") : str(list, "store_id"));
    }

    /** Changes an item: quantity, note, is_crossed. A quantity of zero or less is refused (the app removes instead). */
    static Object updateItem(Request req) throws ApiError {
        String owner = owner(req);
        JsonObject item = ownItem(req, owner, req.var("id"));
        JsonObject product = State.byId(req.state().products, str(item, "product_id"));
        if (req.value("quantity") != null) {
            item.addProperty("quantity", quantity(req, product));
        }
        if (req.param("note") != null) {
            item.addProperty("note", req.param("note").trim());
        }
        if (req.value("is_crossed") != null) {
            item.addProperty("is_crossed", req.flag("is_crossed"));
        }
        JsonObject list = State.byId(req.state().shoppingLists, str(item, "shopping_list_id"));
        touch(list);
        return itemView(req, item, req.value("store_id") != null ? req.value("store_id") : str(list, "store_id"));
    }

    /** Removes an item; the answer is the removed item. */
    static Object deleteItem(Request req) throws ApiError {
        String owner = owner(req);
        JsonObject item = ownItem(req, owner, req.var("id"));
        JsonObject list = State.byId(req.state().shoppingLists, str(item, "shopping_list_id"));
        JsonObject view = itemView(req, item, req.value("store_id") != null ? req.value("store_id") : str(list, "store_id"));
        req.state().shoppingListItems.remove(item);
        touch(list);
        return view;
    }

    /** The quantity parameter (default: the product's initial quantity), within the product's maximum; above zero. */
    private static double quantity(Request req, JsonObject product) throws ApiError {
        double quantity;
        if (req.value("quantity") == null) {
            quantity = product != null && product.has("quantity_initial") ? product.get("quantity_initial").getAsDouble() : 1;
        } else {
            try {
                quantity = Double.parseDouble(req.value("quantity"));
            } catch (NumberFormatException e) {
                throw new ApiError(422, "invalid_parameters", "The quantity is not a number.")
                        .field("quantity", "Quantity is not a number.");
            }
        }
        if (quantity <= 0) {
            throw new ApiError(422, "invalid_parameters", "The quantity must be more than zero.")
                    .field("quantity", "Quantity must be more than zero.");
        }
        return limit(product, quantity);
    }

    private static double limit(JsonObject product, double quantity) {
        if (product != null && product.has("quantity_maximum")) {
            double maximum = product.get("quantity_maximum").getAsDouble();
            if (maximum > 0 && quantity > maximum) {
                return maximum;
            }
        }
        return quantity;
    }

    // -------------------------------------------------------------------------------------------
    // What the scanner loads beside the list, and the cart's events

    /** model/substitutiontypes/SubstitutionTypes: the seed's substitution types, by sequence (sequence_sort=desc reverses). */
    static Object substitutionTypes(Request req) {
        List<JsonObject> types = new ArrayList<>();
        com.google.gson.JsonElement seed = req.state().lists.get("substitution_types");
        if (seed != null && seed.isJsonArray()) {
            for (com.google.gson.JsonElement type : seed.getAsJsonArray()) {
                types.add(type.getAsJsonObject().deepCopy());
            }
        }
        Comparator<JsonObject> bySequence = Comparator.comparingInt(t -> t.has("sequence") ? t.get("sequence").getAsInt() : 0);
        types.sort("desc".equalsIgnoreCase(req.value("sequence_sort")) ? bySequence.reversed() : bySequence);
        JsonObject page = State.page(types, types.size());
        page.addProperty("limit", types.size());
        return page;
    }

    /**
     * model/payments/Payments: the payment providers the store takes for the fulfillment type (fulfillment_type_id, an
     * id or an identifier such as "pickup"), each under its identifier with its configuration, from the seed's
     * checkout payment_types.
     */
    static Object payments(Request req) throws ApiError {
        req.session();
        String storeId = req.value("store_id");
        String fulfillmentTypeId = req.value("fulfillment_type_id");
        for (JsonObject type : req.state().fulfillmentTypes) {
            if (fulfillmentTypeId != null && fulfillmentTypeId.equals(str(type, "identifier"))) {
                fulfillmentTypeId = str(type, "id");
            }
        }
        JsonObject answer = new JsonObject();
        com.google.gson.JsonElement seed = req.state().checkout.get("payment_types");
        if (seed != null && seed.isJsonArray()) {
            for (com.google.gson.JsonElement e : seed.getAsJsonArray()) {
                JsonObject type = e.getAsJsonObject();
                if (names(type, "store_ids", storeId) && names(type, "fulfillment_type_ids", fulfillmentTypeId)) {
                    answer.add(str(type, "identifier"), type.has("config") ? type.get("config").deepCopy() : new JsonObject());
                }
            }
        }
        return answer;
    }

    /** True when the item names no values under key, or names this one (or none is asked for). */
    private static boolean names(JsonObject item, String key, String value) {
        if (value == null || value.isEmpty() || !item.has(key) || !item.get(key).isJsonArray()) {
            return true;
        }
        for (com.google.gson.JsonElement id : item.getAsJsonArray(key)) {
            if (value.equals(id.getAsString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * user_event_tracking/{add_to_cart, remove_from_cart, modified_cart, clicked_recommendation, search}: the event is
     * checked against the data (its store, its products, a search's query) and kept, with the session's user, in the
     * order it came. Answers {"success": true}.
     */
    static Object trackEvent(Request req) throws ApiError {
        State.Session session = req.session();
        String event = req.var("event");
        if (!TRACKED_EVENTS.contains(event)) {
            throw new ApiError(404, "not_found", "No event tracking for " + event + ".");
        }
        JsonObject kept = new JsonObject();
        kept.addProperty("event", event);
        if (session.userId != null) {
            kept.addProperty("user_id", session.userId);
        }
        String storeId = req.value("store_id");
        if (storeId != null && !storeId.isEmpty()) {
            if (req.state().storeById(storeId) == null) {
                throw new ApiError(422, "invalid_parameters", "No store has the id " + storeId + ".")
                        .field("store_id", "No store has the id " + storeId + ".");
            }
            kept.addProperty("store_id", storeId);
        }
        List<String> productIds = new ArrayList<>();
        for (String name : new String[]{"product_id", "product_ids"}) {
            String value = req.value(name);
            if (value != null) {
                for (String id : value.split(",")) {
                    if (!id.trim().isEmpty()) {
                        productIds.add(id.trim());
                    }
                }
            }
        }
        JsonArray products = new JsonArray();
        for (String id : productIds) {
            if (State.byId(req.state().products, id) == null) {
                throw new ApiError(422, "invalid_parameters", "No product has the id " + id + ".")
                        .field("product_id", "No product has the id " + id + ".");
            }
            products.add(id);
        }
        kept.add("product_ids", products);
        if ("search".equals(event)) {
            req.require("q");
            kept.addProperty("q", req.value("q"));
        } else if (("add_to_cart".equals(event) || "remove_from_cart".equals(event) || "clicked_recommendation".equals(event))
                && productIds.isEmpty()) {
            req.require("product_id");
        }
        for (String name : new String[]{"quantity", "quantities", "item_total", "fulfillment_type"}) {
            if (req.value(name) != null) {
                kept.addProperty(name, req.value(name));
            }
        }
        kept.addProperty("created_at", Instant.now().toString());
        req.state().trackedEvents.add(kept);
        return UserRoutes.success("The event was recorded.");
    }

    private static final java.util.Set<String> TRACKED_EVENTS = java.util.Set.of(
            "add_to_cart", "remove_from_cart", "modified_cart", "clicked_recommendation", "search");
}
