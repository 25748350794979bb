// Stand-in for the app's API server: its in-memory state, seeded from stubs/server/data.json, and the JSON views
// (session, store, user) in the shapes the app's models read.
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Everything the server knows. Seed collections are kept as the JSON objects of data.json (users
 * keep their password there; views leave it out). Sessions and password reset codes live only
 * here.
 */
public final class State {

    /** A session: its token, and the user signed in on it (null for a guest session). */
    public static final class Session {
        public final String token;
        public String userId;
        public String storeId;
        public final Instant createdAt = Instant.now();

        Session(String token, String storeId) {
            this.token = token;
            this.storeId = storeId;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();

    final JsonObject brand;
    final Set<String> apiKeys = new HashSet<>();
    final Map<String, JsonObject> configurations = new LinkedHashMap<>();
    final List<JsonObject> subApps;
    final List<JsonObject> serviceProviderConfigurations;
    final List<JsonObject> fulfillmentTypes;
    final List<JsonObject> stores;
    final List<JsonObject> users;
    final List<JsonObject> regions;
    final List<JsonObject> countries;
    final List<JsonObject> departments;
    final List<JsonObject> products;
    final JsonArray createAccountIncentives;
    /** The seed's "checkout" section: bagging types, drop-off locations, payment types, slot times, … (CheckoutRoutes). */
    final JsonObject checkout;
    /** The seed's "browse" section: tags, circulars and their pages, offers, recipes, banner ads (BrowseRoutes). */
    final JsonObject browse;

    final Map<String, Session> sessions = new LinkedHashMap<>();
    /** Password reset codes by code, each naming the user id it resets. */
    final Map<String, String> resetCodes = new LinkedHashMap<>();
    /** The seed's "web" section: WordPress slides, soliloquy, site banners and the site's pages (WebRoutes). */
    final JsonObject web;
    /** The ids of the push notifications opened, in order, as their tracking links were pinged (WebRoutes). */
    public final List<String> notificationOpens = new ArrayList<>();
    /** Phone validation codes by address id, as the texting service sends them (AccountRoutes). */
    public final Map<String, String> phoneCodes = new LinkedHashMap<>();
    /** The seed's "account" section: rewards history entries, in-store orders (AccountRoutes). */
    final JsonObject account;
    /** Order events (on my way, I'm here, check-in), by order id, oldest first (AccountRoutes). */
    final Map<String, List<JsonObject>> orderEvents = new LinkedHashMap<>();
    /** Shopping lists and their items, each list naming its owner ("user:ID" or "session:TOKEN") (ListRoutes). */
    final List<JsonObject> shoppingLists;
    final List<JsonObject> shoppingListItems;
    /** The seed's "lists" section: substitution types (ListRoutes). */
    final JsonObject lists;
    /** The user_event_tracking events received, oldest first (ListRoutes). */
    final List<JsonObject> trackedEvents = new ArrayList<>();
    /** Orders (each naming its owner as lists do), their items, and the order statuses (OrderRoutes). */
    final List<JsonObject> orders;
    final List<JsonObject> orderItems;
    final List<JsonObject> orderStatuses;
    /** Chats with the shopper, one per order (seed "chats"), and the orders' check-in forms by order id (OrderHistoryRoutes). */
    final List<JsonObject> chats;
    final Map<String, JsonObject> orderCheckIns = new LinkedHashMap<>();

    private State(JsonObject seed) {
        brand = seed.getAsJsonObject("brand");
        account = seed.has("account") ? seed.getAsJsonObject("account") : new JsonObject();
        for (JsonElement key : brand.getAsJsonArray("api_app_keys")) {
            apiKeys.add(key.getAsString());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("configurations").entrySet()) {
            configurations.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        subApps = objects(seed, "sub_apps");
        for (JsonObject subApp : subApps) {
            apiKeys.add(subApp.get("app_key").getAsString());
        }
        serviceProviderConfigurations = objects(seed, "service_provider_configurations");
        fulfillmentTypes = objects(seed, "fulfillment_types");
        stores = objects(seed, "stores");
        users = objects(seed, "users");
        regions = objects(seed, "regions");
        countries = objects(seed, "countries");
        departments = objects(seed, "departments");
        products = objects(seed, "products");
        createAccountIncentives = seed.has("create_account_incentives")
                ? seed.getAsJsonArray("create_account_incentives") : new JsonArray();
        checkout = seed.has("checkout") ? seed.getAsJsonObject("checkout") : new JsonObject();
        browse = seed.has("browse") ? seed.getAsJsonObject("browse") : new JsonObject();
        web = seed.has("web") ? seed.getAsJsonObject("web") : new JsonObject();
        shoppingLists = objects(seed, "shopping_lists");
        shoppingListItems = objects(seed, "shopping_list_items");
        lists = seed.has("lists") ? seed.getAsJsonObject("lists") : new JsonObject();
        orders = objects(seed, "orders");
        orderItems = objects(seed, "order_items");
        orderStatuses = objects(seed, "order_statuses");
        chats = objects(seed, "chats");
    }

    /** Reads the seed file (leniently: it starts with a comment). */
    public static State load(Path seedFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            return new State(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    private static List<JsonObject> objects(JsonObject seed, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (seed.has(key)) {
            for (JsonElement e : seed.getAsJsonArray(key)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    // -------------------------------------------------------------------------------------------
    // Look-ups

    public boolean isApiKey(String key) {
        return apiKeys.contains(key);
    }

    /**
     * The store configuration of the brand an API app key belongs to: the sub-app with that
     * app_key names its asset_key; otherwise the first configuration of the seed.
     */
    public JsonObject configurationForAppKey(String appKey) {
        for (JsonObject subApp : subApps) {
            if (appKey != null && appKey.equals(str(subApp, "app_key"))) {
                JsonObject configuration = configurations.get(str(subApp, "asset_key"));
                if (configuration != null) {
                    return configuration;
                }
            }
        }
        return configurations.isEmpty() ? null : configurations.values().iterator().next();
    }

    public JsonObject storeById(String id) {
        return byId(stores, id);
    }

    public JsonObject userById(String id) {
        return byId(users, id);
    }

    public JsonObject userByEmail(String email) {
        for (JsonObject user : users) {
            if (str(user, "email").equalsIgnoreCase(email.trim())) {
                return user;
            }
        }
        return null;
    }

    /** The password reset code last issued for the user with this e-mail, or null (for tests). */
    public String resetCodeFor(String email) {
        JsonObject user = userByEmail(email);
        String found = null;
        for (Map.Entry<String, String> e : resetCodes.entrySet()) {
            if (user != null && e.getValue().equals(str(user, "id"))) {
                found = e.getKey();
            }
        }
        return found;
    }

    public Session newSession(String storeId) {
        Session session = new Session(randomToken(), storeId != null ? storeId : defaultStoreId());
        sessions.put(session.token, session);
        return session;
    }

    public String defaultStoreId() {
        return str(brand, "default_store_id");
    }

    String nextId(List<JsonObject> list, int floor) {
        int max = floor;
        for (JsonObject o : list) {
            try {
                max = Math.max(max, Integer.parseInt(str(o, "id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not take part
            }
        }
        return String.valueOf(max + 1);
    }

    static String randomToken() {
        byte[] bytes = new byte[20];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    static String randomCode() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    static JsonObject byId(List<JsonObject> list, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject o : list) {
            if (id.equals(str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    /** A member as a string, "" when absent or null. */
    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static boolean bool(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && e.isJsonPrimitive() && e.getAsBoolean();
    }

    /** "first_name" becomes "First name", for error messages. */
    static String label(String field) {
        String s = field.replace('_', ' ');
        if (s.equals("email")) {
            return "E-mail";
        }
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }

    // -------------------------------------------------------------------------------------------
    // Views: the JSON the app reads for each model

    /** model/session/Session: token, is_user_logged_in, store_id. */
    public JsonObject sessionView(Session session) {
        JsonObject o = new JsonObject();
        o.addProperty("token", session.token);
        o.addProperty("is_user_logged_in", session.userId != null);
        o.addProperty("store_id", session.storeId);
        return o;
    }

    /**
     * model/store/Store: the seed store with its fulfillment types expanded into
     * fulfillment_types (model/fulfillmenttypes/FulfillmentType) and an empty delivery_areas.
     */
    public JsonObject storeView(JsonObject store) {
        JsonObject o = store.deepCopy();
        o.remove("fulfillment_type_ids");
        JsonArray types = new JsonArray();
        if (store.has("fulfillment_type_ids")) {
            for (JsonElement id : store.getAsJsonArray("fulfillment_type_ids")) {
                JsonObject type = byId(fulfillmentTypes, id.getAsString());
                if (type != null) {
                    types.add(type.deepCopy());
                }
            }
        }
        o.add("fulfillment_types", types);
        if (!o.has("delivery_areas")) {
            o.add("delivery_areas", new JsonArray());
        }
        return o;
    }

    /** A user as the API shows it (the sign-up answer): the stored user less its password. */
    public JsonObject userView(JsonObject user) {
        JsonObject o = user.deepCopy();
        o.remove("password");
        o.addProperty("display_name", displayName(user));
        return o;
    }

    /** model/user/me/Me for the user signed in on the session. Counts are computed from the state. */
    public JsonObject meView(JsonObject user, Session session) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(user, "id"));
        o.addProperty("email", str(user, "email"));
        o.addProperty("first_name", str(user, "first_name"));
        o.addProperty("last_name", str(user, "last_name"));
        o.addProperty("display_name", displayName(user));
        o.addProperty("store_id", session.storeId);
        String selected = str(user, "selected_store_id");
        o.addProperty("selected_store_id", selected.isEmpty() ? session.storeId : selected);
        copy(user, o, "store_card_number", "last_used_shopping_list_id", "primary_address_id", "status_id",
                "preferred_fulfillment_type_id", "date_of_birth", "referral_code", "by_referral_code", "last_order_date");
        o.addProperty("token", session.token);
        JsonObject preference = new JsonObject();
        if (user.has("preferred_fulfillment_type_id")) {
            preference.addProperty("fulfillmentTypeId", str(user, "preferred_fulfillment_type_id"));
        }
        o.add("preference", preference);
        o.addProperty("allow_save_payment_under_my_account", bool(user, "allow_save_payment_under_my_account"));
        JsonObject custom = new JsonObject();
        if (user.has("military_id")) {
            custom.addProperty("military_id", str(user, "military_id"));
        }
        o.add("custom_attributes", custom);
        // No orders, favorites or saved payments exist yet in this server's state.
        o.addProperty("order_count", 0);
        o.addProperty("placed_order_count", 0);
        o.addProperty("closed_order_count", 0);
        o.addProperty("cancelled_order_count", 0);
        o.addProperty("favorite_count", 0);
        o.addProperty("payment_method_count", 0);
        o.add("granted_role_ids", new JsonArray());
        o.add("authorizations", new JsonArray());
        return o;
    }

    static String displayName(JsonObject user) {
        String name = (str(user, "first_name") + " " + str(user, "last_name")).trim();
        return name.isEmpty() ? str(user, "email") : name;
    }

    static void copy(JsonObject from, JsonObject to, String... keys) {
        for (String key : keys) {
            if (from.has(key) && !from.get(key).isJsonNull()) {
                to.add(key, from.get(key).deepCopy());
            }
        }
    }

    /** A list answer: {"total": N, "items": [...]}. */
    static JsonObject page(List<JsonObject> items, int total) {
        JsonObject o = new JsonObject();
        o.addProperty("total", total);
        JsonArray array = new JsonArray();
        for (JsonObject item : items) {
            array.add(item);
        }
        o.add("items", array);
        return o;
    }
}
