// Stand-in for the app's API server: what a placed order's screens call besides the order itself — its chat with the
// personal shopper (the app's VelrivelServiceChats), its check-in form (orders/{id}/check_in) and the products the
// user ordered before (products/recent, the reorder screen).
package apiserver;

import apiserver.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static apiserver.State.str;

final class OrderHistoryRoutes {

    /** Parameters that are not fields of a check-in. */
    private static final Set<String> CHECK_IN_KEYS = Set.of("app_key", "token", "model", "manufacturer", "order_id");

    private OrderHistoryRoutes() {
    }

    static void register(ApiServer.Router r) {
        r.api("GET", "chats", OrderHistoryRoutes::chats);
        r.api("GET", "chats/{id}/messages", OrderHistoryRoutes::messages);
        r.api("POST", "chats/{id}/messages/create", OrderHistoryRoutes::createMessage);
        r.api("GET", "orders/{id}/check_in", OrderHistoryRoutes::checkIn);
        r.api2("POST", "orders/{id}/check_in/create", OrderHistoryRoutes::createCheckIn);
        r.api2("POST", "orders/{id}/check_in/update", OrderHistoryRoutes::updateCheckIn);
        r.api("GET", "products/recent", OrderHistoryRoutes::recentProducts);
    }

    // -------------------------------------------------------------------------------------------
    // Chats with the shopper: one per order, its id the order's; the seed's "chats" hold the shopper's first words.

    /** The owner's chat of the order, or null while nobody has written in it. */
    private static JsonObject chatOf(Request req, String orderId) throws ApiError {
        String owner = OrderRoutes.owner(req);
        for (JsonObject chat : req.state().chats) {
            if (orderId.equals(str(chat, "order_id")) && owner.equals(str(chat, "owner"))) {
                return chat;
            }
        }
        return null;
    }

    private static JsonArray messagesOf(JsonObject chat) {
        if (!chat.has("messages") || !chat.get("messages").isJsonArray()) {
            chat.add("messages", new JsonArray());
        }
        return chat.getAsJsonArray("messages");
    }

    /** Messages the user has not read: the shopper's, not yet loaded by the user. */
    private static int unread(JsonObject chat, String userId) {
        int count = 0;
        for (JsonElement e : messagesOf(chat)) {
            JsonObject message = e.getAsJsonObject();
            if (!str(message, "created_by").equals(userId) && !State.bool(message, "read")) {
                count++;
            }
        }
        return count;
    }

