// Stand-in for the app's API server: orders and their items, statuses, shipments, promo codes and the checkout
// (payment) calls — the app's VelrivelServiceOrders and VelrivelServiceUsers.add/deletePromoCode. The card
// processors behind the checkout calls are plain stand-ins: a card token or a saved card is accepted as given.
package apiserver;

import apiserver.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import static apiserver.State.str;

/**
 * Orders belong to the signed-in user of the session, or to the session itself for a guest (as lists do). An order
 * is made from a shopping list: its items are the list's, copied again on each change while the order is open. The
 * totals are computed from the items (the products' prices, the sale price when there is one), the fees (the
 * store's base fee of the fulfillment type, the slot's additional fee, the seed's order fees, the tip), the
 * discounts (the promo codes applied to the order) and the tax rate of the store; amount_due is what the
 * authorized payments leave. Statuses are the seed's order_statuses; an order is placed by putting status_id
 * user_placed.
 */
final class OrderRoutes {

    private OrderRoutes() {
    }

    static void register(ApiServer.Router r) {
        r.api("GET", "orders", OrderRoutes::orders);
        r.api("POST", "orders", OrderRoutes::createOrder);
        r.api("GET", "orders/{id}", OrderRoutes::order);
        r.api("PUT", "orders/{id}", OrderRoutes::putOrder);
        r.api("POST", "orders/{id}/update", OrderRoutes::updateOrder);
        r.api("GET", "order_statuses", OrderRoutes::statuses);
        r.api2("GET", "order_statuses", OrderRoutes::statuses);
        r.api("GET", "order_items", OrderRoutes::items);
        r.api("GET", "order_items/merge", OrderRoutes::mergedItems);
        r.api("POST", "order_items/create", OrderRoutes::createItem);
        r.api("POST", "order_items/{id}/update", OrderRoutes::updateItem);
        r.api("POST", "order_items/{id}/delete", OrderRoutes::deleteItem);
        r.api("GET", "order_shipments/rates", OrderRoutes::shipmentRates);
        r.api("POST", "order_shipments", OrderRoutes::updateShipment);
        r.api("POST", "user_promo_codes/create", OrderRoutes::addPromoCode);
        r.api("POST", "user_promo_codes/delete", OrderRoutes::deletePromoCode);
        // The app sends the payment calls it builds with ApiBuilder.getInstance2 to the API_2 base, the others to API.
        r.api2("POST", "orders/{id}/checkout/saved_payment", OrderRoutes::savedPayment);
        r.api2("POST", "orders/{id}/checkout/{type}/initiate", OrderRoutes::initiate);
        r.api2("POST", "orders/{id}/checkout/{type}/get_session", OrderRoutes::session);
        r.api2("POST", "orders/{id}/checkout/{type}/balance_check", OrderRoutes::balanceCheck);
        r.api2("POST", "orders/{id}/checkout/{type}", OrderRoutes::checkout);
        r.api("POST", "orders/{id}/checkout/{type}", OrderRoutes::checkout);
        r.api("DELETE", "orders/{id}/checkout", OrderRoutes::deletePayments);
        r.api2("POST", "store/orders/{id}/payments/{payment_id}/cancel", OrderRoutes::cancelPayment);
        r.api("GET", "user_subscriptions", OrderRoutes::userSubscriptions);
        r.api("GET", "user_subscription_statuses", OrderRoutes::userSubscriptionStatuses);
        r.api("POST", "user_subscriptions/create", OrderRoutes::createUserSubscriptions);
    }

    // -------------------------------------------------------------------------------------------
    // Owners, look-ups, money

    /** "user:ID" for a signed-in session, "session:TOKEN" for a guest; sign_in_required for an unknown token. */
    static String owner(Request req) throws ApiError {
        State.Session session = req.session();
        return session.userId != null ? "user:" + session.userId : "session:" + session.token;
    }

    /** The owner's order with this id; not_found for another owner's or an unknown id. */
    static JsonObject ownOrder(Request req, String id) throws ApiError {
        JsonObject order = State.byId(req.state().orders, id);
        if (order == null || !owner(req).equals(str(order, "owner"))) {
            throw new ApiError(404, "not_found", "No order has the id " + id + ".");
        }
        return order;
    }

    static JsonObject status(State state, String idOrIdentifier) {
        for (JsonObject status : state.orderStatuses) {
            if (str(status, "id").equals(idOrIdentifier) || str(status, "identifier").equals(idOrIdentifier)) {
                return status;
            }
        }
        return null;
    }

    private static String statusIdentifier(State state, JsonObject order) {
        return str(status(state, str(order, "status_id")), "identifier");
    }

    private static boolean isOpen(State state, JsonObject order) {
        return "open".equals(statusIdentifier(state, order));
    }

    /**
     * Whether the customer may still change the order's items: an open order, or a placed one when its store lets
     * customers change orders of its fulfillment type (allow_order_change_by_customer_IDENTIFIER).
     */
    private static boolean isChangeable(State state, JsonObject order) {
        if (isOpen(state, order)) {
            return true;
        }
        JsonObject type = State.byId(state.fulfillmentTypes, str(order, "fulfillment_type_id"));
        JsonObject store = state.storeById(str(order, "store_id"));
        return "user_placed".equals(statusIdentifier(state, order)) && store != null
                && State.bool(store, "allow_order_change_by_customer_" + str(type, "identifier"));
    }

