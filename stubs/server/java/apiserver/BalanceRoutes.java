// Stand-in for the app's API server: the balance checks of the More menu — a SNAP/EBT card's balance
// (users/{id}/payment_methods/{type}/get_session, initiate and balance_check, the app's VelrivelServiceUsers) with a
// plain stand-in of the Acculynk card tokenizer that the PIN pad flow calls (ClientTokenizeCard), and a gift card's
// balance (gift_cards/balance_check, VelrivelServiceGiftCard); both computed from the seed's cards (account.ebt_cards,
// account.gift_cards).
package apiserver;

import apiserver.ApiServer.ApiError;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static apiserver.State.str;

/**
 * An EBT card has card_number, snap_balance and cash_balance; a *_snap payment type reads the first, a *_cash type the
 * second. The card is named in one of two ways. The card sheet types (vantiv_acculynk_*) send the card provider's
 * token of the number (paypageRegistrationId), the HMAC-SHA256 the provider's token service makes with the payment
 * type's sdk_config (com/alronex/fis/sdk/network/FisTokenService), and the PIN's token (pinCheckoutId). The PIN pad
 * types (acculynk_*) open a session (get_session), tokenize the number into it (ClientTokenizeCard), initiate a
 * balance request on it (fp_request_id) and send that request's id. Sessions are kept in the state's account section
 * under ebt_sessions, by session id.
 */
final class BalanceRoutes {

    private BalanceRoutes() {
    }

    static void register(ApiServer.Router r) {
        r.api2("POST", "users/{id}/payment_methods/{type}/get_session", BalanceRoutes::ebtSession);
        r.api2("POST", "users/{id}/payment_methods/{type}/initiate", BalanceRoutes::ebtInitiate);
        r.api2("POST", "users/{id}/payment_methods/{type}/balance_check", BalanceRoutes::ebtBalance);
        r.add("POST", "/ClientTokenizeCard", BalanceRoutes::acculynkToken);
        r.api("POST", "gift_cards/balance_check", BalanceRoutes::giftCardBalance);
    }

    // -------------------------------------------------------------------------------------------
    // SNAP/EBT

    /** A new session of the PIN pad type for the signed-in user: {"session_id"}. */
    static Object ebtSession(Request req) throws ApiError {
        JsonObject user = ownUser(req);
        String type = offeredType(req);
        JsonObject session = new JsonObject();
        session.addProperty("session_id", State.randomToken());
        session.addProperty("user_id", str(user, "id"));
        session.addProperty("type", type);
        sessions(req.state()).add(str(session, "session_id"), session);
        JsonObject o = new JsonObject();
        o.addProperty("session_id", str(session, "session_id"));
        return o;
    }

    /**
     * The Acculynk tokenizer (form CardNumber, Expiration, SessionId, Version): puts the card into the session.
     * Answers as that service does, {"ErrorCode", "ErrorMessage"}: "00"/"Success", or the reason.
     */
    static Object acculynkToken(Request req) {
        JsonObject o = new JsonObject();
        JsonElement session = sessions(req.state()).get(req.value("SessionId") == null ? "" : req.value("SessionId"));
        JsonObject card = ebtCard(req.state(), req.value("CardNumber"));
        if (session == null) {
            o.addProperty("ErrorCode", "91");
            o.addProperty("ErrorMessage", "Session expired");
        } else if (card == null) {
            o.addProperty("ErrorCode", "14");
            o.addProperty("ErrorMessage", "Invalid card number");
        } else {
            session.getAsJsonObject().addProperty("card_number", str(card, "card_number"));
            o.addProperty("ErrorCode", "00");
            o.addProperty("ErrorMessage", "Success");
        }
        return o;
    }

    /**
     * Initiates the balance request (intent balance) of a session whose card is tokenized; the answer is the state the
     * PIN pad page is opened with: fp_request_id, session_id, intent, amount.
     */
    static Object ebtInitiate(Request req) throws ApiError {
        JsonObject user = ownUser(req);
        req.require("session_id");
        JsonElement found = sessions(req.state()).get(req.value("session_id"));
        JsonObject session = found == null ? null : found.getAsJsonObject();
        if (session == null || !str(session, "user_id").equals(str(user, "id")) || !str(session, "type").equals(req.var("type"))) {
            throw new ApiError(422, "invalid_session", "The card session has expired. Enter the card again.");
        }
        if (str(session, "card_number").isEmpty()) {
            throw new ApiError(422, "card_required", "Enter the card number first.");
        }
        session.addProperty("fp_request_id", "fp" + State.randomCode());
        JsonObject o = new JsonObject();
        o.addProperty("fp_request_id", str(session, "fp_request_id"));
        o.addProperty("session_id", str(session, "session_id"));
        o.addProperty("intent", req.value("intent") != null ? req.value("intent") : "balance");
        o.addProperty("amount", req.value("amount") != null ? req.value("amount") : "0");
        return o;
    }

