// Stand-in for the app's API server: sessions (the app's VelrivelServiceSessions).
package apiserver;

import apiserver.ApiServer.ApiError;

final class SessionRoutes {

    private SessionRoutes() {
    }

    static void register(ApiServer.Router r) {
        r.api("POST", "sessions", SessionRoutes::create);
        r.api("GET", "sessions/{token}", SessionRoutes::read);
        r.api("DELETE", "sessions/{token}", SessionRoutes::delete);
    }

    /** A new guest session with a random token, at the store_id given or the brand's default store. */
    static Object create(Request req) throws ApiError {
        String storeId = req.value("store_id");
        if (storeId != null && req.state().storeById(storeId) == null) {
            throw new ApiError(422, "invalid_parameters", "Some fields are not valid.").field("store_id", "No store has the id " + storeId + ".");
        }
        return req.state().sessionView(req.state().newSession(storeId));
    }

    /** The session of the token; sign_in_required when the server does not know it. */
    static Object read(Request req) throws ApiError {
        return req.state().sessionView(req.session());
    }

    /** Ends the session; the answer is the ended session, signed out. */
    static Object delete(Request req) throws ApiError {
        State.Session session = req.session();
        req.state().sessions.remove(session.token);
        session.userId = null;
        return req.state().sessionView(session);
    }
}
