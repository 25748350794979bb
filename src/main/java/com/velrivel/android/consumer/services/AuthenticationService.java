/*
 * Drives the path from a session token to a signed-in user, and then to the shopping gate, keeping
 * its results in Preferences. startSession makes sure a token is stored, and loadSignedInUser uses
 * that stored token after a sign-in to save the session, profile and store. handleAgeGate leads to
 * loadGate, then askAge, then askIntent, and every path ends in notify, which calls the listener
 * once. Each network call replaces the shared subscription field, and the shared hud and context
 * reference are checked through isAlive before callbacks reach a screen that may be closing.
 */
package com.velrivel.android.consumer.services;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.velrivel.android.consumer.R;
import com.velrivel.android.consumer.api.NetworkRequest;
import com.velrivel.android.consumer.api.services.VelrivelService;
import com.velrivel.android.consumer.api.services.VelrivelServiceProviderConfigurations;
import com.velrivel.android.consumer.api.services.VelrivelServiceSessions;
import com.velrivel.android.consumer.api.services.VelrivelServiceStores;
import com.velrivel.android.consumer.api.services.VelrivelServiceUsers;
import com.velrivel.android.consumer.helper.AlertDialogs;
import com.velrivel.android.consumer.helper.DataHelper;
import com.velrivel.android.consumer.model.error.ResponseError;
import com.velrivel.android.consumer.model.fulfillmenttypes.FulfillmentType;
import com.velrivel.android.consumer.model.fulfillmenttypes.FulfillmentTypes;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfiguration;
import com.velrivel.android.consumer.model.serviceproviderconfigurations.ServiceProviderConfigurations;
import com.velrivel.android.consumer.model.session.Session;
import com.velrivel.android.consumer.model.store.Store;
import com.velrivel.android.consumer.model.user.me.Me;
import com.velrivel.android.consumer.utils.Preferences;
import com.velrivel.android.consumer.utils.Theme;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Sign-in support for the welcome, sign-in and sign-up screens: the session to sign in on, saving
 * the signed-in user, and the gate a shopper passes before the main screen. The gate is the
 * store's age question and the choice of how to shop (pickup, delivery, …), both set by the
 * store_setting "app_gate" provider configuration, together with the Places key (store_setting
 * "google_places") that the address search needs.
 *
 * <p>The app_gate configuration, all keys optional:
 * <pre>
 * "config": {
 *   "age_gate": { "minimum_age": 21, "title": "…", "message": "…", "sign_in_required": false },
 *   "intent_title": "How would you like to shop?",
 *   "intents": [ { "identifier": "pickup", "title": "Pickup", "label": "…",
 *                  "store_locator_search_instructions": "…" }, … ]
 * }
 * </pre>
 * An intent's identifier is a fulfillment type identifier, or "shop" for shopping in a store.
 */
public class AuthenticationService extends BaseService {

    /**
     * The type and the two configuration names passed to the provider configuration requests in
     * loadGate.
     */
    private static final String APP_GATE = "app_gate";
    private static final String PLACES = "google_places";
    private static final String STORE_SETTING = "store_setting";
    /**
     * Public so callers can recognise this identifier when onAgeGate reports it; it is not a
     * fulfillment type identifier.
     */
    public static final String SHOP_IN_STORE = "shop";

    /** Constructor **/
    public AuthenticationService(Context context) {
        super(context);
    }

    /****************
     * Session and signed-in user
     ****************/

    public interface SessionListener {
        /**
         * Called from createSession with whatever the server returned, which may be null or lack a
         * token, so implementations must check.
         */
        void onSession(Session session);
    }

    public interface SignedInListener {
        /**
         * The user is signed in and saved: Preferences holds the session, the user's profile (Me)
         * and the user's store (null when the store could not be loaded).
         */
        void onSignedIn(Session session, Me me, Store store);
    }

    public interface ErrorListener {
        /**
         * Receives the error as the service call reports it. loadSignedInUser converts a throwable
         * into a ResponseError before calling this.
         */
        void onError(ResponseError error);
    }

