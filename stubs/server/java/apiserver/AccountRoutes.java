// Stand-in for the app's API server: what the account, rewards card, rewards history, digital receipts and check-in
// screens load first — the user's referral standing, addresses, custom attributes, mailing lists, store cards, rewards
// history, in-store orders and their receipts, and order events (the app's VelrivelServiceUsers, VelrivelServiceAddress,
// VelrivelServiceStores.getSubscriptionLists and VelrivelServiceOrders), and the store card's own calls: link, change,
// unlink, request, validate and look up a card.
package apiserver;

import apiserver.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static apiserver.State.str;

/**
 * Rewards are kept per store card: a card's history is the seed's account.rewards_history entries
 * for its number plus one "Purchase" entry per in-store order of the card's owner (points_per_dollar
 * points for each whole dollar of the order's total); the card's points balance is the sum of its
 * history. In-store orders (account.in_store_orders) name their products, whose register price is
 * the product's sale_price, else its price. Order events live only in the state.
 */
final class AccountRoutes {

    /** Rewards history dates, in the pattern the app reads them with. */
    static final DateTimeFormatter HISTORY_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss a", Locale.US);
    private static final DateTimeFormatter RECEIPT_DATE = DateTimeFormatter.ofPattern("MM/dd/yyyy hh:mm a 'UTC'", Locale.US);
    private static final int RECEIPT_WIDTH = 40;
    private static final int DEFAULT_HISTORY_PAGE = 50;
    /** Parameters of an order event call that are not fields of the event. */
    private static final Set<String> EVENT_KEYS = new HashSet<>(Arrays.asList(
            "app_key", "token", "order_id", "store_id", "id", "chat_type", "initial", "created_at", "last_updated_at"));

    private AccountRoutes() {
    }

    static void register(ApiServer.Router r) {
        r.api("GET", "users/me/referral", AccountRoutes::referral);
        r.api("GET", "user_addresses", AccountRoutes::userAddresses);
        r.api("POST", "user_addresses/create", AccountRoutes::createAddress);
        r.api("POST", "user_addresses/{id}/update", AccountRoutes::updateAddress);
        r.api("POST", "user_addresses/{id}/delete", AccountRoutes::deleteAddress);
        r.api("POST", "users/{id}/update", AccountRoutes::updateUser);
        r.api2("POST", "users/{id}/saved_payment/{type}/initiate", AccountRoutes::savePaymentMethod);
        r.api("POST", "payment_methods/{id}/delete", AccountRoutes::deletePaymentMethod);
        r.api("GET", "user_custom_attributes", AccountRoutes::userCustomAttributes);
        r.api("GET", "subscription_lists", AccountRoutes::subscriptionLists);
        r.api("GET", "user_store_cards", AccountRoutes::userStoreCards);
        r.api("GET", "user_store_cards/rewards_history", AccountRoutes::rewardsHistory);
        r.api("POST", "user_store_cards/create", AccountRoutes::createStoreCard);
        r.api("POST", "user_store_cards/{id}/update", AccountRoutes::updateStoreCard);
        r.api("POST", "user_store_cards/{id}/delete", AccountRoutes::deleteStoreCard);
        r.api("POST", "user_store_cards/request", AccountRoutes::requestStoreCard);
        r.api("GET", "user_store_cards/validate", AccountRoutes::validateStoreCard);
        r.api("GET", "user_store_cards/lookup", AccountRoutes::lookUpStoreCard);
        r.api2("GET", "in_store_orders", AccountRoutes::inStoreOrders);
        r.api2("GET", "in_store_orders/{tlog_id}/receipt", AccountRoutes::receipt);
        r.api2("GET", "order_events", AccountRoutes::orderEvents);
        r.api2("GET", "order_events/{event_type}", AccountRoutes::orderEvent);
        r.api2("POST", "order_events/{event_type}/create", AccountRoutes::createOrderEvent);
        r.api2("POST", "order_events/{event_type}/update", AccountRoutes::updateOrderEvent);
    }

    // -------------------------------------------------------------------------------------------
    // Referral