    /** model/chat/ChatDetail: id, subject, last_updated_at, unread_messages_count. */
    private static JsonObject chatView(JsonObject chat, String userId) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(chat, "id"));
        o.addProperty("order_id", str(chat, "order_id"));
        o.addProperty("subject", str(chat, "subject"));
        o.addProperty("last_updated_at", str(chat, "last_updated_at"));
        o.addProperty("unread_messages_count", unread(chat, userId));
        return o;
    }

    private static String userIdOf(Request req) throws ApiError {
        State.Session session = req.session();
        return session.userId != null ? session.userId : "session:" + session.token;
    }

    /**
     * model/chat/ChatDetails {"total", "items"}: the chat of the order (order_id, which must be the user's), or all
     * the user's chats, latest first; unread_chats_only=true keeps those with unread messages.
     */
    static Object chats(Request req) throws ApiError {
        String userId = userIdOf(req);
        String owner = OrderRoutes.owner(req);
        String orderId = req.value("order_id");
        if (orderId != null) {
            OrderRoutes.ownOrder(req, orderId);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject chat : req.state().chats) {
            if (!owner.equals(str(chat, "owner")) || (orderId != null && !orderId.equals(str(chat, "order_id")))) {
                continue;
            }
            if (req.flag("unread_chats_only") && unread(chat, userId) == 0) {
                continue;
            }
            items.add(chatView(chat, userId));
        }
        items.sort(Comparator.comparing((JsonObject o) -> str(o, "last_updated_at")).reversed());
        return State.page(items, items.size());
    }

    /**
     * model/chat/ChatMessages {"total", "items"}: the messages of the order's chat (the path's id), oldest first;
     * none while nobody has written. Loading them reads the shopper's messages.
     */
    static Object messages(Request req) throws ApiError {
        String userId = userIdOf(req);
        OrderRoutes.ownOrder(req, req.var("id"));
        JsonObject chat = chatOf(req, req.var("id"));
        List<JsonObject> items = new ArrayList<>();
        if (chat != null) {
            for (JsonElement e : messagesOf(chat)) {
                JsonObject message = e.getAsJsonObject();
                JsonObject view = message.deepCopy();
                view.remove("read");
                items.add(view);
                if (!str(message, "created_by").equals(userId)) {
                    message.addProperty("read", true);
                }
            }
        }
        return State.page(items, items.size());
    }

    /**
     * model/chat/ChatMessage: the user's message (message_md, media_urls comma separated) in the order's chat, which
     * starts with it when the shopper has not written yet. A closed order's chat takes no more messages.
     */
    static Object createMessage(Request req) throws ApiError {
        String userId = userIdOf(req);
        String orderId = req.var("id");
        JsonObject order = OrderRoutes.ownOrder(req, orderId);
        String text = req.value("message_md") != null ? req.value("message_md").trim() : "";
        String media = req.value("media_urls") != null ? req.value("media_urls").trim() : "";
        if (text.isEmpty() && media.isEmpty()) {
            throw new ApiError(422, "invalid_parameters", "Write a message first.").field("message_md", "Write a message first.");
        }
        JsonObject status = OrderRoutes.status(req.state(), str(order, "status_id"));
        if (State.bool(status, "is_closed")) {
            throw new ApiError(422, "chat_closed", "The chat of this order is closed.");
        }
        String now = Instant.now().toString();
        JsonObject chat = chatOf(req, orderId);
        if (chat == null) {
            chat = new JsonObject();
            chat.addProperty("id", orderId);
            chat.addProperty("order_id", orderId);
            chat.addProperty("owner", OrderRoutes.owner(req));
            chat.addProperty("subject", "Order #" + orderId);
            chat.addProperty("created_at", now);
            req.state().chats.add(chat);
        }
        JsonArray messages = messagesOf(chat);
        JsonObject message = new JsonObject();
        message.addProperty("id", orderId + "-" + (messages.size() + 1));
        message.addProperty("chat_id", str(chat, "id"));
        message.addProperty("created_by", userId);
        JsonObject body = new JsonObject();
        body.addProperty("message_md", text);
        JsonArray urls = new JsonArray();
        for (String url : media.split(",")) {
            if (!url.trim().isEmpty()) {
                urls.add(url.trim());
            }
        }
        body.add("media_urls", urls);
        message.add("body", body);
        message.addProperty("last_updated_at", now);
        messages.add(message);
        chat.addProperty("last_updated_at", now);
        return message.deepCopy();
    }

    // -------------------------------------------------------------------------------------------
    // The check-in form of an order (OrderCheckinActivity): the fields of the store's check_in configuration.

    /** The order's check-in: order_id, created_at, last_updated_at and its fields; {} when there is none. */
    static Object checkIn(Request req) throws ApiError {
        OrderRoutes.ownOrder(req, req.var("id"));
        JsonObject checkIn = req.state().orderCheckIns.get(req.var("id"));
        return checkIn == null ? new JsonObject() : checkIn.deepCopy();
    }

    /** Checks the order in with every other parameter as a field; a second check-in changes the first. */
    static Object createCheckIn(Request req) throws ApiError {
        OrderRoutes.ownOrder(req, req.var("id"));
        JsonObject checkIn = req.state().orderCheckIns.get(req.var("id"));
        if (checkIn == null) {
            checkIn = new JsonObject();
            checkIn.addProperty("order_id", req.var("id"));
            checkIn.addProperty("created_at", Instant.now().toString());
            req.state().orderCheckIns.put(req.var("id"), checkIn);
        }
        fill(checkIn, req);
        return checkIn.deepCopy();
    }

    /** Changes the fields of the order's check-in; not_found when it has none. */
    static Object updateCheckIn(Request req) throws ApiError {
        OrderRoutes.ownOrder(req, req.var("id"));
        JsonObject checkIn = req.state().orderCheckIns.get(req.var("id"));
        if (checkIn == null) {
            throw new ApiError(404, "not_found", "This order is not checked in yet.");
        }
        fill(checkIn, req);
        return checkIn.deepCopy();
    }

    private static void fill(JsonObject checkIn, Request req) {
        for (Map.Entry<String, String> e : req.params().entrySet()) {
            if (!CHECK_IN_KEYS.contains(e.getKey())) {
                checkIn.addProperty(e.getKey(), e.getValue());
            }
        }
        checkIn.addProperty("last_updated_at", Instant.now().toString());
    }

    // -------------------------------------------------------------------------------------------
    // Recent products

    /**
     * The products of the user's placed orders (not open ones) at the store (store_id, else the session's), latest
     * order first, each once: {"total", "items": [{"product": model/products/Product, "last_ordered_at",
     * "last_ordered_quantity"}]}; offset and limit page.
     */
    static Object recentProducts(Request req) throws ApiError {
        State state = req.state();
        String owner = OrderRoutes.owner(req);
        String storeId = req.value("store_id") != null ? req.value("store_id") : req.session().storeId;
        JsonObject user = req.session().userId != null ? req.user() : null;
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : state.orders) {
            String status = str(OrderRoutes.status(state, str(order, "status_id")), "identifier");
            if (owner.equals(str(order, "owner")) && !"open".equals(status)
                    && (storeId == null || storeId.equals(str(order, "store_id")))) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparing((JsonObject o) -> str(o, "placed_at").isEmpty() ? str(o, "created_at") : str(o, "placed_at")).reversed());
        Map<String, JsonObject> byProduct = new LinkedHashMap<>();
        for (JsonObject order : orders) {
            String when = str(order, "placed_at").isEmpty() ? str(order, "created_at") : str(order, "placed_at");
            for (JsonObject item : OrderRoutes.itemsOf(state, str(order, "id"))) {
                String productId = str(item, "product_id");
                JsonObject product = State.byId(state.products, productId);
                if (product == null || byProduct.containsKey(productId)) {
                    continue;
                }
                JsonObject entry = new JsonObject();
                entry.add("product", BrowseRoutes.productView(req, product, str(order, "store_id"), user));
                entry.addProperty("last_ordered_at", when);
                entry.add("last_ordered_quantity", item.get("quantity"));
                byProduct.put(productId, entry);
            }
        }
        List<JsonObject> all = new ArrayList<>(byProduct.values());
        int offset = parse(req.value("offset"), 0);
        int limit = parse(req.value("limit"), 20);
        List<JsonObject> page = new ArrayList<>();
        for (int i = offset; i < all.size() && page.size() < limit; i++) {
            page.add(all.get(i));
        }
        return State.page(page, all.size());
    }

    private static int parse(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