    /**
     * Makes sure there is a session token to sign in or sign up on: the stored one is kept unless
     * renew is true (the server answered that it is signed in already, or that it does not know
     * it), or there is none; then the old session is ended and a new one is made and stored.
     */
    public void startSession(boolean renew, final SessionListener listener, final ErrorListener errorListener) {
        // The token is read once, and every branch below decides on this value.
        final String token = Preferences.getToken(context.get());
        // For example, with renew false and a token stored, the listener gets a new Session that
        // holds only that token, with no store id or other fields, and no request is made.
        if (!renew && !DataHelper.isNullOrEmpty(token)) {
            Session session = new Session();
            session.setToken(token);
            if (listener != null) listener.onSession(session);
            return;
        }

        // With no stored token there is no old session to end, so renew makes no difference.
        if (DataHelper.isNullOrEmpty(token)) {
            createSession(listener, errorListener);
            return;
        }
        // Ending the old session may fail (it may be gone already); a new one is made either way.
        subscription = VelrivelService.service(VelrivelServiceSessions.destroySession(context.get(), token),
                ended -> createSession(listener, errorListener),
                error -> createSession(listener, errorListener));
    }

    private void createSession(final SessionListener listener, final ErrorListener errorListener) {
        // The token is cleared before the request, so a failed creation leaves no token stored.
        Preferences.clearToken(context.get());
        subscription = VelrivelService.service(VelrivelServiceSessions.apiCreateSession(context.get()), session -> {
            // Only a non-empty token is stored. The listener is still called with whatever came
            // back, even null.
            if (session != null && !DataHelper.isNullOrEmpty(session.getToken())) {
                Preferences.setToken(context.get(), session.getToken());
            }
            if (listener != null) listener.onSession(session);
        }, error -> {
            // No error reaches a caller that passed a null errorListener; it simply never hears
            // back.
            if (errorListener != null) errorListener.onError(error);
        });
    }

    /**
     * After a sign-in or sign-up on the stored token: loads the session and the user's profile
     * together and saves them, leaves guest mode, then loads and saves the user's store (the
     * session's store, else the user's selected store).
     */
    public void loadSignedInUser(final SignedInListener listener, final ErrorListener errorListener) {
        // This is the token stored by startSession, which the sign-in or sign-up request used.
        final String token = Preferences.getToken(context.get());
        // Both requests run together and their results arrive in one response. If either fails,
        // only the throwable branch runs and nothing is saved.
        subscription = NetworkRequest.asyncZipTaskForTwo(
                VelrivelServiceSessions.getPreviousSession(context.get(), token),
                VelrivelServiceUsers.userMe(context.get(), token),
                response -> {
                    // The screen may have closed while the requests ran. Returning here also skips
                    // all saving.
                    if (!isAlive()) return;
                    Session session = response.object1;
                    Me me = response.object2;

                    if (session != null) {
                        // A session without a token keeps the stored one; otherwise the server's
                        // token replaces it.
                        if (!DataHelper.isNullOrEmpty(session.getToken())) {
                            Preferences.setToken(context.get(), session.getToken());
                        }
                        Preferences.setSession(context.get(), session);
                    }
                    // Saved even when me is null.
                    Preferences.setUserMeSessions(context.get(), me);
                    // Leaving guest mode also drops the guest's store id, so the guest's store
                    // choice is not carried into the signed-in account.
                    Preferences.setGuestLogin(context.get(), false);
                    Preferences.deleteValue(context.get(), Preferences.FP_PREF_GUEST_STORE_ID);

                    // The session's store wins. For example, session store "12" and selected store
                    // "7" give "12", while an empty session store gives "7". When both are
                    // missing, no store request is made.
                    String storeId = session != null && !DataHelper.isNullOrEmpty(session.getStoreId()) ? session.getStoreId()
                            : (me != null ? me.getSelectedStoreId() : null);
                    if (DataHelper.isNullOrEmpty(storeId)) {
                        // The store passed is whatever Preferences already held, which may be null
                        // or a store saved earlier.
                        if (listener != null) listener.onSignedIn(session, me, Preferences.getUserStore(context.get()));
                        return;
                    }
                    // Replaces the zip request's subscription with this follow-up request.
                    subscription = VelrivelService.service(VelrivelServiceStores.getStore(context.get(), storeId), store -> {
                        if (store != null) {
                            // A null store leaves the previously saved store in place, although
                            // the listener below receives null.
                            Preferences.setUserStore(context.get(), store);
                        }
                        // Checked again because this is a separate asynchronous request.
                        if (listener != null && isAlive()) listener.onSignedIn(session, me, store);
                    }, error -> {
                        // The user is signed in all the same; the main screen loads a store of its
                        // own when none is saved.
                        if (listener != null && isAlive()) listener.onSignedIn(session, me, null);
                    });
                },
                throwable -> {
                    // In this branch neither the session nor the profile has been saved.
                    if (errorListener != null && isAlive()) errorListener.onError(AlertDialogs.throwableToResponseError(throwable));
                });
    }