    static List<JsonObject> itemsOf(State state, String orderId) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : state.orderItems) {
            if (orderId.equals(str(item, "order_id"))) {
                items.add(item);
            }
        }
        items.sort(Comparator.comparingInt(i -> i.has("sequence") ? i.get("sequence").getAsInt() : 0));
        return items;
    }

    static BigDecimal number(String text) {
        String digits = text == null ? "" : text.replaceAll("[^0-9.\\-]", "");
        try {
            return digits.isEmpty() || digits.equals(".") ? BigDecimal.ZERO : new BigDecimal(digits);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    static String money(BigDecimal amount) {
        BigDecimal a = amount.setScale(2, RoundingMode.HALF_UP);
        return a.signum() < 0 ? "-$" + a.negate().toPlainString() : "$" + a.toPlainString();
    }

    private static double dbl(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    private static BigDecimal unitPrice(JsonObject product) {
        String sale = str(product, "sale_price");
        return number(sale.isEmpty() ? str(product, "price") : sale);
    }

    private static double num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) {
            return 0;
        }
        try {
            return e.getAsDouble();
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    /**
     * A line's total: a scanned (Scan & Go) line counts what was scanned (its fulfilled item total for a weighed
     * product, else the fulfilled quantity); any other line its ordered quantity, at the product's price.
     */
    static BigDecimal lineTotal(State state, JsonObject item) {
        JsonObject product = State.byId(state.products, str(item, "product_id"));
        if (item.has("fulfilled_item_total")) {
            return number(str(item, "fulfilled_item_total"));
        }
        if (product == null) {
            return BigDecimal.ZERO;
        }
        double quantity = item.has("fulfilled_quantity") ? num(item, "fulfilled_quantity") : num(item, "quantity");
        return unitPrice(product).multiply(BigDecimal.valueOf(quantity));
    }

    // -------------------------------------------------------------------------------------------
    // Views

    /** model/orders/OrderItem: the stored line with its product, names, prices and line total. */
    static JsonObject itemView(Request req, JsonObject item, String storeId) {
        State state = req.state();
        JsonObject o = new JsonObject();
        State.copy(item, o, "id", "order_id", "product_id", "quantity", "fulfilled_quantity", "sequence", "note",
                "substitution_type_id", "shopping_list_id", "shopping_list_item_id", "shopping_list_item_quantity");
        JsonObject product = State.byId(state.products, str(item, "product_id"));
        BigDecimal line = lineTotal(state, item);
        if (product != null) {
            o.addProperty("product_name", str(product, "name"));
            o.addProperty("product_size", str(product, "size"));
            o.addProperty("product_upc", str(product, "upc"));
            o.addProperty("price", str(product, "price"));
            o.addProperty("ordered_price", str(product, "price"));
            o.addProperty("ordered_base_price", str(product, "price"));
            if (!str(product, "sale_price").isEmpty()) {
                o.addProperty("sale_price", str(product, "sale_price"));
            }
            o.addProperty("quantity_label", str(product, "quantity_label"));
            o.addProperty("quantity_label_singular", str(product, "quantity_label_singular"));
            if (product.has("department_id") && product.get("department_id").isJsonArray()
                    && product.getAsJsonArray("department_id").size() > 0) {
                o.addProperty("department_id", product.getAsJsonArray("department_id").get(0).getAsString());
            }
            JsonObject user = null;
            try {
                user = req.user();
            } catch (ApiError guest) {
                // a guest's order: no favorites or clipped offers to mark
            }
            o.add("product", BrowseRoutes.productView(req, product, storeId, user));
        }
        o.addProperty("item_total", money(line));
        o.addProperty("ordered_item_total", money(line));
        // The item's status (model/orders/OrderItemStatus): the seed's order_item_statuses, picked once scanned.
        String statusIdentifier = item.has("fulfilled_quantity") || item.has("fulfilled_item_total") ? "fulfilled" : "pending";
        JsonElement statuses = state.checkout.get("order_item_statuses");
        if (statuses != null && statuses.isJsonArray()) {
            for (JsonElement e : statuses.getAsJsonArray()) {
                if (statusIdentifier.equals(str(e.getAsJsonObject(), "identifier"))) {
                    o.add("status", e.getAsJsonObject().deepCopy());
                    o.addProperty("status_id", str(e.getAsJsonObject(), "id"));
                }
            }
        }
        return o;
    }

    /**
     * The order's fees: the store's base fee for its fulfillment type, the slot's fee, the seed's order fees, and the
     * tip the shopper chose (under the seed's fee that offers tip options).
     */
    private static JsonArray fees(State state, JsonObject order, BigDecimal itemTotal, List<BigDecimal> amounts) {
        JsonArray fees = new JsonArray();
        JsonObject type = State.byId(state.fulfillmentTypes, str(order, "fulfillment_type_id"));
        JsonObject store = state.storeById(str(order, "store_id"));
        String typeIdentifier = str(type, "identifier");
        BigDecimal base = number(str(store, "base_" + typeIdentifier + "_fee"));
        if (base.signum() > 0) {
            fees.add(fee(str(type, "name") + " fee", typeIdentifier + "_fee", base));
            amounts.add(base);
        }
        JsonObject slotTime = CheckoutRoutes.slotTime(state, str(order, "fulfillment_slot_id"));
        BigDecimal slotFee = number(str(slotTime, "additional_fee"));
        if (slotFee.signum() > 0) {
            fees.add(fee("Time slot fee", "slot_fee", slotFee));
            amounts.add(slotFee);
        }
        JsonElement seeded = state.checkout.get("order_fees");
        if (seeded != null && seeded.isJsonArray()) {
            for (JsonElement e : seeded.getAsJsonArray()) {
                JsonObject seed = e.getAsJsonObject();
                if (!CheckoutRoutes.forValue(seed, "fulfillment_type_ids", str(order, "fulfillment_type_id"))) {
                    continue;
                }
                if (seed.has("tip_options")) {
                    // A fee that offers a tip: under it (other_attributes) the tip with its options, valued at
                    // their percent of the item total, and as its fee the tip the shopper chose.
                    BigDecimal gratuity = number(str(order, "gratuity"));
                    JsonObject holder = fee(str(seed, "label"), str(seed, "identifier"), BigDecimal.ZERO);
                    JsonObject tip = fee(str(seed, "tip_label"), str(seed, "tip_identifier"), gratuity);
                    tip.addProperty("type", "gratuity");
                    tip.addProperty("description", str(seed, "description"));
                    JsonArray options = new JsonArray();
                    for (JsonElement optionElement : seed.getAsJsonArray("tip_options")) {
                        JsonObject option = optionElement.getAsJsonObject().deepCopy();
                        int percent = option.has("percent") ? option.get("percent").getAsInt() : 0;
                        option.addProperty("value", dbl(itemTotal.multiply(BigDecimal.valueOf(percent)).divide(BigDecimal.valueOf(100))));
                        options.add(option);
                    }
                    tip.add("tip_options", options);
                    JsonArray others = new JsonArray();
                    others.add(tip);
                    holder.add("other_attributes", others);
                    fees.add(holder);
                    amounts.add(gratuity);
                    continue;
                }
                BigDecimal amount = number(str(seed, "amount"));
                if (amount.signum() > 0) {
                    JsonObject fee = fee(str(seed, "label"), str(seed, "identifier"), amount);
                    fee.addProperty("description", str(seed, "description"));
                    fees.add(fee);
                    amounts.add(amount);
                }
            }
        }
        return fees;
    }

    private static JsonObject fee(String label, String identifier, BigDecimal amount) {
        JsonObject fee = new JsonObject();
        fee.addProperty("label", label);
        fee.addProperty("identifier", identifier);
        fee.addProperty("type", identifier);
        fee.addProperty("fee", money(amount));
        return fee;
    }

    /** The seed's promo code (checkout.promo_codes) with this code, or null. */
    static JsonObject promoCode(State state, String code) {
        JsonElement codes = state.checkout.get("promo_codes");
        if (code == null || codes == null || !codes.isJsonArray()) {
            return null;
        }
        for (JsonElement e : codes.getAsJsonArray()) {
            if (str(e.getAsJsonObject(), "code").equalsIgnoreCase(code.trim())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A promo code's discount on this item total: its amount, or its percent of the total; never more than the total. */
    static BigDecimal discountOf(JsonObject promo, BigDecimal itemTotal) {
        BigDecimal discount = promo.has("percent")
                ? itemTotal.multiply(BigDecimal.valueOf(promo.get("percent").getAsDouble())).divide(BigDecimal.valueOf(100))
                : number(str(promo, "amount"));
        return discount.min(itemTotal);
    }

    /**
     * model/orders/Order as OrderDeserializer reads it: the stored fields, the status, the fulfillment type, the
     * slot, the locations, and the totals computed from the items, fees, discounts, tax and payments.
     */
    static JsonObject orderView(Request req, JsonObject order) {
        State state = req.state();
        JsonObject o = new JsonObject();
        State.copy(order, o, "id", "user_id", "store_id", "shopping_list_id", "status_id", "fulfillment_type_id",
                "fulfillment_name", "fulfillment_phone", "fulfillment_phone_country", "fulfillment_email",
                "fulfillment_note", "note", "bagging_type_id", "fulfillment_slot_id", "delivery_address_1",
                "delivery_address_2", "delivery_city", "delivery_state", "delivery_postal_code", "delivery_country",
                "delivery_when_not_present", "by_referral_code", "tax_exempt_id", "payment_type_identifier",
                "created_at", "placed_at", "order_slot_selected_at", "substitution_type_id", "is_test");
        JsonObject status = status(state, str(order, "status_id"));
        o.addProperty("status", str(status, "identifier"));
        o.addProperty("status_name", str(status, "name"));
        JsonObject type = State.byId(state.fulfillmentTypes, str(order, "fulfillment_type_id"));
        o.addProperty("fulfillment", str(type, "name"));
        o.addProperty("fulfillment_type_identifier", str(type, "identifier"));
        JsonObject store = state.storeById(str(order, "store_id"));
        o.addProperty("store_name", str(store, "name"));
        if (!str(order, "fulfillment_slot_id").isEmpty()) {
            JsonObject slot = CheckoutRoutes.slotById(state, str(order, "fulfillment_slot_id"));
            if (slot != null) {
                // On the order the slot's start and end carry its date ("yyyy-MM-dd HH:mm:ss").
                slot.addProperty("slot_start", str(slot, "date") + " " + str(slot, "slot_start"));
                slot.addProperty("slot_end", str(slot, "date") + " " + str(slot, "slot_end"));
                o.add("order_slot", slot);
                o.addProperty("order_slot_id", str(slot, "id"));
            }
        }
        if (store != null && "pickup".equals(str(type, "identifier"))) {
            o.add("pickup_location", location(str(store, "name"), str(store, "address_0"), str(store, "city"),
                    str(store, "state"), str(store, "postal_code")));
        }
        if ("delivery".equals(str(type, "identifier"))) {
            o.add("delivery_location", location(str(order, "fulfillment_name"), str(order, "delivery_address_1"),
                    str(order, "delivery_city"), str(order, "delivery_state"), str(order, "delivery_postal_code")));
        }
        if (!str(order, "drop_off_location_id").isEmpty()) {
            for (JsonElement e : state.checkout.getAsJsonArray("drop_off_locations")) {
                JsonObject l = e.getAsJsonObject();
                if (str(l, "id").equals(str(order, "drop_off_location_id"))) {
                    o.add("drop_off_location", location(str(l, "name"), str(l, "address_1"), str(l, "city"),
                            str(l, "state"), str(l, "postal_code")));
                }
            }
        }

        // Totals
        List<JsonObject> items = itemsOf(state, str(order, "id"));
        BigDecimal itemTotal = BigDecimal.ZERO;
        int count = 0;
        for (JsonObject item : items) {
            itemTotal = itemTotal.add(lineTotal(state, item));
            JsonObject product = State.byId(state.products, str(item, "product_id"));
            count += product != null && State.bool(product, "is_weight_required") ? 1 : (int) Math.round(
                    item.has("fulfilled_quantity") ? num(item, "fulfilled_quantity") : num(item, "quantity"));
        }
        List<BigDecimal> feeAmounts = new ArrayList<>();
        o.add("fees", fees(state, order, itemTotal, feeAmounts));
        BigDecimal feeTotal = BigDecimal.ZERO;
        for (BigDecimal amount : feeAmounts) {
            feeTotal = feeTotal.add(amount);
        }
        JsonArray discounts = new JsonArray();
        BigDecimal discountTotal = BigDecimal.ZERO;
        if (order.has("promo_codes")) {
            for (JsonElement code : order.getAsJsonArray("promo_codes")) {
                JsonObject promo = promoCode(state, code.getAsString());
                if (promo != null) {
                    BigDecimal discount = discountOf(promo, itemTotal.subtract(discountTotal));
                    discountTotal = discountTotal.add(discount);
                    JsonObject d = new JsonObject();
                    d.addProperty("label", str(promo, "label"));
                    d.addProperty("discount", money(discount.negate()));
                    discounts.add(d);
                }
            }
        }
        o.add("discounts", discounts);
        BigDecimal taxRate = number(str(store, "tax_rate"));
        BigDecimal tax = str(order, "tax_exempt_id").isEmpty()
                ? itemTotal.subtract(discountTotal).multiply(taxRate).divide(BigDecimal.valueOf(100)) : BigDecimal.ZERO;
        BigDecimal total = itemTotal.add(feeTotal).subtract(discountTotal).add(tax);
        BigDecimal authorized = BigDecimal.ZERO;
        JsonArray payments = new JsonArray();
        if (order.has("payments")) {
            for (JsonElement e : order.getAsJsonArray("payments")) {
                JsonObject payment = e.getAsJsonObject();
                authorized = authorized.add(number(str(payment, "amount")));
                JsonObject p = new JsonObject();
                p.addProperty("id", str(payment, "id"));
                p.addProperty("method", str(payment, "method"));
                p.addProperty("display_method", str(payment, "display_method"));
                p.addProperty("description", str(payment, "description"));
                p.addProperty("display_amount", money(number(str(payment, "amount"))));
                payments.add(p);
            }
        }
        BigDecimal due = total.subtract(authorized).max(BigDecimal.ZERO);
        boolean payLater = State.bool(order, "pay_in_person");
        if (payLater) {
            due = BigDecimal.ZERO;
        }
        o.addProperty("item_total", money(itemTotal));
        o.addProperty("order_amount_from_list", money(itemTotal));
        o.addProperty("estimated_tax", money(tax));
        o.addProperty("estimated_total", money(total));
        o.addProperty("service_fee", money(feeTotal));
        o.addProperty("total_items", count);
        o.addProperty("empty_order", items.isEmpty());
        o.add("authorized_payments", payments);
        if (payments.size() > 0) {
            o.add("authorized_payment", payments.get(0).deepCopy());
            o.addProperty("authorized_amount", money(authorized));
        }
        o.addProperty("amount_due", money(due));
        o.addProperty("amount_due_numeric", dbl(due));
        o.addProperty("payment_status", payLater ? "pay_in_person" : payments.size() == 0 ? ""
                : due.signum() > 0 ? "insufficient" : "authorized");
        o.add("tax_itemization", new JsonArray());
        o.add("other_attributes", order.has("other_attributes") ? order.get("other_attributes").deepCopy() : new JsonObject());
        return o;
    }

    private static JsonObject location(String name, String address, String city, String state, String postalCode) {
        JsonObject l = new JsonObject();
        l.addProperty("name", name);
        l.addProperty("address_1", address);
        l.addProperty("city", city);
        l.addProperty("state", state);
        l.addProperty("postal_code", postalCode);
        return l;
    }

    /**
     * model/shopping/ShoppingList totals of a list checked out as this order: the order's fees, discounts, applied
     * promo codes and totals.
     */
    static void orderTotalsInto(Request req, JsonObject listView, String owner, String orderId) {
        JsonObject order = State.byId(req.state().orders, orderId);
        if (order == null || !owner.equals(str(order, "owner"))) {
            return;
        }
        JsonObject view = orderView(req, order);
        listView.add("fees", view.get("fees"));
        listView.add("discounts", view.get("discounts"));
        JsonArray applied = new JsonArray();
        for (JsonElement code : order.getAsJsonArray("promo_codes")) {
            JsonObject promo = promoCode(req.state(), code.getAsString());
            if (promo != null) {
                JsonObject application = new JsonObject();
                application.addProperty("code", str(promo, "code"));
                application.addProperty("label", str(promo, "code") + ": " + str(promo, "label"));
                applied.add(application);
            }
        }
        listView.add("applied_promotions", applied);
        listView.addProperty("order_total", str(view, "estimated_total"));
        listView.addProperty("amount_due", str(view, "amount_due"));
        listView.addProperty("amount_due_numeric", view.get("amount_due_numeric").getAsDouble());
    }

    // -------------------------------------------------------------------------------------------
    // Orders

    /**
     * The owner's orders, newest first: intent=past_orders leaves out open ones; status_id (id or identifier),
     * store_id, fulfillment_type_id and shopping_list_id filter; offset and limit page (limit 0 gives the count).
     */
    static Object orders(Request req) throws ApiError {
        String owner = owner(req);
        State state = req.state();
        List<JsonObject> matches = new ArrayList<>();
        JsonObject status = req.value("status_id") != null ? status(state, req.value("status_id")) : null;
        for (JsonObject order : state.orders) {
            if (!owner.equals(str(order, "owner"))
                    || ("past_orders".equals(req.value("intent")) && isOpen(state, order))
                    || (status != null && !str(status, "id").equals(str(order, "status_id")))
                    || (req.value("store_id") != null && !req.value("store_id").equals(str(order, "store_id")))
                    || (req.value("fulfillment_type_id") != null && !req.value("fulfillment_type_id").equals(str(order, "fulfillment_type_id")))
                    || (req.value("shopping_list_id") != null && !req.value("shopping_list_id").equals(str(order, "shopping_list_id")))) {
                continue;
            }
            matches.add(order);
        }
        Comparator<JsonObject> byCreated = Comparator.comparing(o -> str(o, "created_at"));
        matches.sort("asc".equalsIgnoreCase(req.value("created_at_sort")) ? byCreated : byCreated.reversed());
        int offset = req.value("offset") != null ? Integer.parseInt(req.value("offset")) : 0;
        int limit = req.value("limit") != null ? Integer.parseInt(req.value("limit")) : 20;
        List<JsonObject> views = new ArrayList<>();
        for (int i = offset; i < matches.size() && views.size() < limit; i++) {
            views.add(orderView(req, matches.get(i)));
        }
        return State.page(views, matches.size());
    }

    static Object order(Request req) throws ApiError {
        return orderView(req, ownOrder(req, req.var("id")));
    }

    /**
     * Makes an order from a shopping list (shopping_list_id, store_id, fulfillment_type_id and the fulfillment
     * fields). The owner's open order of the same list is taken instead of making a second one. Without a list the
     * order starts empty (Scan & Go adds items as they are scanned).
     */
    static Object createOrder(Request req) throws ApiError {
        String owner = owner(req);
        State state = req.state();
        req.require("store_id");
        if (state.storeById(req.value("store_id")) == null) {
            throw new ApiError(422, "invalid_parameters", "No store has the id " + req.value("store_id") + ".")
                    .field("store_id", "No store has the id " + req.value("store_id") + ".");
        }
        String listId = req.value("shopping_list_id");
        JsonObject order = null;
        if (listId != null) {
            JsonObject list = State.byId(state.shoppingLists, listId);
            if (list == null || !owner.equals(str(list, "owner"))) {
                throw new ApiError(404, "not_found", "No shopping list has the id " + listId + ".");
            }
            for (JsonObject existing : state.orders) {
                if (owner.equals(str(existing, "owner")) && listId.equals(str(existing, "shopping_list_id"))
                        && isOpen(state, existing)) {
                    order = existing;
                }
            }
        }
        if (order == null) {
            order = new JsonObject();
            order.addProperty("id", state.nextId(state.orders, 7000));
            order.addProperty("owner", owner);
            State.Session session = req.session();
            order.addProperty("user_id", session.userId != null ? session.userId : "");
            order.addProperty("status_id", str(status(state, "open"), "id"));
            order.addProperty("created_at", Instant.now().toString());
            order.add("promo_codes", new JsonArray());
            order.add("payments", new JsonArray());
            state.orders.add(order);
        }
        apply(req, order);
        return orderView(req, order);
    }

    /** POST orders/{id}/update: the fulfillment fields, the slot, the tip, the list; the items follow the list. */
    static Object updateOrder(Request req) throws ApiError {
        JsonObject order = ownOrder(req, req.var("id"));
        apply(req, order);
        return orderView(req, order);
    }

    /**
     * PUT orders/{id}: the same fields, and status_id (id or identifier): user_placed places an open order (it must
     * have items, a slot when its fulfillment type has slots, and nothing left to pay but in person), the
     * cancelled status cancels one that is not closed yet (an order cancelled already answers order_cancelled).
     */
    static Object putOrder(Request req) throws ApiError {
        State state = req.state();
        JsonObject order = ownOrder(req, req.var("id"));
        String wanted = req.value("status_id");
        JsonObject status = wanted != null ? status(state, wanted) : null;
        if (wanted != null && status == null) {
            throw new ApiError(422, "invalid_parameters", "No order status is " + wanted + ".")
                    .field("status_id", "No order status is " + wanted + ".");
        }
        String current = statusIdentifier(state, order);
        if (status != null && (current.equals("cancelled") || current.equals("user_cancelled"))
                && (str(status, "identifier").equals("cancelled") || str(status, "identifier").equals("user_cancelled"))) {
            throw new ApiError(422, "order_cancelled", "This order has already been cancelled.");
        }
        if (status != null && !str(status, "id").equals(str(order, "status_id"))) {
            String next = str(status, "identifier");
            if (next.equals("user_placed")) {
                if (!current.equals("open")) {
                    throw new ApiError(422, "order_not_open", "This order has already been placed.");
                }
                apply(req, order);
                placeChecks(req, order);
                order.addProperty("placed_at", Instant.now().toString());
            } else if (next.equals("cancelled") || next.equals("user_cancelled")) {
                if (Boolean.TRUE.equals(State.bool(status(state, current), "is_closed"))) {
                    throw new ApiError(422, "order_closed", "This order can no longer be cancelled.");
                }
            } else if (!next.equals("fulfilled")) {
                throw new ApiError(422, "invalid_status", "An order cannot be set to " + str(status, "name") + ".");
            }
            order.addProperty("status_id", str(status, "id"));
        } else {
            apply(req, order);
        }
        return orderView(req, order);
    }

    private static void placeChecks(Request req, JsonObject order) throws ApiError {
        State state = req.state();
        if (itemsOf(state, str(order, "id")).isEmpty()) {
            throw new ApiError(422, "empty_order", "The order has no items.");
        }
        if (str(order, "fulfillment_type_id").isEmpty()) {
            throw new ApiError(422, "fulfillment_type_required", "Choose how you want to get your order.");
        }
        if (hasSlots(state, str(order, "fulfillment_type_id")) && str(order, "fulfillment_slot_id").isEmpty()) {
            throw new ApiError(422, "fulfillment_slot_required", "Choose a time slot for your order.");
        }
        JsonObject type = State.byId(state.fulfillmentTypes, str(order, "fulfillment_type_id"));
        if ("delivery".equals(str(type, "identifier")) && str(order, "delivery_address_1").isEmpty()) {
            throw new ApiError(422, "invalid_input", "A delivery address is required.")
                    .field("delivery_address_1", "Address is required.");
        }
        if ("delivery".equals(str(type, "identifier")) && !deliversTo(state, str(order, "store_id"), str(order, "delivery_postal_code"))) {
            throw new ApiError(422, "outside_delivery_area", "The store does not deliver to "
                    + str(order, "delivery_postal_code") + ".").field("delivery_postal_code", "Outside the delivery area.");
        }
        if (orderView(req, order).get("amount_due_numeric").getAsDouble() > 0) {
            throw new ApiError(422, "payment_required", "The order has an amount due of "
                    + str(orderView(req, order), "amount_due") + ". Add a payment to place it.");
        }
    }

    /** True when the store has no postal-code delivery areas, or one of them has this postal code. */
    private static boolean deliversTo(State state, String storeId, String postalCode) {
        boolean any = false;
        for (JsonElement e : state.checkout.getAsJsonArray("delivery_areas")) {
            JsonObject area = e.getAsJsonObject();
            if (storeId.equals(str(area, "store_id")) && "1".equals(str(area, "type_id"))) {
                any = true;
                if (postalCode.trim().equals(str(area, "postal_code"))) {
                    return true;
                }
            }
        }
        return !any;
    }

    private static boolean hasSlots(State state, String fulfillmentTypeId) {
        JsonElement times = state.checkout.get("slot_times");
        if (times != null && times.isJsonArray()) {
            for (JsonElement e : times.getAsJsonArray()) {
                if (fulfillmentTypeId.equals(str(e.getAsJsonObject(), "fulfillment_type_id"))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The fields an order takes from a create, an update or a put; then its items follow its list while it is open. */
    private static void apply(Request req, JsonObject order) throws ApiError {
        State state = req.state();
        String[] plain = {"store_id", "fulfillment_name", "fulfillment_phone", "fulfillment_phone_country",
                "fulfillment_email", "fulfillment_note", "note", "bagging_type_id", "delivery_address_1",
                "delivery_address_2", "delivery_city", "delivery_state", "delivery_postal_code", "delivery_country",
                "by_referral_code", "tax_exempt_id", "substitution_type_id"};
        for (String key : plain) {
            if (req.param(key) != null) {
                order.addProperty(key, req.param(key).trim());
            }
        }
        if (req.value("fulfillment_type_id") != null) {
            String typeId = req.value("fulfillment_type_id");
            JsonObject store = state.storeById(str(order, "store_id"));
            if (State.byId(state.fulfillmentTypes, typeId) == null || !CheckoutRoutes.forValue(store, "fulfillment_type_ids", typeId)) {
                throw new ApiError(422, "invalid_parameters", "The store does not offer this fulfillment type.")
                        .field("fulfillment_type_id", "The store does not offer this fulfillment type.");
            }
            if (!typeId.equals(str(order, "fulfillment_type_id"))) {
                order.addProperty("fulfillment_type_id", typeId);
                // A slot of another fulfillment type does not carry over.
                JsonObject slotTime = CheckoutRoutes.slotTime(state, str(order, "fulfillment_slot_id"));
                if (slotTime != null && !typeId.equals(str(slotTime, "fulfillment_type_id"))) {
                    order.remove("fulfillment_slot_id");
                }
            }
        }
        if (req.param("fulfillment_slot_id") != null) {
            String slotId = req.param("fulfillment_slot_id").trim();
            if (slotId.isEmpty()) {
                order.remove("fulfillment_slot_id");
            } else {
                JsonObject slot = CheckoutRoutes.slotById(state, slotId);
                if (slot == null || !str(slot, "fulfillment_type_id").equals(str(order, "fulfillment_type_id"))) {
                    throw new ApiError(422, "fulfillment_slot_required", "The chosen time slot is no longer available.");
                }
                order.addProperty("fulfillment_slot_id", slotId);
                order.addProperty("order_slot_selected_at", Instant.now().toString());
            }
        }
        if (req.value("delivery_when_not_present") != null) {
            order.addProperty("delivery_when_not_present", req.flag("delivery_when_not_present"));
        }
        if (req.param("drop_off_location_id") != null) {
            order.addProperty("drop_off_location_id", req.param("drop_off_location_id").trim());
        }
        if (req.value("gratuity") != null) {
            order.addProperty("gratuity", number(req.value("gratuity")).setScale(2, RoundingMode.HALF_UP).toPlainString());
            order.addProperty("gratuity_identifier", req.value("gratuity_identifier") != null ? req.value("gratuity_identifier") : "gratuity");
            order.addProperty("gratuity_percent", req.value("percent") != null ? req.value("percent") : "0");
        }
        if (req.value("shopping_list_id") != null) {
            JsonObject list = State.byId(state.shoppingLists, req.value("shopping_list_id"));
            if (list == null || !str(order, "owner").equals(str(list, "owner"))) {
                throw new ApiError(404, "not_found", "No shopping list has the id " + req.value("shopping_list_id") + ".");
            }
            order.addProperty("shopping_list_id", str(list, "id"));
        }
        syncWithList(state, order);
    }

    /** While an order is open and not Scan & Go (nothing scanned), its items are its list's items. */
    private static void syncWithList(State state, JsonObject order) {
        String listId = str(order, "shopping_list_id");
        if (listId.isEmpty() || !isOpen(state, order)) {
            return;
        }
        String orderId = str(order, "id");
        for (JsonObject item : itemsOf(state, orderId)) {
            if (item.has("fulfilled_quantity") || item.has("fulfilled_item_total")) {
                return;
            }
        }
        state.orderItems.removeIf(item -> orderId.equals(str(item, "order_id")));
        for (JsonObject listItem : state.shoppingListItems) {
            if (!listId.equals(str(listItem, "shopping_list_id"))) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", state.nextId(state.orderItems, 8000));
            item.addProperty("order_id", orderId);
            item.addProperty("product_id", str(listItem, "product_id"));
            item.addProperty("quantity", num(listItem, "quantity"));
            item.addProperty("sequence", listItem.has("sequence") ? listItem.get("sequence").getAsInt() : 0);
            item.addProperty("note", str(listItem, "note"));
            item.addProperty("shopping_list_id", listId);
            item.addProperty("shopping_list_item_id", str(listItem, "id"));
            item.addProperty("shopping_list_item_quantity", num(listItem, "quantity"));
            if (!str(listItem, "substitution_type_id").isEmpty()) {
                item.addProperty("substitution_type_id", str(listItem, "substitution_type_id"));
            }
            state.orderItems.add(item);
        }
    }

    /** model/orders/OrderStatuses: the seed's statuses (identifier filters). */
    static Object statuses(Request req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject status : req.state().orderStatuses) {
            if (req.value("identifier") == null || req.value("identifier").equals(str(status, "identifier"))) {
                JsonObject s = new JsonObject();
                State.copy(status, s, "id", "identifier", "name");
                items.add(s);
            }
        }
        return State.page(items, items.size());
    }

    // -------------------------------------------------------------------------------------------
    // Order items

    /** The items of an order (order_id). */
    static Object items(Request req) throws ApiError {
        JsonObject order = ownOrder(req, req.value("order_id"));
        List<JsonObject> views = new ArrayList<>();
        for (JsonObject item : itemsOf(req.state(), str(order, "id"))) {
            views.add(itemView(req, item, str(order, "store_id")));
        }
        return State.page(views, views.size());
    }

    /**
     * The order's items merged with a list (shopping_list_id): each order item, with the list's quantity of its
     * product, then the list's products not in the order (no fulfilled quantity, shopping_list_item_id set). With
     * sort=fulfilled_at! the most recently scanned come first.
     */
    static Object mergedItems(Request req) throws ApiError {
        State state = req.state();
        JsonObject order = ownOrder(req, req.value("order_id"));
        String listId = req.value("shopping_list_id");
        List<JsonObject> orderItems = itemsOf(state, str(order, "id"));
        if ("fulfilled_at!".equals(req.value("sort"))) {
            orderItems.sort(Comparator.comparing((JsonObject i) -> str(i, "fulfilled_at")).reversed());
        }
        List<JsonObject> views = new ArrayList<>();
        List<String> products = new ArrayList<>();
        for (JsonObject item : orderItems) {
            JsonObject view = itemView(req, item, str(order, "store_id"));
            products.add(str(item, "product_id"));
            JsonObject listItem = listItem(state, listId, str(item, "product_id"));
            if (listItem != null) {
                view.addProperty("shopping_list_item_id", str(listItem, "id"));
                view.addProperty("shopping_list_item_quantity", num(listItem, "quantity"));
            }
            views.add(view);
        }
        if (listId != null) {
            for (JsonObject listItem : state.shoppingListItems) {
                if (!listId.equals(str(listItem, "shopping_list_id")) || products.contains(str(listItem, "product_id"))) {
                    continue;
                }
                JsonObject pending = new JsonObject();
                pending.addProperty("order_id", str(order, "id"));
                pending.addProperty("product_id", str(listItem, "product_id"));
                pending.addProperty("quantity", num(listItem, "quantity"));
                pending.addProperty("note", str(listItem, "note"));
                JsonObject view = itemView(req, pending, str(order, "store_id"));
                view.addProperty("item_total", money(BigDecimal.ZERO));
                view.addProperty("shopping_list_id", listId);
                view.addProperty("shopping_list_item_id", str(listItem, "id"));
                view.addProperty("shopping_list_item_quantity", num(listItem, "quantity"));
                views.add(view);
            }
        }
        return State.page(views, views.size());
    }

    private static JsonObject listItem(State state, String listId, String productId) {
        if (listId == null) {
            return null;
        }
        for (JsonObject listItem : state.shoppingListItems) {
            if (listId.equals(str(listItem, "shopping_list_id")) && productId.equals(str(listItem, "product_id"))) {
                return listItem;
            }
        }
        return null;
    }

    /**
     * Adds a product to an open order (order_id, product_id, and quantity, fulfilled_quantity or, for a weighed
     * product, fulfilled_item_total). A product already in the order gets the quantity added to its line.
     */
    static Object createItem(Request req) throws ApiError {
        State state = req.state();
        req.require("order_id", "product_id");
        JsonObject order = ownOrder(req, req.value("order_id"));
        if (!isOpen(state, order)) {
            throw new ApiError(422, "order_not_open", "Items can only be added to an open order.");
        }
        JsonObject product = State.byId(state.products, req.value("product_id"));
        if (product == null) {
            throw new ApiError(422, "invalid_parameters", "No product has the id " + req.value("product_id") + ".")
                    .field("product_id", "No product has the id " + req.value("product_id") + ".");
        }
        JsonObject item = null;
        for (JsonObject existing : itemsOf(state, str(order, "id"))) {
            if (str(product, "id").equals(str(existing, "product_id"))) {
                item = existing;
            }
        }
        if (item == null) {
            item = new JsonObject();
            item.addProperty("id", state.nextId(state.orderItems, 8000));
            item.addProperty("order_id", str(order, "id"));
            item.addProperty("product_id", str(product, "id"));
            item.addProperty("quantity", 0);
            item.addProperty("sequence", itemsOf(state, str(order, "id")).size() + 1);
            state.orderItems.add(item);
        }
        if (req.value("fulfilled_item_total") != null) {
            item.addProperty("fulfilled_item_total", number(item.has("fulfilled_item_total") ? str(item, "fulfilled_item_total") : "0")
                    .add(number(req.value("fulfilled_item_total"))).toPlainString());
            item.addProperty("fulfilled_quantity", num(item, "fulfilled_quantity") + 1);
            item.addProperty("quantity", num(item, "quantity") + 1);
        } else if (req.value("fulfilled_quantity") != null) {
            double added = positive(req.value("fulfilled_quantity"), "fulfilled_quantity");
            item.addProperty("fulfilled_quantity", num(item, "fulfilled_quantity") + added);
            item.addProperty("quantity", num(item, "quantity") + added);
        } else {
            item.addProperty("quantity", num(item, "quantity") + (req.value("quantity") != null
                    ? positive(req.value("quantity"), "quantity") : 1));
        }
        if (item.has("fulfilled_quantity")) {
            item.addProperty("fulfilled_at", Instant.now().toString());
        }
        return itemView(req, item, str(order, "store_id"));
    }

    private static double positive(String value, String field) throws ApiError {
        double quantity;
        try {
            quantity = Double.parseDouble(value);
        } catch (NumberFormatException e) {
            throw new ApiError(422, "invalid_parameters", "The quantity is not a number.").field(field, "Quantity is not a number.");
        }
        if (quantity <= 0) {
            throw new ApiError(422, "invalid_parameters", "The quantity must be more than zero.")
                    .field(field, "Quantity must be more than zero.");
        }
        return quantity;
    }

    private static JsonObject ownItem(Request req, String id) throws ApiError {
        JsonObject item = State.byId(req.state().orderItems, id);
        JsonObject order = item == null ? null : State.byId(req.state().orders, str(item, "order_id"));
        if (order == null || !owner(req).equals(str(order, "owner"))) {
            throw new ApiError(404, "not_found", "No order item has the id " + id + ".");
        }
        return item;
    }

    /** Changes an item of an order the customer may change (isChangeable): quantity, fulfilled_quantity, note, substitution_type_id. */
    static Object updateItem(Request req) throws ApiError {
        JsonObject item = ownItem(req, req.var("id"));
        JsonObject order = State.byId(req.state().orders, str(item, "order_id"));
        if (!isChangeable(req.state(), order)) {
            throw new ApiError(422, "order_not_open", "Only the items of an open order can be changed.");
        }
        if (req.value("quantity") != null) {
            item.addProperty("quantity", positive(req.value("quantity"), "quantity"));
        }
        if (req.value("fulfilled_quantity") != null) {
            double quantity = positive(req.value("fulfilled_quantity"), "fulfilled_quantity");
            item.addProperty("fulfilled_quantity", quantity);
            item.addProperty("quantity", quantity);
            item.addProperty("fulfilled_at", Instant.now().toString());
        }
        if (req.param("note") != null) {
            item.addProperty("note", req.param("note").trim());
        }
        if (req.value("substitution_type_id") != null) {
            item.addProperty("substitution_type_id", req.value("substitution_type_id"));
        }
        return itemView(req, item, str(order, "store_id"));
    }

    /** Removes an item of an order the customer may change (isChangeable); the answer is the removed item. */
    static Object deleteItem(Request req) throws ApiError {
        JsonObject item = ownItem(req, req.var("id"));
        JsonObject order = State.byId(req.state().orders, str(item, "order_id"));
        if (!isChangeable(req.state(), order)) {
            throw new ApiError(422, "order_not_open", "Only the items of an open order can be removed.");
        }
        JsonObject view = itemView(req, item, str(order, "store_id"));
        req.state().orderItems.remove(item);
        return view;
    }

    // -------------------------------------------------------------------------------------------
    // Shipments (drop ship): the seed's shipping_rates for the order's fulfillment type

    /** {"items": [{"id", "name", "rate", "selected"}]}: the rates of the order's fulfillment type (none for most). */
    static Object shipmentRates(Request req) throws ApiError {
        JsonObject order = ownOrder(req, req.value("order_id"));
        JsonArray items = new JsonArray();
        JsonElement rates = req.state().checkout.get("shipping_rates");
        if (rates != null && rates.isJsonArray()) {
            for (JsonElement e : rates.getAsJsonArray()) {
                JsonObject rate = e.getAsJsonObject();
                if (CheckoutRoutes.forValue(rate, "fulfillment_type_ids", str(order, "fulfillment_type_id"))) {
                    JsonObject r = rate.deepCopy();
                    r.remove("fulfillment_type_ids");
                    r.addProperty("selected", str(rate, "id").equals(str(order, "shipping_rate_id")));
                    items.add(r);
                }
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("total", items.size());
        o.add("items", items);
        return o;
    }

    /** Chooses a rate (order_id, rate_id or id). */
    static Object updateShipment(Request req) throws ApiError {
        JsonObject order = ownOrder(req, req.value("order_id"));
        String rateId = req.value("rate_id") != null ? req.value("rate_id") : req.value("id");
        if (rateId == null) {
            throw new ApiError(422, "invalid_parameters", "Choose a shipping rate.").field("rate_id", "Rate is required.");
        }
        order.addProperty("shipping_rate_id", rateId);
        return shipmentRates(req);
    }

    // -------------------------------------------------------------------------------------------
    // Promo codes

    /**
     * model/promotions/Promotion: applies a promo code (code) to the order (order_id; else the owner's newest open
     * order). An unknown or expired code, or one whose order minimum is not met, is refused with the reason.
     */
    static Object addPromoCode(Request req) throws ApiError {
        State state = req.state();
        req.require("code");
        JsonObject order = promoOrder(req);
        JsonObject promo = promoCode(state, req.value("code"));
        if (promo == null) {
            throw new ApiError(422, "invalid_promo_code", "The promo code " + req.value("code").trim().toUpperCase(Locale.ROOT)
                    + " is not valid.").field("code", "This promo code is not valid.");
        }
        if (!str(promo, "expires_on").isEmpty() && LocalDate.parse(str(promo, "expires_on")).isBefore(LocalDate.now())) {
            throw new ApiError(422, "expired_promo_code", "The promo code " + str(promo, "code") + " has expired.")
                    .field("code", "This promo code has expired.");
        }
        if (order != null) {
            BigDecimal itemTotal = number(str(orderView(req, order), "item_total"));
            BigDecimal minimum = number(str(promo, "minimum_item_total"));
            if (itemTotal.compareTo(minimum) < 0) {
                throw new ApiError(422, "promo_code_minimum", "The promo code " + str(promo, "code") + " needs an order of "
                        + money(minimum) + " or more.").field("code", "Needs an order of " + money(minimum) + " or more.");
            }
            JsonArray codes = order.getAsJsonArray("promo_codes");
            boolean applied = false;
            for (JsonElement c : codes) {
                applied |= c.getAsString().equalsIgnoreCase(str(promo, "code"));
            }
            if (!applied) {
                codes.add(str(promo, "code"));
            }
        }
        return promotionView(promo, order != null ? number(str(orderView(req, order), "item_total")) : BigDecimal.ZERO);
    }

    /** Takes a promo code (code) off the order (order_id). */
    static Object deletePromoCode(Request req) throws ApiError {
        req.require("code");
        JsonObject order = promoOrder(req);
        JsonObject promo = promoCode(req.state(), req.value("code"));
        if (order == null || promo == null) {
            throw new ApiError(404, "not_found", "The promo code " + req.value("code") + " is not on the order.");
        }
        JsonArray kept = new JsonArray();
        for (JsonElement c : order.getAsJsonArray("promo_codes")) {
            if (!c.getAsString().equalsIgnoreCase(str(promo, "code"))) {
                kept.add(c);
            }
        }
        order.add("promo_codes", kept);
        return promotionView(promo, BigDecimal.ZERO);
    }

    private static JsonObject promoOrder(Request req) throws ApiError {
        if (req.value("order_id") != null) {
            return ownOrder(req, req.value("order_id"));
        }
        String owner = owner(req);
        JsonObject newest = null;
        for (JsonObject order : req.state().orders) {
            if (owner.equals(str(order, "owner")) && isOpen(req.state(), order)) {
                newest = order;
            }
        }
        return newest;
    }

    private static JsonObject promotionView(JsonObject promo, BigDecimal itemTotal) {
        JsonObject o = new JsonObject();
        o.addProperty("id", str(promo, "code"));
        o.addProperty("code", str(promo, "code"));
        o.addProperty("label", str(promo, "label"));
        o.addProperty("description", str(promo, "label"));
        o.addProperty("discount", money(discountOf(promo, itemTotal)));
        return o;
    }

    // -------------------------------------------------------------------------------------------
    // Checkout (payments)

    /** The store's payment type with this identifier for the order's fulfillment type; payment_type_not_offered else. */
    private static JsonObject offeredType(Request req, JsonObject order, String identifier) throws ApiError {
        JsonElement types = req.state().checkout.get("payment_types");
        if (types != null && types.isJsonArray()) {
            for (JsonElement e : types.getAsJsonArray()) {
                JsonObject type = e.getAsJsonObject();
                if (identifier.equals(str(type, "identifier"))
                        && CheckoutRoutes.forValue(type, "store_ids", str(order, "store_id"))
                        && CheckoutRoutes.forValue(type, "fulfillment_type_ids", str(order, "fulfillment_type_id"))) {
                    return type;
                }
            }
        }
        throw new ApiError(422, "payment_type_not_offered", "This store does not take " + identifier.replace('_', ' ')
                + " payments for this order.");
    }

    private static JsonObject paymentOrder(Request req, JsonObject order) {
        JsonObject o = new JsonObject();
        o.add("order", orderView(req, order));
        return o;
    }

    /** Authorizes amount (the amount due when absent or more) with this method; the stand-in processor accepts it. */
    private static JsonObject authorize(Request req, JsonObject order, String method, String display, String description) throws ApiError {
        JsonObject view = orderView(req, order);
        BigDecimal due = number(str(view, "amount_due"));
        BigDecimal amount = req.value("amount") != null ? number(req.value("amount")).min(due) : due;
        if (amount.signum() <= 0) {
            throw new ApiError(422, "nothing_due", "Nothing is left to pay on this order.");
        }
        JsonObject payment = new JsonObject();
        payment.addProperty("id", "pay" + State.randomCode());
        payment.addProperty("method", method);
        payment.addProperty("display_method", display);
        payment.addProperty("description", description);
        payment.addProperty("amount", amount.setScale(2, RoundingMode.HALF_UP).toPlainString());
        order.getAsJsonArray("payments").add(payment);
        order.addProperty("payment_type_identifier", method);
        return payment;
    }

    /**
     * POST orders/{id}/checkout/{type}: a payment of a type the store offers. in_person and pay_later leave the
     * payment for the fulfillment (nothing due online); a card type needs a card_token (the processor's token, or a
     * wallet's) and authorizes the amount; acculynk types need the session of their initiate call.
     */
    static Object checkout(Request req) throws ApiError {
        JsonObject order = ownOrder(req, req.var("id"));
        String type = req.var("type");
        JsonObject offered = offeredType(req, order, type);
        if (type.equals("in_person") || type.equals("pay_later")) {
            order.addProperty("pay_in_person", true);
            order.addProperty("payment_type_identifier", type);
            return paymentOrder(req, order);
        }
        order.remove("pay_in_person");
        if (type.startsWith("acculynk")) {
            if (req.value("session_id") == null || !req.value("session_id").equals(str(order, "checkout_session"))) {
                throw new ApiError(422, "invalid_session", "The card session has expired. Enter the card again.");
            }
        } else if (req.value("card_token") == null) {
            throw new ApiError(422, "invalid_parameters", "The card could not be read. Check the card details.")
                    .field("card_token", "Card is required.");
        }
        String token = req.value("card_token") != null ? req.value("card_token") : "";
        String last4 = token.length() >= 4 ? token.substring(token.length() - 4) : token;
        authorize(req, order, type, str(offered, "name") + (last4.isEmpty() ? "" : " ending in " + last4),
                str(offered, "name"));
        if (req.flag("save_payment") && order.has("owner") && str(order, "owner").startsWith("user:")) {
            JsonObject method = new JsonObject();
            method.addProperty("id", "pm" + State.randomCode());
            method.addProperty("user_id", str(order, "user_id"));
            method.addProperty("provider_identifier", type);
            JsonObject config = new JsonObject();
            config.addProperty("type", str(offered, "name"));
            config.addProperty("last_four", last4);
            method.add("config", config);
            req.state().checkout.getAsJsonArray("payment_methods").add(method);
        }
        return paymentOrder(req, order);
    }

    /**
     * POST orders/{id}/checkout/saved_payment: pays with one of the user's saved cards (payment_method_id); when that
     * leaves nothing due the order is placed.
     */
    static Object savedPayment(Request req) throws ApiError {
        JsonObject order = ownOrder(req, req.var("id"));
        req.require("payment_method_id");
        JsonObject method = null;
        for (JsonElement e : req.state().checkout.getAsJsonArray("payment_methods")) {
            JsonObject m = e.getAsJsonObject();
            if (str(m, "id").equals(req.value("payment_method_id")) && str(m, "user_id").equals(str(order, "user_id"))) {
                method = m;
            }
        }
        if (method == null) {
            throw new ApiError(404, "not_found", "No saved payment method has the id " + req.value("payment_method_id") + ".");
        }
        JsonObject config = method.getAsJsonObject("config");
        order.remove("pay_in_person");
        authorize(req, order, str(method, "provider_identifier"),
                str(config, "type") + " ending in " + str(config, "last_four"), "Saved card");
        // The app goes on to the confirmation after this call: a payment that covers the order places it.
        if (isOpen(req.state(), order) && orderView(req, order).get("amount_due_numeric").getAsDouble() == 0) {
            placeChecks(req, order);
            order.addProperty("status_id", str(status(req.state(), "user_placed"), "id"));
            order.addProperty("placed_at", Instant.now().toString());
        }
        return paymentOrder(req, order);
    }

    /** initiate: opens a checkout session of the type for the order: {"session_id", "payment_id", "url", "order"}. */
    static Object initiate(Request req) throws ApiError {
        JsonObject order = ownOrder(req, req.var("id"));
        offeredType(req, order, req.var("type"));
        String session = State.randomToken();
        order.addProperty("checkout_session", session);
        JsonObject o = new JsonObject();
        o.addProperty("session_id", session);
        o.addProperty("SessionId", session);
        o.addProperty("payment_id", "pay" + State.randomCode());
        o.add("order", orderView(req, order));
        return o;
    }

    /** get_session: the order's checkout session of the type, made when there is none. */
    static Object session(Request req) throws ApiError {
        JsonObject order = ownOrder(req, req.var("id"));
        offeredType(req, order, req.var("type"));
        if (str(order, "checkout_session").isEmpty()) {
            order.addProperty("checkout_session", State.randomToken());
        }
        JsonObject o = new JsonObject();
        o.addProperty("session_id", str(order, "checkout_session"));
        o.addProperty("SessionId", str(order, "checkout_session"));
        return o;
    }

    /** balance_check: the balance of the card of the session (the seed's benefit_balances by type, else none). */
    static Object balanceCheck(Request req) throws ApiError {
        JsonObject order = ownOrder(req, req.var("id"));
        String type = req.var("type");
        if (!type.equals("payeezy_gift_card")) {
            offeredType(req, order, type);
        }
        JsonObject balances = req.state().checkout.has("benefit_balances")
                ? req.state().checkout.getAsJsonObject("benefit_balances") : new JsonObject();
        BigDecimal balance = number(str(balances, type));
        JsonObject o = new JsonObject();
        o.addProperty("balance", money(balance));
        o.addProperty("balance_numeric", dbl(balance));
        o.addProperty("success", true);
        return o;
    }

    /** DELETE orders/{id}/checkout: takes every payment off an open order. */
    static Object deletePayments(Request req) throws ApiError {
        JsonObject order = ownOrder(req, req.var("id"));
        order.add("payments", new JsonArray());
        order.remove("pay_in_person");
        return paymentOrder(req, order);
    }

    /** POST (API_2) store/orders/{id}/payments/{payment_id}/cancel: takes one payment off the order. */
    static Object cancelPayment(Request req) throws ApiError {
        JsonObject order = ownOrder(req, req.var("id"));
        JsonArray kept = new JsonArray();
        boolean found = false;
        for (JsonElement e : order.getAsJsonArray("payments")) {
            if (str(e.getAsJsonObject(), "id").equals(req.var("payment_id"))) {
                found = true;
            } else {
                kept.add(e);
            }
        }
        if (!found) {
            throw new ApiError(404, "not_found", "No payment has the id " + req.var("payment_id") + ".");
        }
        order.add("payments", kept);
        return paymentOrder(req, order);
    }

    // -------------------------------------------------------------------------------------------
    // The user's subscriptions to the store's mailing lists (order updates, deals), as the confirmation offers them

    private static JsonArray seedArray(State state, String key) {
        if (!state.checkout.has(key)) {
            state.checkout.add(key, new JsonArray());
        }
        return state.checkout.getAsJsonArray(key);
    }

    /** model/usersubscriptions/UserSubscriptions: the signed-in user's subscriptions. */
    static Object userSubscriptions(Request req) throws ApiError {
        JsonObject user = req.user();
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : seedArray(req.state(), "user_subscriptions")) {
            if (str(user, "id").equals(str(e.getAsJsonObject(), "user_id"))) {
                items.add(e.getAsJsonObject().deepCopy());
            }
        }
        return State.page(items, items.size());
    }

    /** model/usersubscriptions/UserSubscriptionStatuses: the seed's statuses (subscribe_pending, subscribed, ...). */
    static Object userSubscriptionStatuses(Request req) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : seedArray(req.state(), "user_subscription_statuses")) {
            items.add(e.getAsJsonObject().deepCopy());
        }
        return State.page(items, items.size());
    }

    /**
     * Subscribes the signed-in user to the lists named by subscription_list_id (comma-separated; each a list of the
     * account section's subscription_lists): each becomes subscribed; the user's other lists unsubscribed.
     */
    static Object createUserSubscriptions(Request req) throws ApiError {
        JsonObject user = req.user();
        State state = req.state();
        List<String> wanted = new ArrayList<>();
        if (req.value("subscription_list_id") != null) {
            for (String id : req.value("subscription_list_id").split(",")) {
                if (!id.trim().isEmpty()) {
                    wanted.add(id.trim());
                }
            }
        }
        JsonArray lists = state.account.has("subscription_lists") ? state.account.getAsJsonArray("subscription_lists") : new JsonArray();
        for (String id : wanted) {
            boolean known = false;
            for (JsonElement l : lists) {
                known |= id.equals(str(l.getAsJsonObject(), "id"));
            }
            if (!known) {
                throw new ApiError(422, "invalid_parameters", "No mailing list has the id " + id + ".")
                        .field("subscription_list_id", "No mailing list has the id " + id + ".");
            }
        }
        String subscribed = statusId(state, "subscribed");
        String unsubscribed = statusId(state, "unsubscribed");
        JsonArray all = seedArray(state, "user_subscriptions");
        String now = Instant.now().toString();
        for (JsonElement l : lists) {
            String listId = str(l.getAsJsonObject(), "id");
            JsonObject subscription = null;
            for (JsonElement e : all) {
                if (str(user, "id").equals(str(e.getAsJsonObject(), "user_id")) && listId.equals(str(e.getAsJsonObject(), "subscription_list_id"))) {
                    subscription = e.getAsJsonObject();
                }
            }
            if (subscription == null && !wanted.contains(listId)) {
                continue;
            }
            if (subscription == null) {
                subscription = new JsonObject();
                subscription.addProperty("id", String.valueOf(9000 + all.size() + 1));
                subscription.addProperty("user_id", str(user, "id"));
                subscription.addProperty("email", str(user, "email"));
                subscription.addProperty("subscription_list_id", listId);
                subscription.addProperty("id_from_service_provider", str(l.getAsJsonObject(), "id_from_service_provider"));
                subscription.addProperty("created_at", now);
                all.add(subscription);
            }
            subscription.addProperty("status_id", wanted.contains(listId) ? subscribed : unsubscribed);
            subscription.addProperty("last_updated_at", now);
        }
        return userSubscriptions(req);
    }

    private static String statusId(State state, String identifier) {
        for (JsonElement e : seedArray(state, "user_subscription_statuses")) {
            if (identifier.equals(str(e.getAsJsonObject(), "identifier"))) {
                return str(e.getAsJsonObject(), "id");
            }
        }
        return "";
    }
}