    /**
     * The card's balance for the type: {"remaining_balance": "$12.34"}. A card sheet type needs the number's token
     * and the PIN's; a PIN pad type the request id of its initiated session.
     */
    static Object ebtBalance(Request req) throws ApiError {
        JsonObject user = ownUser(req);
        String type = offeredType(req);
        JsonObject card = null;
        if (type.startsWith("vantiv_")) {
            req.require("paypageRegistrationId", "pinCheckoutId");
            JsonObject sdk = sdkConfig(req.state(), type);
            for (JsonObject c : cards(req.state(), "ebt_cards")) {
                if (req.value("paypageRegistrationId").equals(cardToken(sdk, str(c, "card_number")))) {
                    card = c;
                }
            }
        } else {
            req.require("request_id");
            for (Map.Entry<String, JsonElement> e : sessions(req.state()).entrySet()) {
                JsonObject session = e.getValue().getAsJsonObject();
                if (req.value("request_id").equals(str(session, "fp_request_id")) && str(session, "user_id").equals(str(user, "id"))) {
                    card = ebtCard(req.state(), str(session, "card_number"));
                }
            }
        }
        if (card == null) {
            throw new ApiError(422, "card_not_found", "This card could not be read. Check the card number and try again.");
        }
        JsonObject o = new JsonObject();
        o.addProperty("remaining_balance", money(str(card, type.endsWith("_cash") ? "cash_balance" : "snap_balance")));
        return o;
    }

    private static JsonObject ownUser(Request req) throws ApiError {
        JsonObject user = req.user();
        if (!str(user, "id").equals(req.var("id"))) {
            throw new ApiError(403, "forbidden", "This is not your account.");
        }
        return user;
    }

    /** The path's payment type, when the seed's payment types have it; not_found else. */
    private static String offeredType(Request req) throws ApiError {
        String type = req.var("type");
        if (req.state().checkout.has("payment_types")) {
            for (JsonElement e : req.state().checkout.getAsJsonArray("payment_types")) {
                if (type.equals(str(e.getAsJsonObject(), "identifier"))) {
                    return type;
                }
            }
        }
        throw new ApiError(404, "not_found", "No payment type is called " + type + ".");
    }

    private static JsonObject ebtCard(State state, String number) {
        String digits = number == null ? "" : number.replaceAll("\\D", "");
        for (JsonObject card : cards(state, "ebt_cards")) {
            if (!digits.isEmpty() && digits.equals(str(card, "card_number"))) {
                return card;
            }
        }
        return null;
    }

    /** The sdk_config of the payment type's configuration (the card sheet's credentials). */
    private static JsonObject sdkConfig(State state, String type) throws ApiError {
        for (JsonObject item : state.serviceProviderConfigurations) {
            JsonObject sp = item.getAsJsonObject("service_provider");
            if (sp != null && type.equals(str(sp, "identifier")) && item.has("config")
                    && item.getAsJsonObject("config").has("sdk_config")) {
                return item.getAsJsonObject("config").getAsJsonObject("sdk_config");
            }
        }
        throw new ApiError(422, "invalid_configuration", "The card service is not configured for this store.");
    }

    /** The card provider's token of a card number read without expiry or CVV, as FisTokenService makes it. */
    private static String cardToken(JsonObject sdk, String cardNumber) throws ApiError {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(str(sdk, "sharedKey").getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] digest = mac.doFinal(String.join("|", "lvt", str(sdk, "merchantIdentifier"),
                    str(sdk, "outputTokenProviderProfileId"), cardNumber, "", "").getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (GeneralSecurityException e) {
            throw new ApiError(500, "server_error", "The card could not be read.");
        }
    }

    private static JsonObject sessions(State state) {
        if (!state.account.has("ebt_sessions")) {
            state.account.add("ebt_sessions", new JsonObject());
        }
        return state.account.getAsJsonObject("ebt_sessions");
    }

    // -------------------------------------------------------------------------------------------
    // Gift cards

    /**
     * The balance of the gift card (card_number, security_code): {"card_number" (its last four), "remaining_balance"}.
     * An unknown number is not_found; a wrong security code is refused.
     */
    static Object giftCardBalance(Request req) throws ApiError {
        req.session();
        req.require("card_number", "security_code");
        String number = req.value("card_number").replaceAll("\\D", "");
        for (JsonObject card : cards(req.state(), "gift_cards")) {
            if (number.equals(str(card, "card_number"))) {
                if (!req.value("security_code").equals(str(card, "security_code"))) {
                    throw new ApiError(422, "invalid_security_code", "The security code does not match this gift card.");
                }
                JsonObject o = new JsonObject();
                o.addProperty("card_number", "****" + number.substring(Math.max(0, number.length() - 4)));
                o.addProperty("remaining_balance", money(str(card, "balance")));
                return o;
            }
        }
        throw new ApiError(404, "gift_card_not_found", "We could not find a gift card with this number.");
    }

    // -------------------------------------------------------------------------------------------

    private static List<JsonObject> cards(State state, String key) {
        List<JsonObject> list = new ArrayList<>();
        if (state.account.has(key) && state.account.get(key).isJsonArray()) {
            for (JsonElement e : state.account.getAsJsonArray(key)) {
                list.add(e.getAsJsonObject());
            }
        }
        return list;
    }

    private static String money(String amount) {
        try {
            return "$" + new BigDecimal(amount.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "$0.00";
        }
    }
}