    /**
     * model/user/Referral of the signed-in user: can_i_be_referred (until the user's first
     * purchase, i.e. while no in-store order is theirs), referral_count (users who signed up with
     * the user's referral_code), used_reward_count (entries of the account.referral_reward_type on
     * the user's card history) and the user's referral_code.
     */
    static Object referral(Request req) throws ApiError {
        State state = req.state();
        JsonObject user = req.user();
        String code = str(user, "referral_code");
        int referred = 0;
        for (JsonObject other : state.users) {
            if (!code.isEmpty() && code.equalsIgnoreCase(str(other, "by_referral_code"))) {
                referred++;
            }
        }
        String rewardType = str(state.account, "referral_reward_type");
        int used = 0;
        for (JsonObject entry : history(state, str(user, "store_card_number"))) {
            if (!rewardType.isEmpty() && rewardType.equalsIgnoreCase(str(entry, "type"))) {
                used++;
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("can_i_be_referred", ordersOf(state, str(user, "id")).isEmpty());
        o.addProperty("referral_count", referred);
        o.addProperty("used_reward_count", used);
        o.addProperty("referral_code", code);
        return o;
    }

    // -------------------------------------------------------------------------------------------
    // Account screen: addresses, custom attributes, mailing lists

    /**
     * model/useraddress/UserAddresses: the signed-in user's addresses (account.user_addresses) with
     * id, address_1, address_2, city, state, postal_code, country_code, phone, is_primary and
     * need_phone_validation. sort=is_default (with is_default_sort=desc, as the delivery address
     * look-up asks) puts the primary address first.
     */
    static Object userAddresses(Request req) throws ApiError {
        JsonObject user = req.user();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject address : section(req.state(), "user_addresses")) {
            if (str(user, "id").equals(str(address, "user_id"))) {
                JsonObject o = address.deepCopy();
                o.remove("user_id");
                items.add(o);
            }
        }
        if ("is_default".equals(req.value("sort"))) {
            Comparator<JsonObject> primaryFirst = Comparator.comparing((JsonObject o) -> State.bool(o, "is_primary")).reversed();
            items.sort("asc".equalsIgnoreCase(req.value("is_default_sort")) ? primaryFirst.reversed() : primaryFirst);
        }
        return State.page(items, items.size());
    }

    /** The address fields a create or update reads, each stored under its own name. */
    private static final String[] ADDRESS_FIELDS = {"address_1", "address_2", "city", "state", "postal_code", "country_code", "phone"};

    /**
     * Adds an address for the signed-in user (AddAddressActivity): address_1, city, state and
     * postal_code are required (error_fields name each blank one); address_2, country_code (US
     * unless given), phone. The user's first address, or one sent with is_primary, becomes the
     * primary one. A phone needs validation. The answer is the address.
     */
    static Object createAddress(Request req) throws ApiError {
        JsonObject user = req.user();
        req.require("address_1", "city", "state", "postal_code");
        JsonArray all = addressArray(req.state());
        List<JsonObject> mine = addressesOf(req.state(), str(user, "id"));
        JsonObject address = new JsonObject();
        address.addProperty("id", req.state().nextId(section(req.state(), "user_addresses"), 3100));
        address.addProperty("user_id", str(user, "id"));
        for (String field : ADDRESS_FIELDS) {
            address.addProperty(field, req.param(field) == null ? "" : req.param(field).trim());
        }
        if (str(address, "country_code").isEmpty()) {
            address.addProperty("country_code", "US");
        }
        address.addProperty("is_primary", false);
        address.addProperty("need_phone_validation", !str(address, "phone").isEmpty());
        all.add(address);
        if (mine.isEmpty() || req.flag("is_primary")) {
            makePrimary(req.state(), user, address);
        }
        return withoutOwner(address);
    }

    /**
     * Changes one of the user's addresses: the fields sent (a required one may not be blanked),
     * is_primary=true makes it the primary one. A changed phone needs validation again. Phone
     * validation: phone_validation_method (text or voice) issues a code, printed on the server's
     * standard error as the texting service would send it; phone_validation_code with that code
     * marks the phone validated (invalid_code otherwise).
     */
    static Object updateAddress(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject address = ownAddress(req, user);
        ApiError invalid = new ApiError(422, "invalid_parameters", "Some required fields are missing.");
        for (String field : new String[] {"address_1", "city", "state", "postal_code"}) {
            if (req.param(field) != null && req.value(field) == null) {
                invalid.field(field, State.label(field) + " is required.");
            }
        }
        if (invalid.hasFields()) {
            throw invalid;
        }
        for (String field : ADDRESS_FIELDS) {
            if (req.param(field) != null) {
                String value = req.param(field).trim();
                if (field.equals("phone") && !value.equals(str(address, "phone"))) {
                    address.addProperty("need_phone_validation", !value.isEmpty());
                }
                address.addProperty(field, value);
            }
        }
        if (req.flag("is_primary")) {
            makePrimary(req.state(), user, address);
        }
        String method = req.value("phone_validation_method");
        if (method != null) {
            if (str(address, "phone").isEmpty()) {
                throw new ApiError(422, "invalid_parameters", "This address has no phone number.").field("phone", "Phone is required.");
            }
            String code = State.randomCode();
            req.state().phoneCodes.put(str(address, "id"), code);
            System.err.println("Phone validation code (" + method + ") for " + str(address, "phone") + ": " + code);
        }
        String code = req.value("phone_validation_code");
        if (code != null) {
            if (!code.equals(req.state().phoneCodes.get(str(address, "id")))) {
                throw new ApiError(422, "invalid_code", "The code is not valid. Please ask for a new one.")
                        .field("phone_validation_code", "The code is not valid.");
            }
            req.state().phoneCodes.remove(str(address, "id"));
            address.addProperty("need_phone_validation", false);
        }
        return withoutOwner(address);
    }

    /** Removes one of the user's addresses; when it was the primary one, the next becomes primary. */
    static Object deleteAddress(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject address = ownAddress(req, user);
        addressArray(req.state()).remove(address);
        List<JsonObject> rest = addressesOf(req.state(), str(user, "id"));
        if (State.bool(address, "is_primary") && !rest.isEmpty()) {
            makePrimary(req.state(), user, rest.get(0));
        }
        return withoutOwner(address);
    }

    /**
     * Updates the signed-in user (users/{id}/update, a JSON body): first_name, last_name (not
     * blank), date_of_birth (yyyy-MM-dd), selected_store_id (a known store), email (not another
     * user's), password (with the current_password), custom_attributes (military_id). status_id 2 deletes the account: the user is gone and cannot sign in again.
     * The answer is the user as users/me shows it.
     */
    static Object updateUser(Request req) throws ApiError {
        State state = req.state();
        JsonObject user = req.user();
        if (!str(user, "id").equals(req.var("id"))) {
            throw new ApiError(403, "forbidden", "You can only change your own account.");
        }
        if ("2".equals(req.value("status_id"))) {
            state.users.remove(user);
            user.addProperty("status_id", "2");
            return state.meView(user, req.session());
        }
        ApiError invalid = new ApiError(422, "invalid_parameters", "Some fields are missing or not valid.");
        for (String name : new String[] {"first_name", "last_name"}) {
            if (req.param(name) != null && req.value(name) == null) {
                invalid.field(name, State.label(name) + " is required.");
            }
        }
        String birth = req.value("date_of_birth");
        if (birth != null) {
            try {
                java.time.LocalDate.parse(birth);
            } catch (DateTimeParseException e) {
                invalid.field("date_of_birth", "Date of birth must be a date (yyyy-MM-dd).");
            }
        }
        String storeId = req.value("selected_store_id");
        if (storeId != null && state.storeById(storeId) == null) {
            invalid.field("selected_store_id", "No store has the id " + storeId + ".");
        }
        String email = req.value("email");
        if (email != null && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            invalid.field("email", "E-mail is not a valid address.");
        } else if (email != null && state.userByEmail(email) != null && state.userByEmail(email) != user) {
            invalid.field("email", "An account already uses this e-mail.");
        }
        String password = req.value("password");
        if (password != null && !str(user, "password").equals(req.param("current_password"))) {
            invalid.field("current_password", "The current password is incorrect.");
        } else if (password != null && password.length() < UserRoutes.MIN_PASSWORD_LENGTH) {
            invalid.field("password", "Password must have at least " + UserRoutes.MIN_PASSWORD_LENGTH + " characters.");
        }
        if (invalid.hasFields()) {
            throw invalid;
        }
        for (String name : new String[] {"first_name", "last_name", "date_of_birth", "selected_store_id", "email", "password"}) {
            if (req.value(name) != null) {
                user.addProperty(name, req.value(name));
            }
        }
        if (storeId != null) {
            req.session().storeId = storeId;
        }
        JsonObject body = req.body();
        if (body != null && body.has("custom_attributes") && body.get("custom_attributes").isJsonObject()) {
            JsonObject custom = body.getAsJsonObject("custom_attributes");
            if (custom.has("military_id")) {
                user.addProperty("military_id", custom.get("military_id").getAsString());
            }
        }
        return state.meView(user, req.session());
    }

    /**
     * Saves a card for the signed-in user (users/{id}/saved_payment/{type}/initiate, API 2): the
     * card provider's token (paypageRegistrationId) and last_four from the card sheet; type names
     * the payment type, which must allow saved payments. The answer is the saved payment method,
     * which payment_methods lists from then on.
     */
    static Object savePaymentMethod(Request req) throws ApiError {
        JsonObject user = req.user();
        if (!str(user, "id").equals(req.var("id"))) {
            throw new ApiError(403, "forbidden", "You can only save cards to your own account.");
        }
        JsonObject type = null;
        for (JsonElement e : req.state().checkout.getAsJsonArray("payment_types")) {
            if (req.var("type").equals(str(e.getAsJsonObject(), "identifier"))) {
                type = e.getAsJsonObject();
            }
        }
        if (type == null || !type.has("config") || !State.bool(type.getAsJsonObject("config"), "allow_saved_payment")) {
            throw new ApiError(422, "invalid_payment_type", "Cards cannot be saved for this payment type.");
        }
        req.require("paypageRegistrationId", "last_four");
        JsonArray methods = req.state().checkout.getAsJsonArray("payment_methods");
        int next = 1;
        for (JsonElement e : methods) {
            try {
                next = Math.max(next, Integer.parseInt(str(e.getAsJsonObject(), "id").replace("pm", "")) + 1);
            } catch (NumberFormatException ignored) {
                // ids of another form do not take part
            }
        }
        JsonObject method = new JsonObject();
        method.addProperty("id", "pm" + next);
        method.addProperty("user_id", str(user, "id"));
        method.addProperty("provider_identifier", req.var("type"));
        method.addProperty("token", req.value("paypageRegistrationId"));
        JsonObject config = new JsonObject();
        config.addProperty("type", "Card");
        config.addProperty("last_four", req.value("last_four"));
        method.add("config", config);
        methods.add(method);
        JsonObject answer = method.deepCopy();
        answer.remove("user_id");
        answer.remove("token");
        return answer;
    }

    /** Removes one of the signed-in user's saved payment methods. */
    static Object deletePaymentMethod(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonArray methods = req.state().checkout.getAsJsonArray("payment_methods");
        for (JsonElement e : methods) {
            JsonObject method = e.getAsJsonObject();
            if (str(method, "id").equals(req.var("id")) && str(method, "user_id").equals(str(user, "id"))) {
                methods.remove(e);
                return UserRoutes.success("The card has been removed.");
            }
        }
        throw new ApiError(404, "not_found", "No saved card has the id " + req.var("id") + ".");
    }

    private static JsonArray addressArray(State state) {
        if (!state.account.has("user_addresses")) {
            state.account.add("user_addresses", new JsonArray());
        }
        return state.account.getAsJsonArray("user_addresses");
    }

    private static List<JsonObject> addressesOf(State state, String userId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject address : section(state, "user_addresses")) {
            if (userId.equals(str(address, "user_id"))) {
                list.add(address);
            }
        }
        return list;
    }

