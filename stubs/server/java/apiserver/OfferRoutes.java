// Stand-in for the app's API server: clipping digital coupons (the app's VelrivelServiceCoupons.clipCoupon and
// unclipCoupon, which send the same request). Coupons are the seed's browse offers marked is_clippable; the clipped
// ones are kept per user (clipped_offer_ids), which the offers list reads for is_clipped. Reward coupons (those with
// cost_raw, my special offers) are bought with the points of the user's store card: each clip takes cost_raw points
// and counts once more (reward_coupon_clips), and cannot be had without enough points.
package apiserver;

import apiserver.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Locale;

import static apiserver.State.str;

final class OfferRoutes {

    private OfferRoutes() {
    }

    static void register(ApiServer.Router r) {
        r.api("POST", "offers/{id}/clip", OfferRoutes::clip);
    }

    /**
     * POST offers/{id}/clip: clips the coupon for the signed-in user, or unclips it when it is clipped already;
     * answers the coupon (model/coupons/Coupon) with is_clipped. A coupon past its finish_date cannot be clipped.
     */
    static Object clip(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject offer = null;
        JsonElement offers = req.state().browse.get("offers");
        if (offers != null && offers.isJsonArray()) {
            for (JsonElement e : offers.getAsJsonArray()) {
                if (e.isJsonObject() && req.var("id").equals(str(e.getAsJsonObject(), "id"))) {
                    offer = e.getAsJsonObject();
                }
            }
        }
        if (offer == null || !State.bool(offer, "is_clippable")) {
            throw new ApiError(404, "not_found", "No coupon has the id " + req.var("id") + ".");
        }
        if (offer.has("cost_raw")) {
            return clipReward(req, user, offer);
        }
        JsonArray clipped = user.has("clipped_offer_ids") && user.get("clipped_offer_ids").isJsonArray()
                ? user.getAsJsonArray("clipped_offer_ids") : new JsonArray();
        boolean wasClipped = false;
        for (int i = clipped.size() - 1; i >= 0; i--) {
            if (clipped.get(i).getAsString().equals(str(offer, "id"))) {
                clipped.remove(i);
                wasClipped = true;
            }
        }
        if (!wasClipped) {
            String finish = str(offer, "finish_date");
            try {
                if (!finish.isEmpty() && LocalDate.parse(finish).isBefore(LocalDate.now())) {
                    String date = LocalDate.parse(finish).format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US));
                    throw new ApiError(422, "offer_expired", "This coupon expired on " + date + " and can no longer be clipped.");
                }
            } catch (DateTimeParseException ignored) {
                // A finish date the server cannot read does not stop the clip.
            }
            clipped.add(str(offer, "id"));
        }
        user.add("clipped_offer_ids", clipped);
        JsonObject answer = offer.deepCopy();
        answer.addProperty("is_clipped", !wasClipped);
        return answer;
    }

    /** A reward coupon: its cost in points leaves the card's balance, and the user holds one more of it. */
    private static Object clipReward(Request req, JsonObject user, JsonObject offer) throws ApiError {
        int cost = offer.get("cost_raw").getAsInt();
        int balance = pointsBalance(req.state(), user);
        if (balance < cost) {
            throw new ApiError(422, "not_enough_points", String.format(Locale.US,
                    "This offer needs %,d points and your card has %,d.", cost, balance));
        }
        JsonObject clips = user.has("reward_coupon_clips") && user.get("reward_coupon_clips").isJsonObject()
                ? user.getAsJsonObject("reward_coupon_clips") : new JsonObject();
        String id = str(offer, "id");
        clips.addProperty(id, rewardClips(user, id) + 1);
        user.add("reward_coupon_clips", clips);
        int spent = user.has("reward_points_spent") ? user.get("reward_points_spent").getAsInt() : 0;
        user.addProperty("reward_points_spent", spent + cost);
        JsonObject answer = offer.deepCopy();
        answer.addProperty("is_clipped", true);
        answer.addProperty("clipped_count", rewardClips(user, id));
        return answer;
    }

    /** How many of this reward coupon the user has clipped. */
    static int rewardClips(JsonObject user, String offerId) {
        if (user == null || !user.has("reward_coupon_clips") || !user.get("reward_coupon_clips").isJsonObject()) {
            return 0;
        }
        JsonElement count = user.getAsJsonObject("reward_coupon_clips").get(offerId);
        return count == null ? 0 : count.getAsInt();
    }

    /** The points on the user's store card (its rewards history) less those spent on reward coupons. */
    static int pointsBalance(State state, JsonObject user) {
        int total = 0;
        for (JsonObject entry : AccountRoutes.history(state, str(user, "store_card_number"))) {
            try {
                total += Integer.parseInt(str(entry, "points").replace(",", "").trim());
            } catch (NumberFormatException ignored) {
                // An entry without a number of points counts for none.
            }
        }
        return total - (user.has("reward_points_spent") ? user.get("reward_points_spent").getAsInt() : 0);
    }
}
