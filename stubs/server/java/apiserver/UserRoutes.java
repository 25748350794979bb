// Stand-in for the app's API server: users — me, sign-up, sign-in on a session, password reset
// (the app's VelrivelServiceUsers).
package apiserver;

import apiserver.ApiServer.ApiError;
import com.google.gson.JsonObject;

import java.util.regex.Pattern;

import static apiserver.State.str;

final class UserRoutes {

    static final int MIN_PASSWORD_LENGTH = 8;
    private static final Pattern EMAIL = Pattern.compile("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");

    private UserRoutes() {
    }

    static void register(ApiServer.Router r) {
        r.api("GET", "users/me", UserRoutes::me);
        r.api("POST", "users/create", UserRoutes::create);
        // Signing out is DELETE sessions/{token} (SessionRoutes), as the app does it.
        r.api("POST", "users/sign_in", UserRoutes::signIn);
        r.api("POST", "users/forgot_password", UserRoutes::forgotPassword);
        r.api("POST", "users/reset_password", UserRoutes::resetPassword);
    }

    /** model/user/me/Me for the user signed in on the session (token); sign_in_required for a guest session. */
    static Object me(Request req) throws ApiError {
        State.Session session = req.session();
        return req.state().meView(req.user(), session);
    }

    /**
     * Sign-up (VelrivelServiceUsers.createUser): creates a user and signs the session (token) in as
     * that user; the answer is the user. Needs email, password, first_name and last_name, and a
     * phone when the store configuration's modules.account.modules.create.needPhone is set;
     * optional: phone_country_code, date_of_birth (yyyy-MM-dd), selected_store_id,
     * store_card_number, referral_code. With is_guest_user=true (guest checkout,
     * Scan & Go) nothing is required and the user has no password.
     */
    static Object create(Request req) throws ApiError {
        State state = req.state();
        State.Session session = req.session();
        if (session.userId != null) {
            throw new ApiError(409, "sign_out_required", "Please sign out before creating an account.");
        }
        boolean guest = req.flag("is_guest_user");
        ApiError invalid = new ApiError(422, "invalid_parameters", "Some fields are missing or not valid.");
        if (!guest) {
            for (String name : new String[] {"email", "password", "first_name", "last_name"}) {
                if (req.value(name) == null) {
                    invalid.field(name, State.label(name) + " is required.");
                }
            }
            if (needsPhone(state.configurationForAppKey(req.value("app_key"))) && req.value("phone") == null) {
                invalid.field("phone", "Phone is required.");
            }
        }
        String email = req.value("email");
        if (email != null && !EMAIL.matcher(email).matches()) {
            invalid.field("email", "E-mail is not a valid address.");
        } else if (email != null && state.userByEmail(email) != null) {
            invalid.field("email", "An account already uses this e-mail.");
        }
        String password = req.value("password");
        if (password != null && password.length() < MIN_PASSWORD_LENGTH) {
            invalid.field("password", "Password must have at least " + MIN_PASSWORD_LENGTH + " characters.");
        }
        String storeId = req.value("selected_store_id");
        if (storeId != null && state.storeById(storeId) == null) {
            invalid.field("selected_store_id", "No store has the id " + storeId + ".");
        }
        if (invalid.hasFields()) {
            throw invalid;
        }

        JsonObject user = new JsonObject();
        user.addProperty("id", state.nextId(state.users, 1000));
        user.addProperty("email", email == null ? "" : email);
        if (password != null) {
            user.addProperty("password", password);
        }
        for (String key : new String[] {"first_name", "last_name", "phone", "phone_country_code", "date_of_birth", "store_card_number"}) {
            if (req.value(key) != null) {
                user.addProperty(key, req.value(key));
            }
        }
        user.addProperty("selected_store_id", storeId != null ? storeId : session.storeId);
        user.addProperty("status_id", "1");
        user.addProperty("is_guest_user", guest);
        user.addProperty("referral_code", "VM-" + State.randomToken().substring(0, 6).toUpperCase());
        if (req.value("referral_code") != null) {
            user.addProperty("by_referral_code", req.value("referral_code"));
        }
        state.users.add(user);

        session.userId = str(user, "id");
        session.storeId = str(user, "selected_store_id");
        return state.userView(user);
    }

    /**
     * Signs the session (token) in with email and password (VelrivelServiceUsers.signIn); the
     * session is then signed in at the user's selected store. The answer is the user
     * (model/user/User: id, email, first_name, last_name, …) with "token", the session's token.
     * invalid_credentials (401) when they do not match a stored user's e-mail and password,
     * sign_out_required when the session is signed in already, sign_in_required when the token is
     * unknown; the app then makes a new session and tries once more.
     */
    static Object signIn(Request req) throws ApiError {
        State state = req.state();
        State.Session session = req.session();
        if (session.userId != null) {
            throw new ApiError(409, "sign_out_required", "You are signed in already. Please sign out first.");
        }
        req.require("email", "password");
        JsonObject user = state.userByEmail(req.value("email"));
        if (user == null || !user.has("password") || !str(user, "password").equals(req.param("password"))) {
            throw new ApiError(401, "invalid_credentials", "The e-mail or password is incorrect.");
        }
        session.userId = str(user, "id");
        if (!str(user, "selected_store_id").isEmpty()) {
            session.storeId = str(user, "selected_store_id");
        }
        JsonObject answer = state.userView(user);
        answer.addProperty("token", session.token);
        return answer;
    }

    /**
     * Issues a password reset code for the account of email. There is no mail here: the code is
     * printed on the server's standard error and kept in the state (State.resetCodeFor).
     */
    static Object forgotPassword(Request req) throws ApiError {
        req.require("email");
        JsonObject user = req.state().userByEmail(req.value("email"));
        if (user == null) {
            throw new ApiError(422, "invalid_parameters", "No account uses this e-mail.")
                    .field("email", "No account uses this e-mail.");
        }
        String code = State.randomCode();
        req.state().resetCodes.put(code, str(user, "id"));
        System.err.println("Password reset code for " + str(user, "email") + ": " + code);
        return success("We sent a reset code to " + str(user, "email") + ".");
    }

    /** Sets a new password with a reset code (reset_code, password); the code is used up. */
    static Object resetPassword(Request req) throws ApiError {
        req.require("reset_code", "password");
        String code = req.value("reset_code");
        String userId = req.state().resetCodes.get(code);
        JsonObject user = userId == null ? null : req.state().userById(userId);
        if (user == null) {
            throw new ApiError(422, "invalid_reset_code", "The reset code is not valid or has been used.")
                    .field("reset_code", "The reset code is not valid or has been used.");
        }
        String password = req.value("password");
        if (password.length() < MIN_PASSWORD_LENGTH) {
            throw new ApiError(422, "invalid_parameters", "Some fields are not valid.")
                    .field("password", "Password must have at least " + MIN_PASSWORD_LENGTH + " characters.");
        }
        user.addProperty("password", password);
        req.state().resetCodes.remove(code);
        return success("Your password has been changed.");
    }

    /** The brand's modules.account.modules.create.needPhone (the app's Configuration.getNeedPhone). */
    private static boolean needsPhone(JsonObject configuration) {
        if (configuration == null) {
            return false;
        }
        try {
            JsonObject create = configuration.getAsJsonObject("modules").getAsJsonObject("account")
                    .getAsJsonObject("modules").getAsJsonObject("create");
            return State.bool(create, "needPhone");
        } catch (RuntimeException e) {
            // no such module in this configuration
            return false;
        }
    }

    static JsonObject success(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", message);
        return o;
    }
}
