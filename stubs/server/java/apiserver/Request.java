// Stand-in for the app's API server: one request as the handlers see it (method, path variables, parameters, session).
package apiserver;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request: its path variables, its parameters (query string merged with a form or JSON body),
 * and helpers that check the app key and the session the way the API does.
 */
public final class Request {

    /** Query and body parameters; body is the JSON body when there was one. */
    static final class Params {
        final Map<String, String> values = new LinkedHashMap<>();
        JsonObject body;
    }

    public final String method;
    public final String path;
    public final String contentType;
    final Params params;
    Map<String, String> pathVars = new LinkedHashMap<>();
    State state;

    Request(String method, String path, Params params, String contentType) {
        this.method = method;
        this.path = path;
        this.params = params;
        this.contentType = contentType;
    }

    public State state() {
        return state;
    }

    /** A {name} segment of the route's path. */
    public String var(String name) {
        return pathVars.get(name);
    }

    /** A parameter, or null when absent. An empty value is returned as "". */
    public String param(String name) {
        return params.values.get(name);
    }

    /** A parameter that is present and not blank, or null. */
    public String value(String name) {
        String v = params.values.get(name);
        return v == null || v.trim().isEmpty() ? null : v.trim();
    }

    public boolean flag(String name) {
        return "true".equalsIgnoreCase(value(name)) || "1".equals(value(name));
    }

    public Map<String, String> params() {
        return params.values;
    }

    /** The JSON body, or null when the body was a form or empty. */
    public JsonObject body() {
        return params.body;
    }

    /** Fails with invalid_parameters, and one error_fields entry per parameter, when any named parameter is blank. */
    public void require(String... names) throws ApiServer.ApiError {
        ApiServer.ApiError error = null;
        for (String name : names) {
            if (value(name) == null) {
                if (error == null) {
                    error = new ApiServer.ApiError(422, "invalid_parameters", "Some required fields are missing.");
                }
                error.field(name, State.label(name) + " is required.");
            }
        }
        if (error != null) {
            throw error;
        }
    }

    /** The API answers invalid_app_key unless app_key names one of the brand's API keys. */
    public void requireApiKey() throws ApiServer.ApiError {
        String key = value("app_key");
        if (key == null || !state.isApiKey(key)) {
            throw new ApiServer.ApiError(401, "invalid_app_key",
                    key == null ? "An app key is required." : "The app key \"" + key + "\" is not valid.");
        }
    }

    /** The session named by the {token} path segment or the token parameter; sign_in_required when unknown. */
    public State.Session session() throws ApiServer.ApiError {
        State.Session session = optionalSession();
        if (session == null) {
            throw new ApiServer.ApiError(401, "sign_in_required", "Your session has expired. Please sign in again.");
        }
        return session;
    }

    /** The session of the token parameter, or null when there is none or it is unknown. */
    public State.Session optionalSession() {
        String token = var("token") != null ? var("token") : value("token");
        return token == null ? null : state.sessions.get(token);
    }

    /** The signed-in user of the session; sign_in_required for a guest session. */
    public JsonObject user() throws ApiServer.ApiError {
        State.Session session = session();
        JsonObject user = session.userId == null ? null : state.userById(session.userId);
        if (user == null) {
            throw new ApiServer.ApiError(401, "sign_in_required", "Please sign in to continue.");
        }
        return user;
    }
}