    private static JsonObject ownAddress(Request req, JsonObject user) throws ApiError {
        for (JsonObject address : addressesOf(req.state(), str(user, "id"))) {
            if (str(address, "id").equals(req.var("id"))) {
                return address;
            }
        }
        throw new ApiError(404, "not_found", "No address has the id " + req.var("id") + ".");
    }

    private static void makePrimary(State state, JsonObject user, JsonObject primary) {
        for (JsonObject address : addressesOf(state, str(user, "id"))) {
            address.addProperty("is_primary", address == primary);
        }
        user.addProperty("primary_address_id", str(primary, "id"));
    }

    private static JsonObject withoutOwner(JsonObject address) {
        JsonObject o = address.deepCopy();
        o.remove("user_id");
        return o;
    }

    /** model/usercustomattributes/UserCustomAttributes: the attributes a user may fill in (account.user_custom_attributes). */
    static Object userCustomAttributes(Request req) throws ApiError {
        req.user();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject attribute : section(req.state(), "user_custom_attributes")) {
            items.add(attribute.deepCopy());
        }
        JsonObject page = State.page(items, items.size());
        page.addProperty("limit", items.size());
        return page;
    }

    /**
     * model/subscription/list/SubscriptionLists: the mailing lists offered at store_id
     * (account.subscription_lists whose store_ids is empty or names the store): id,
     * id_from_service_provider, name.
     */
    static Object subscriptionLists(Request req) {
        String storeId = req.value("store_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject list : section(req.state(), "subscription_lists")) {
            JsonArray stores = list.has("store_ids") && list.get("store_ids").isJsonArray() ? list.getAsJsonArray("store_ids") : new JsonArray();
            boolean offered = stores.size() == 0;
            for (JsonElement id : stores) {
                offered |= storeId != null && storeId.equals(id.getAsString());
            }
            if (offered) {
                JsonObject o = list.deepCopy();
                o.remove("store_ids");
                items.add(o);
            }
        }
        JsonObject page = State.page(items, items.size());
        page.addProperty("limit", items.size());
        return page;
    }

    // -------------------------------------------------------------------------------------------
    // Store cards and rewards history

    /**
     * model/userstorecards/UserStoreCards: the signed-in user's card (the user's store_card_number)
     * when card_number is absent or is that number, else no items. The card has id, card_number,
     * card_number_barcode, card_number_qr_code and balance [{name: "Points", balance}].
     */
    static Object userStoreCards(Request req) throws ApiError {
        State state = req.state();
        JsonObject user = req.user();
        String own = str(user, "store_card_number");
        String asked = req.value("card_number");
        List<JsonObject> items = new ArrayList<>();
        if (!own.isEmpty() && (asked == null || asked.equals(own))) {
            items.add(cardView(state, user));
        }
        JsonObject page = State.page(items, items.size());
        page.addProperty("limit", items.size());
        return page;
    }

    /** {"total", "limit", "items"} with the user's card, or no items. */
    private static JsonObject cards(State state, JsonObject user) {
        List<JsonObject> items = new ArrayList<>();
        if (!str(user, "store_card_number").isEmpty()) {
            items.add(cardView(state, user));
        }
        JsonObject page = State.page(items, items.size());
        page.addProperty("limit", items.size());
        return page;
    }

    private static JsonObject cardView(State state, JsonObject user) {
        String number = str(user, "store_card_number");
        JsonObject card = new JsonObject();
        card.addProperty("id", "sc" + str(user, "id"));
        card.addProperty("card_number", number);
        card.addProperty("card_number_barcode", number);
        card.addProperty("card_number_qr_code", number);
        JsonArray balance = new JsonArray();
        JsonObject points = new JsonObject();
        points.addProperty("name", "Points");
        points.addProperty("balance", String.format(Locale.US, "%,d", pointsBalance(history(state, number))));
        balance.add(points);
        card.add("balance", balance);
        return card;
    }

    /**
     * Links the card_number (and pin) to the signed-in user, replacing the card they had; the
     * answer is the user's cards as userStoreCards gives them. A number that is not a card number
     * or that another user holds is refused.
     */
    static Object createStoreCard(Request req) throws ApiError {
        JsonObject user = req.user();
        req.require("card_number");
        linkCard(user, checkedCardNumber(req.state(), user, req.value("card_number")), req.value("pin"));
        return cards(req.state(), user);
    }

    /** Changes the number (and pin) of the signed-in user's card {id}; not_found for any other card. */
    static Object updateStoreCard(Request req) throws ApiError {
        JsonObject user = req.user();
        ownCard(user, req.var("id"));
        req.require("card_number");
        linkCard(user, checkedCardNumber(req.state(), user, req.value("card_number")), req.value("pin"));
        return cards(req.state(), user);
    }

    /** Unlinks the signed-in user's card {id}; its history stays with the number. */
    static Object deleteStoreCard(Request req) throws ApiError {
        JsonObject user = req.user();
        ownCard(user, req.var("id"));
        user.remove("store_card_number");
        user.remove("store_card_pin");
        JsonObject o = new JsonObject();
        o.addProperty("id", req.var("id"));
        o.addProperty("deleted", true);
        return o;
    }

    /**
     * Issues a new card to the signed-in user, mailed to their primary address (one is needed):
     * the next number after the highest card number held, with account.store_card_prefix when
     * none is held yet. The answer is the user's cards with the new one.
     */
    static Object requestStoreCard(Request req) throws ApiError {
        State state = req.state();
        JsonObject user = req.user();
        boolean hasAddress = false;
        for (JsonObject address : section(state, "user_addresses")) {
            hasAddress |= str(user, "id").equals(str(address, "user_id"));
        }
        if (!hasAddress) {
            throw new ApiError(422, "address_required", "Add a mailing address before requesting a card.");
        }
        BigDecimal highest = null;
        for (JsonObject other : state.users) {
            String number = str(other, "store_card_number");
            if (number.matches("\\d+") && (highest == null || new BigDecimal(number).compareTo(highest) > 0)) {
                highest = new BigDecimal(number);
            }
        }
        String issued = highest != null ? highest.add(BigDecimal.ONE).toPlainString() : str(state.account, "store_card_prefix") + "000001";
        linkCard(user, issued, null);
        return cards(req.state(), user);
    }

    /** Whether card_number may be linked to the signed-in user: {"valid": true, "card_number"}, else the reason. */
    static Object validateStoreCard(Request req) throws ApiError {
        JsonObject user = req.user();
        req.require("card_number");
        JsonObject o = new JsonObject();
        o.addProperty("valid", true);
        o.addProperty("card_number", checkedCardNumber(req.state(), user, req.value("card_number")));
        return o;
    }

    /**
     * The card of the customer with this email or phone (the user's own phone or an address's),
     * as {"card_number"}; {} when no such customer has a card.
     */
    static Object lookUpStoreCard(Request req) throws ApiError {
        State state = req.state();
        req.session();
        String email = req.value("email");
        String phone = digits(req.value("phone"));
        JsonObject o = new JsonObject();
        for (JsonObject other : state.users) {
            boolean match = email != null && email.equalsIgnoreCase(str(other, "email"));
            if (!phone.isEmpty()) {
                match |= phone.equals(digits(str(other, "phone")));
                for (JsonObject address : section(state, "user_addresses")) {
                    match |= str(other, "id").equals(str(address, "user_id")) && phone.equals(digits(str(address, "phone")));
                }
            }
            if (match && !str(other, "store_card_number").isEmpty()) {
                o.addProperty("card_number", str(other, "store_card_number"));
                break;
            }
        }
        return o;
    }

    private static void ownCard(JsonObject user, String id) throws ApiError {
        if (str(user, "store_card_number").isEmpty() || !("sc" + str(user, "id")).equals(id)) {
            throw new ApiError(404, "not_found", "This card is not on your account.");
        }
    }

    /** The number as a card number (digits only, spaces dropped) that no other user holds. */
    private static String checkedCardNumber(State state, JsonObject user, String number) throws ApiError {
        String card = number.replace(" ", "");
        if (!card.matches("\\d{8,19}")) {
            throw new ApiError(422, "invalid_card_number", "Enter the 8 to 19 digits printed on your card.")
                    .field("card_number", "Enter the 8 to 19 digits printed on your card.");
        }
        for (JsonObject other : state.users) {
            if (other != user && card.equals(str(other, "store_card_number"))) {
                throw new ApiError(422, "card_in_use", "This card is already linked to another account.");
            }
        }
        return card;
    }

    private static void linkCard(JsonObject user, String number, String pin) {
        user.addProperty("store_card_number", number);
        if (pin != null) {
            user.addProperty("store_card_pin", pin);
        } else {
            user.remove("store_card_pin");
        }
    }

    private static String digits(String value) {
        return value == null ? "" : value.replaceAll("\\D", "");
    }

    /**
     * model/userstorecards/RewardsHistory of a card of the signed-in user (card_number, else the
     * user's own): {"total", "items": [{date, type, points}]}, newest first, paged by skip and limit.
     * Another user's card has no entries here.
     */
    static Object rewardsHistory(Request req) throws ApiError {
        JsonObject user = req.user();
        String own = str(user, "store_card_number");
        String asked = req.value("card_number");
        List<JsonObject> entries = own.isEmpty() || (asked != null && !asked.equals(own))
                ? new ArrayList<>() : history(req.state(), own);
        return historyPage(entries, intParam(req, "skip", 0), intParam(req, "limit", DEFAULT_HISTORY_PAGE));
    }

    /** {"total", "items"} of one page of a card's history (newest first). */
    static JsonObject historyPage(List<JsonObject> entries, int skip, int limit) {
        List<JsonObject> page = new ArrayList<>();
        for (int i = Math.max(0, skip); i < entries.size() && page.size() < Math.max(0, limit); i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("date", str(entries.get(i), "date"));
            entry.addProperty("type", str(entries.get(i), "type"));
            entry.addProperty("points", str(entries.get(i), "points"));
            page.add(entry);
        }
        return State.page(page, entries.size());
    }

    /**
     * The rewards response's reward_history (first page) and balances for the signed-in user's
     * card, as model/rewards/Rewards reads them (for CheckoutRoutes.rewards): one "Points" balance
     * with balance, balance_raw, fuel_discount (fuel_discount_per_100_points for each 100 points)
     * and points_balance, the balance at the end of each of the last three months with activity,
     * expiring points_expire_months later.
     */
    static JsonArray rewardBalances(State state, JsonObject user) {
        JsonArray balances = new JsonArray();
        String number = str(user, "store_card_number");
        if (number.isEmpty()) {
            return balances;
        }
        List<JsonObject> entries = history(state, number);
        int total = pointsBalance(entries);
        BigDecimal per100 = decimal(str(state.account, "fuel_discount_per_100_points"));
        JsonObject balance = new JsonObject();
        balance.addProperty("name", "Points");
        balance.addProperty("balance", String.format(Locale.US, "%,d", total));
        balance.addProperty("balance_raw", total);
        balance.addProperty("sequence", 1);
        balance.addProperty("fuel_discount", per100.multiply(BigDecimal.valueOf(Math.max(0, total) / 100)).setScale(2, RoundingMode.HALF_UP).toPlainString());

        // Running balance at the end of each month, oldest month first.
        Map<YearMonth, Integer> endOfMonth = new LinkedHashMap<>();
        List<JsonObject> oldestFirst = new ArrayList<>(entries);
        Collections.reverse(oldestFirst);
        int running = 0;
        for (JsonObject entry : oldestFirst) {
            running += points(entry);
            LocalDateTime date = historyDate(entry);
            if (date != LocalDateTime.MIN) {
                endOfMonth.put(YearMonth.from(date), running);
            }
        }
        int expireMonths = intOf(state.account, "points_expire_months", 12);
        List<YearMonth> months = new ArrayList<>(endOfMonth.keySet());
        JsonArray pointsBalance = new JsonArray();
        for (int i = months.size() - 1; i >= 0 && i >= months.size() - 3; i--) {
            YearMonth month = months.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("identifier", month.toString());
            o.addProperty("ending_balance", String.format(Locale.US, "%,d", endOfMonth.get(month)));
            o.addProperty("month", month.getMonth().getDisplayName(TextStyle.SHORT, Locale.US));
            o.addProperty("month_long", month.getMonth().getDisplayName(TextStyle.FULL, Locale.US));
            o.addProperty("month_expiry_date", HISTORY_DATE.format(month.plusMonths(expireMonths).atEndOfMonth().atTime(23, 59, 59)));
            pointsBalance.add(o);
        }
        balance.add("points_balance", pointsBalance);
        balances.add(balance);
        return balances;
    }

    /** The points balance of the user's card; 0 without a card. */
    static int pointsBalance(State state, JsonObject user) {
        return pointsBalance(history(state, str(user, "store_card_number")));
    }

    /** The first page of the signed-in user's card history, as the rewards response embeds it. */
    static JsonObject rewardHistory(State state, JsonObject user, int limit) {
        String number = str(user, "store_card_number");
        return historyPage(number.isEmpty() ? new ArrayList<>() : history(state, number), 0, limit);
    }

    /** A card's history, newest first: the seeded entries and a Purchase entry per in-store order. */
    static List<JsonObject> history(State state, String cardNumber) {
        List<JsonObject> entries = new ArrayList<>();
        if (cardNumber == null || cardNumber.isEmpty()) {
            return entries;
        }
        for (JsonObject entry : section(state, "rewards_history")) {
            if (cardNumber.equals(str(entry, "card_number"))) {
                entries.add(entry);
            }
        }
        int perDollar = intOf(state.account, "points_per_dollar", 1);
        for (JsonObject user : state.users) {
            if (!cardNumber.equals(str(user, "store_card_number"))) {
                continue;
            }
            for (JsonObject order : ordersOf(state, str(user, "id"))) {
                if (!"sales".equals(str(order, "transaction_type"))) {
                    continue;
                }
                JsonObject entry = new JsonObject();
                entry.addProperty("card_number", cardNumber);
                entry.addProperty("date", HISTORY_DATE.format(LocalDateTime.ofInstant(instant(order), ZoneOffset.UTC)));
                entry.addProperty("type", "Purchase");
                entry.addProperty("points", String.valueOf(total(state, order).intValue() * perDollar));
                entries.add(entry);
            }
        }
        entries.sort(Comparator.comparing(AccountRoutes::historyDate).reversed());
        return entries;
    }

    private static int pointsBalance(List<JsonObject> entries) {
        int sum = 0;
        for (JsonObject entry : entries) {
            sum += points(entry);
        }
        return sum;
    }

    private static int points(JsonObject entry) {
        try {
            return Integer.parseInt(str(entry, "points").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static LocalDateTime historyDate(JsonObject entry) {
        try {
            return LocalDateTime.parse(str(entry, "date"), HISTORY_DATE);
        } catch (DateTimeParseException e) {
            return LocalDateTime.MIN;
        }
    }

    // -------------------------------------------------------------------------------------------
    // In-store orders (digital receipts)

    /**
     * model/digitalreceipts/DigitalReceiptsOrders: the signed-in user's in-store orders at store_id
     * (all stores when it is empty) of transaction_type (all types when absent), newest first. Each
     * carries the store's number, name and address (store_address: address_1, city, state,
     * zip_code) and total_items (a weighed line counts once).
     */
    static Object inStoreOrders(Request req) throws ApiError {
        State state = req.state();
        JsonObject user = req.user();
        String storeId = req.value("store_id");
        String type = req.value("transaction_type");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject order : ordersOf(state, str(user, "id"))) {
            if ((storeId != null && !storeId.equals(str(order, "store_id")))
                    || (type != null && !type.equals(str(order, "transaction_type")))) {
                continue;
            }
            items.add(orderView(state, order));
        }
        return State.page(items, items.size());
    }

    private static JsonObject orderView(State state, JsonObject order) {
        JsonObject store = state.storeById(str(order, "store_id"));
        JsonObject o = new JsonObject();
        State.copy(order, o, "tlog_id", "cashier_id", "transaction_number", "transaction_date_time_end", "cashier_name",
                "business_date", "transaction_type", "touch_point_id");
        o.addProperty("store_number", str(store, "store_number"));
        o.addProperty("store_name", str(store, "name"));
        o.addProperty("training_mode", false);
        int count = 0;
        for (JsonObject line : lines(order)) {
            JsonObject product = State.byId(state.products, str(line, "product_id"));
            count += product != null && State.bool(product, "is_weight_required") ? 1 : quantity(line).intValue();
        }
        o.addProperty("total_items", count);
        if (store != null) {
            JsonObject address = new JsonObject();
            address.addProperty("address_1", str(store, "address_0"));
            address.addProperty("city", str(store, "city"));
            address.addProperty("state", str(store, "state"));
            address.addProperty("zip_code", str(store, "postal_code"));
            o.add("store_address", address);
        }
        return o;
    }

    /**
     * The receipt of one of the signed-in user's in-store orders: {"tlog_id", "raw"}, raw being the
     * register's receipt as plain text (store, lane, cashier, the lines with their prices, total,
     * tender, card points). not_found for an order that is not the user's.
     */
    static Object receipt(Request req) throws ApiError {
        State state = req.state();
        JsonObject user = req.user();
        String tlogId = req.var("tlog_id");
        JsonObject order = null;
        for (JsonObject candidate : ordersOf(state, str(user, "id"))) {
            if (candidate.has("tlog_id") && str(candidate, "tlog_id").equals(tlogId)) {
                order = candidate;
            }
        }
        if (order == null) {
            throw new ApiError(404, "not_found", "No receipt was found for the order " + tlogId + ".");
        }
        JsonObject o = new JsonObject();
        o.addProperty("tlog_id", tlogId);
        o.addProperty("raw", receiptText(state, order, user));
        return o;
    }

    private static String receiptText(State state, JsonObject order, JsonObject user) {
        JsonObject store = state.storeById(str(order, "store_id"));
        StringBuilder sb = new StringBuilder();
        center(sb, str(store, "name").toUpperCase(Locale.US));
        center(sb, str(store, "address_0"));
        center(sb, (str(store, "city") + ", " + str(store, "state") + " " + str(store, "postal_code")).trim());
        center(sb, str(store, "phone_md"));
        sb.append('\n');
        sb.append("Store ").append(str(store, "store_number")).append("  Lane ").append(str(order, "touch_point_id"))
                .append("  Trans ").append(str(order, "transaction_number")).append('\n');
        sb.append("Cashier: ").append(str(order, "cashier_name")).append('\n');
        sb.append(RECEIPT_DATE.format(LocalDateTime.ofInstant(instant(order), ZoneOffset.UTC))).append("\n\n");

        int count = 0;
        for (JsonObject line : lines(order)) {
            JsonObject product = State.byId(state.products, str(line, "product_id"));
            if (product == null) {
                continue;
            }
            BigDecimal quantity = quantity(line);
            BigDecimal price = unitPrice(product);
            BigDecimal amount = price.multiply(quantity).setScale(2, RoundingMode.HALF_UP);
            if (State.bool(product, "is_weight_required")) {
                count++;
                sb.append(str(product, "name")).append('\n');
                row(sb, "  " + quantity.stripTrailingZeros().toPlainString() + " " + str(product, "quantity_label")
                        + " @ " + money(price) + "/" + str(product, "quantity_label"), money(amount));
            } else if (quantity.compareTo(BigDecimal.ONE) == 0) {
                count++;
                row(sb, str(product, "name"), money(amount));
            } else {
                count += quantity.intValue();
                sb.append(str(product, "name")).append('\n');
                row(sb, "  " + quantity.stripTrailingZeros().toPlainString() + " @ " + money(price), money(amount));
            }
        }
        BigDecimal total = total(state, order);
        sb.append("-".repeat(RECEIPT_WIDTH)).append('\n');
        row(sb, "ITEMS " + count, "");
        row(sb, "TOTAL", money(total));
        row(sb, str(order, "tender").isEmpty() ? "TENDERED" : str(order, "tender"), money(total));

        String card = str(user, "store_card_number");
        if (!card.isEmpty() && "sales".equals(str(order, "transaction_type"))) {
            sb.append('\n');
            sb.append("Rewards card ****").append(card.substring(Math.max(0, card.length() - 4))).append('\n');
            sb.append("Points earned: ").append(total.intValue() * intOf(state.account, "points_per_dollar", 1)).append('\n');
        }
        sb.append('\n');
        center(sb, "Thank you for shopping with us!");
        return sb.toString();
    }

    private static void center(StringBuilder sb, String text) {
        int pad = Math.max(0, (RECEIPT_WIDTH - text.length()) / 2);
        sb.append(" ".repeat(pad)).append(text).append('\n');
    }

    private static void row(StringBuilder sb, String left, String right) {
        if (right.isEmpty()) {
            sb.append(left).append('\n');
            return;
        }
        int space = Math.max(1, RECEIPT_WIDTH - left.length() - right.length());
        sb.append(left).append(" ".repeat(space)).append(right).append('\n');
    }

    /** The sum of an order's lines at the products' register prices. */
    private static BigDecimal total(State state, JsonObject order) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject line : lines(order)) {
            JsonObject product = State.byId(state.products, str(line, "product_id"));
            if (product != null) {
                total = total.add(unitPrice(product).multiply(quantity(line)).setScale(2, RoundingMode.HALF_UP));
            }
        }
        return total;
    }

    private static BigDecimal unitPrice(JsonObject product) {
        String sale = str(product, "sale_price");
        return decimal(sale.isEmpty() ? str(product, "price") : sale);
    }

    private static BigDecimal quantity(JsonObject line) {
        return decimal(str(line, "quantity"));
    }

    private static String money(BigDecimal amount) {
        return "$" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private static List<JsonObject> lines(JsonObject order) {
        List<JsonObject> lines = new ArrayList<>();
        if (order.has("items") && order.get("items").isJsonArray()) {
            for (JsonElement e : order.getAsJsonArray("items")) {
                lines.add(e.getAsJsonObject());
            }
        }
        return lines;
    }

    /** The in-store orders of a user, newest first. */
    private static List<JsonObject> ordersOf(State state, String userId) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonObject order : section(state, "in_store_orders")) {
            if (userId.equals(str(order, "user_id"))) {
                orders.add(order);
            }
        }
        orders.sort(Comparator.comparing(AccountRoutes::instant).reversed());
        return orders;
    }

    private static Instant instant(JsonObject order) {
        try {
            return Instant.parse(str(order, "transaction_date_time_end"));
        } catch (DateTimeParseException e) {
            return Instant.EPOCH;
        }
    }

    // -------------------------------------------------------------------------------------------
    // Order events (on my way, I'm here, check-in)

    /**
     * All events of the order (order_id): {"total", "items"}, newest first. Each event has id,
     * order_id, store_id, chat_type (its type), initial (true: the customer's own event, the one
     * the check-in screens look for), created_at, last_updated_at and the fields sent with it.
     */
    static Object orderEvents(Request req) throws ApiError {
        req.session();
        req.require("order_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject event : events(req)) {
            items.add(0, event.deepCopy());
        }
        return State.page(items, items.size());
    }

    /** The order's (order_id) event of the path's type, or {} when it has none. */
    static Object orderEvent(Request req) throws ApiError {
        req.session();
        req.require("order_id");
        JsonObject event = eventOfType(events(req), req.var("event_type"));
        return event == null ? new JsonObject() : event.deepCopy();
    }

    /**
     * Records the customer's event of the path's type for order_id, with every other parameter as
     * a field of it; the answer is the event. When the order has one of that type already, it is
     * updated instead (the app asks first, so this only happens on a repeated tap).
     */
    static Object createOrderEvent(Request req) throws ApiError {
        State.Session session = req.session();
        req.require("order_id");
        List<JsonObject> events = events(req);
        String type = req.var("event_type");
        JsonObject event = eventOfType(events, type);
        if (event == null) {
            event = new JsonObject();
            int next = 1;
            for (List<JsonObject> list : req.state().orderEvents.values()) {
                next += list.size();
            }
            String now = Instant.now().toString();
            event.addProperty("id", String.valueOf(next));
            event.addProperty("order_id", req.value("order_id"));
            event.addProperty("store_id", req.value("store_id") != null ? req.value("store_id") : session.storeId);
            event.addProperty("chat_type", type);
            event.addProperty("initial", true);
            event.addProperty("created_at", now);
            event.addProperty("last_updated_at", now);
            events.add(event);
        }
        fill(event, req);
        return event.deepCopy();
    }

    /** Changes the fields of the order's (order_id) event of the path's type; not_found when it has none. */
    static Object updateOrderEvent(Request req) throws ApiError {
        req.session();
        req.require("order_id");
        String type = req.var("event_type");
        JsonObject event = eventOfType(events(req), type);
        if (event == null) {
            throw new ApiError(404, "not_found", "This order has no " + type.replace('_', ' ') + " yet.");
        }
        fill(event, req);
        return event.deepCopy();
    }

    private static void fill(JsonObject event, Request req) {
        for (Map.Entry<String, String> e : req.params().entrySet()) {
            if (!EVENT_KEYS.contains(e.getKey())) {
                event.addProperty(e.getKey(), e.getValue());
            }
        }
        event.addProperty("last_updated_at", Instant.now().toString());
    }

    /** The order's events (oldest first), a list kept in the state. */
    private static List<JsonObject> events(Request req) {
        return req.state().orderEvents.computeIfAbsent(req.value("order_id"), id -> new ArrayList<>());
    }

    private static JsonObject eventOfType(List<JsonObject> events, String type) {
        for (JsonObject event : events) {
            if (type != null && type.equals(str(event, "chat_type")) && State.bool(event, "initial")) {
                return event;
            }
        }
        return null;
    }

    // -------------------------------------------------------------------------------------------

    private static List<JsonObject> section(State state, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (state.account.has(key) && state.account.get(key).isJsonArray()) {
            for (JsonElement e : state.account.getAsJsonArray(key)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static BigDecimal decimal(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static int intOf(JsonObject o, String key, int fallback) {
        try {
            return Integer.parseInt(str(o, key));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int intParam(Request req, String name, int fallback) {
        try {
            return req.value(name) == null ? fallback : Integer.parseInt(req.value(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