    /****************
     * Age gate
     ****************/

    public interface AgeGateListener {
        /**
         * @param success         false when a request failed (its error was shown) or the shopper
         *                        closed the choice without picking
         * @param tokenCreation   true when the gate had to start a session of its own
         * @param ageRequired     true when the store's age check needs an account: a guest has to
         *                        sign in first, and identifier is null
         * @param config          the Places provider configuration as JSON (its "config" holds
         *                        public_api_key), or null when the store has none
         * @param identifier      the chosen way to shop (a fulfillment type identifier or "shop"),
         *                        or null when the store asks for none
         * @param fulfillmentTypes the brand's fulfillment types, never null; the chosen one is
         *                        marked selected, and those named by the gate carry its title,
         *                        label and store locator instructions
         */
        void onAgeGate(boolean success, boolean tokenCreation, boolean ageRequired, JsonObject config, String identifier, List<FulfillmentType> fulfillmentTypes);
    }

    /**
     * Runs the gate for the session's store. A session without a token (or none at all) is
     * replaced by a new one first. The age answer is kept in Preferences (setGuestAgeGate for a
     * guest, setAgeGate otherwise) and asked only while none is kept; the product screens read it.
     */
    public void handleAgeGate(final AgeGateListener listener, Session session, final boolean isGuest) {
        // A session that is null or has an empty token is not used; a fresh session is created,
        // and the progress hud is shown while that runs.
        if (session == null || DataHelper.isNullOrEmpty(session.getToken())) {
            if (hud != null) hud.setLabel(context.get().getString(R.string.hud_please_wait)).show();
            subscription = VelrivelService.service(VelrivelServiceSessions.apiCreateSession(context.get()), created -> {
                // The gate ends here with success false and tokenCreation true; onComplete runs
                // before the listener is called.
                if (created == null || DataHelper.isNullOrEmpty(created.getToken())) {
                    onComplete();
                    notify(listener, false, true, false, null, null, new ArrayList<>());
                    return;
                }
                // The new token is stored before the gate loads, and tokenCreation true is passed
                // on so the listener learns a session was made.
                Preferences.setToken(context.get(), created.getToken());
                loadGate(listener, created, isGuest, true);
            }, error -> {
                // The error is passed to the base service's onError, which the listener contract
                // describes as having shown it, and the gate then ends with success false.
                onError(error);
                notify(listener, false, true, false, null, null, new ArrayList<>());
            });
            return;
        }
        // A usable session goes straight on, with tokenCreation false.
        loadGate(listener, session, isGuest, false);
    }

    /**
     * Loads the gate settings, the Places settings and the brand's fulfillment types together;
     * the questions follow once all three have arrived.
     */
    private void loadGate(final AgeGateListener listener, Session session, final boolean isGuest, final boolean tokenCreation) {
        // The store id may be null, for example on a just-created session, and is passed on as it
        // is.
        String storeId = session.getStoreId();
        if (hud != null && context.get() != null) hud.setLabel(context.get().getString(R.string.hud_please_wait)).show();

        // All three requests must succeed. One failure sends the whole gate to the throwable
        // branch, so neither question is asked.
        subscription = NetworkRequest.asyncZipTaskForThree(
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(context.get(), STORE_SETTING, APP_GATE, null, storeId),
                VelrivelServiceProviderConfigurations.getServiceProviderConfigurations(context.get(), STORE_SETTING, PLACES, null, storeId),
                VelrivelServiceStores.getFulfillmentTypes(context.get()),
                response -> {
                    // The hud is dismissed before the isAlive check, so the spinner goes away even
                    // when the screen has closed.
                    Theme.hudDismiss(hud);
                    if (!isAlive()) return;

                    // gate is only the "config" object, while places is the whole first item,
                    // whose own "config" holds the key the listener reads.
                    JsonObject gate = firstConfig(response.object1);
                    JsonObject places = firstItem(response.object2);
                    // The types are built before any question, so the intent texts are already
                    // copied onto them when askIntent runs.
                    List<FulfillmentType> fulfillmentTypes = fulfillmentTypes(response.object3, gate);

                    if (gate != null) {
                        // The flag is set to true only when a gate exists. This code never resets
                        // it to false.
                        Preferences.setAppGate(context.get(), true);
                    }
                    askAge(listener, gate, places, fulfillmentTypes, isGuest, tokenCreation);
                },
                throwable -> {
                    onError(AlertDialogs.throwableToResponseError(throwable));
                    // An empty list rather than null keeps the listener's promise that
                    // fulfillmentTypes is never null.
                    notify(listener, false, tokenCreation, false, null, null, new ArrayList<>());
                });
    }

    /**
     * The age question. Skipped when the store has no age gate or the answer is kept already; a
     * gate with sign_in_required sends a guest to sign in instead (ageRequired).
     */
    private void askAge(final AgeGateListener listener, JsonObject gate, final JsonObject places,
                        final List<FulfillmentType> fulfillmentTypes, final boolean isGuest, final boolean tokenCreation) {
        // age_gate must be a JSON object; any other value counts as no age gate.
        JsonObject ageGate = gate != null && gate.has("age_gate") && gate.get("age_gate").isJsonObject() ? gate.getAsJsonObject("age_gate") : null;
        // Guest and signed-in answers are kept apart. Either one being non-null, whether yes or
        // no, means the question is not asked again.
        String answer = isGuest ? Preferences.getGuestAgeGate(context.get()) : Preferences.getAgeGate(context.get());

        if (ageGate == null || answer != null) {
            askIntent(listener, gate, places, fulfillmentTypes, tokenCreation);
            return;
        }

        // Only guests are stopped here, and only when the flag is exactly true. The gate ends with
        // success true, ageRequired true and no identifier, and the shopping choice is skipped.
        if (isGuest && Boolean.TRUE.equals(DataHelper.validateObjectBoolean(ageGate, "sign_in_required"))) {
            notify(listener, true, tokenCreation, true, places, null, fulfillmentTypes);
            return;
        }

        // Message fallback: minimum_age 18 fills msg_age_gate with 18, while a missing, zero or
        // negative minimum_age fills it with 21. A non-empty message from the gate is used as is.
        Integer minimumAge = DataHelper.validateObjectInt(ageGate, "minimum_age");
        String title = DataHelper.validateObjectString(ageGate, "title");
        String message = DataHelper.validateObjectString(ageGate, "message");
        if (DataHelper.isNullOrEmpty(message)) {
            message = context.get().getString(R.string.msg_age_gate, minimumAge != null && minimumAge > 0 ? minimumAge : 21);
        }

        // The dialog is not cancelable, so the shopper must answer. Either answer is saved and
        // then leads to the shopping choice.
        AlertDialog alert = new AlertDialog.Builder(context.get())
                .setTitle(!DataHelper.isNullOrEmpty(title) ? title : context.get().getString(R.string.title_age_gate))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(context.get().getString(R.string.yes), (dialog, which) -> {
                    // The answer is saved before the next question, so it stays kept even if the
                    // shopper later closes the shopping choice.
                    saveAgeAnswer(isGuest, true);
                    askIntent(listener, gate, places, fulfillmentTypes, tokenCreation);
                })
                .setNegativeButton(context.get().getString(R.string.no), (dialog, which) -> {
                    // The shopper may go on; the products of the store's age-gated departments
                    // stay closed to them (DataHelper.ageGate reads this answer).
                    saveAgeAnswer(isGuest, false);
                    askIntent(listener, gate, places, fulfillmentTypes, tokenCreation);
                })
                .create();
        // The buttons are coloured in the show listener because AlertDialog only returns its
        // buttons once the dialog is showing.
        alert.setOnShowListener(dialogInterface -> {
            alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Theme.primaryColor);
            alert.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Theme.primaryColor);
        });
        alert.show();
    }

    /**
     * Writes the answer to the store that askAge reads for the same kind of user, so the question
     * is not repeated.
     */
    private void saveAgeAnswer(boolean isGuest, boolean oldEnough) {
        if (isGuest) {
            Preferences.setGuestAgeGate(context.get(), oldEnough);
        } else {
            Preferences.setAgeGate(context.get(), oldEnough);
        }
    }

    /**
     * The choice of how to shop, from the gate's intents in their order. Without intents nothing
     * is asked and the identifier is null. Closing the list without a pick ends the gate with
     * success false.
     */
    private void askIntent(final AgeGateListener listener, JsonObject gate, final JsonObject places,
                           final List<FulfillmentType> fulfillmentTypes, final boolean tokenCreation) {
        // This can be reached from a dialog click after the screen has closed. In that case the
        // listener is never called.
        if (!isAlive()) return;

        // The two lists are parallel, so the index of the tapped row picks the identifier at the
        // same position.
        final List<String> identifiers = new ArrayList<>();
        final List<String> labels = new ArrayList<>();
        JsonArray intents = gate != null && gate.has("intents") && gate.get("intents").isJsonArray() ? gate.getAsJsonArray("intents") : null;
        if (intents != null) {
            for (JsonElement element : intents) {
                // Entries that are not objects, or that have an empty identifier, are skipped
                // without error.
                if (element == null || !element.isJsonObject()) continue;
                JsonObject intent = element.getAsJsonObject();
                String identifier = DataHelper.validateObjectString(intent, "identifier");
                if (DataHelper.isNullOrEmpty(identifier)) continue;

                // A fulfillment type the brand does not offer is left out; "shop" needs none.
                FulfillmentType type = findByIdentifier(fulfillmentTypes, identifier);
                // For example, intents pickup, delivery and shop, with the brand offering only
                // pickup, give the rows pickup and shop.
                if (type == null && !identifier.equals(SHOP_IN_STORE)) continue;

                String label = DataHelper.validateObjectString(intent, "title");
                if (DataHelper.isNullOrEmpty(label)) {
                    // With no title, a matching type shows its name, and "shop" shows the
                    // lbl_shop_in_store text.
                    label = type != null ? type.getName() : context.get().getString(R.string.lbl_shop_in_store);
                }
                identifiers.add(identifier);
                labels.add(label);
            }
        }

        // When no row is left, no dialog opens; the gate succeeds with a null identifier and the
        // types unchanged.
        if (identifiers.isEmpty()) {
            notify(listener, true, tokenCreation, false, places, null, fulfillmentTypes);
            return;
        }

        String title = gate != null ? DataHelper.validateObjectString(gate, "intent_title") : "";
        new AlertDialog.Builder(context.get())
                .setTitle(!DataHelper.isNullOrEmpty(title) ? title : context.get().getString(R.string.title_shopping_intent))
                .setItems(labels.toArray(new String[0]), (dialog, which) -> {
                    // The chosen type is marked selected and every other type is cleared. Choosing
                    // "shop" matches no type, so every type ends up unselected.
                    String identifier = identifiers.get(which);
                    for (FulfillmentType type : fulfillmentTypes) {
                        type.setSelected(identifier.equals(type.getIdentifier()));
                    }
                    notify(listener, true, tokenCreation, false, places, identifier, fulfillmentTypes);
                })
                .setOnCancelListener(dialog -> notify(listener, false, tokenCreation, false, places, null, fulfillmentTypes))
                .show();
    }

    /**
     * The brand's fulfillment types, with the title, label and store locator instructions of the
     * gate's intents copied onto the types they name.
     */
    private List<FulfillmentType> fulfillmentTypes(FulfillmentTypes types, JsonObject gate) {
        // A new list is built, but the FulfillmentType objects are the response's own, so the
        // setters below change those objects too.
        List<FulfillmentType> list = new ArrayList<>();
        if (types != null && types.getItems() != null) {
            list.addAll(types.getItems());
        }
        JsonArray intents = gate != null && gate.has("intents") && gate.get("intents").isJsonArray() ? gate.getAsJsonArray("intents") : null;
        if (intents == null) return list;

        for (JsonElement element : intents) {
            if (element == null || !element.isJsonObject()) continue;
            JsonObject intent = element.getAsJsonObject();
            // An intent with no identifier, or with "shop", matches no type and is skipped.
            FulfillmentType type = findByIdentifier(list, DataHelper.validateObjectString(intent, "identifier"));
            if (type == null) continue;
            String title = DataHelper.validateObjectString(intent, "title");
            String label = DataHelper.validateObjectString(intent, "label");
            String instructions = DataHelper.validateObjectString(intent, "store_locator_search_instructions");
            // Only non-empty gate values overwrite, so a blank title keeps the type's own title.
            if (!DataHelper.isNullOrEmpty(title)) type.setTitle(title);
            if (!DataHelper.isNullOrEmpty(label)) type.setFulfillmentLabel(label);
            if (!DataHelper.isNullOrEmpty(instructions)) type.setStoreLocatorSearchInstructions(instructions);
        }
        return list;
    }

    /**
     * Returns the first match and skips null entries. An empty identifier always gives null.
     */
    private static FulfillmentType findByIdentifier(List<FulfillmentType> types, String identifier) {
        if (DataHelper.isNullOrEmpty(identifier)) return null;
        for (FulfillmentType type : types) {
            if (type != null && identifier.equals(type.getIdentifier())) return type;
        }
        return null;
    }

    /** The whole JSON of the first configuration item, or null. */
    private static JsonObject firstItem(ServiceProviderConfigurations configurations) {
        // Only the first configuration item is used; any others are ignored.
        if (configurations == null || configurations.getItems() == null || configurations.getItems().isEmpty()) return null;
        ServiceProviderConfiguration item = configurations.getItems().get(0);
        return item != null ? item.getJson() : null;
    }

    /** The "config" object of the first configuration item, or null. */
    private static JsonObject firstConfig(ServiceProviderConfigurations configurations) {
        // The item must have a "config" member that is a JSON object; anything else gives null,
        // which callers treat as no gate.
        JsonObject item = firstItem(configurations);
        return item != null && item.has("config") && item.get("config").isJsonObject() ? item.getAsJsonObject("config") : null;
    }

    /**
     * Returns false when the context reference is cleared or the Activity is finishing. A context
     * that is not an Activity counts as alive.
     */
    private boolean isAlive() {
        return context != null && context.get() != null
                && !(context.get() instanceof Activity && ((Activity) context.get()).isFinishing());
    }

    /**
     * Every gate path ends here. The hud is dismissed even when the listener is not called because
     * the screen is gone.
     */
    private void notify(AgeGateListener listener, boolean success, boolean tokenCreation, boolean ageRequired,
                        JsonObject config, String identifier, List<FulfillmentType> fulfillmentTypes) {
        Theme.hudDismiss(hud);
        if (listener != null && isAlive()) {
            listener.onAgeGate(success, tokenCreation, ageRequired, config, identifier, fulfillmentTypes);
        }
    }

}
