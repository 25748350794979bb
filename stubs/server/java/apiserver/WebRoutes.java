// Stand-in for the app's API server: the brand's site as the app reads it — the WordPress slides, soliloquy slider and
// site banner of the home screen (the app's VelrivelServiceWordpress), the site's pages that the More menu's links,
// notifications and WebActivity open, and the tracking link a push notification pings when it is opened.
package apiserver;

import apiserver.ApiServer.ApiError;
import apiserver.ApiServer.Reply;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static apiserver.State.str;

/**
 * The seed's "web" section: slides and soliloquy (each an image, title and link, for every store or the
 * store_ids named), site_banners (an HTML banner for every store or the store_ids named; the first that fits
 * wins) and pages (slug, title, body as HTML paragraphs).
 */
final class WebRoutes {

    private WebRoutes() {
    }

    static void register(ApiServer.Router r) {
        r.wordpress("GET", "slides", req -> slides(req, "slides"));
        r.wordpress("GET", "soliloquy", req -> slides(req, "soliloquy"));
        r.wordpress("GET", "site_banner", WebRoutes::siteBanner);
        r.add("GET", "/push/{id}/track", WebRoutes::track);
        // Keep last: one path segment under /wordpress/ is a page of the site.
        r.add("GET", "/wordpress/{slug}", WebRoutes::page);
    }

    /** model/wordpress/Slides: {"total", "items": [{id, title, image, link}]} of the store (store_id). */
    static Object slides(Request req, String key) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject slide : section(req.state(), key)) {
            if (forStore(slide, req.value("store_id"))) {
                JsonObject o = slide.deepCopy();
                o.remove("store_ids");
                items.add(o);
            }
        }
        return State.page(items, items.size());
    }

    /** model/wordpress/SiteBanner: {"html"} of the first banner for the store (store_id); empty when none is. */
    static Object siteBanner(Request req) {
        JsonObject o = new JsonObject();
        for (JsonObject banner : section(req.state(), "site_banners")) {
            if (forStore(banner, req.value("store_id"))) {
                o.addProperty("html", str(banner, "html"));
                return o;
            }
        }
        o.addProperty("html", "");
        return o;
    }

    /** A page of the site as HTML: its title and body; not_found for a slug the site has no page for. */
    static Object page(Request req) throws ApiError {
        for (JsonObject page : section(req.state(), "pages")) {
            if (str(page, "slug").equals(req.var("slug"))) {
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + str(page, "title")
                        + "</title></head><body><h1>" + str(page, "title") + "</h1>" + str(page, "body") + "</body></html>";
                return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            }
        }
        throw new ApiError(404, "not_found", "The site has no page " + req.var("slug") + ".");
    }

    /** Counts an opened notification (its tracking link, by the notification's id). */
    static Object track(Request req) {
        req.state().notificationOpens.add(req.var("id"));
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    private static boolean forStore(JsonObject item, String storeId) {
        if (!item.has("store_ids")) {
            return true;
        }
        for (JsonElement id : item.getAsJsonArray("store_ids")) {
            if (id.getAsString().equals(storeId)) {
                return true;
            }
        }
        return false;
    }

    private static List<JsonObject> section(State state, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = state.web.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : (JsonArray) e) {
                list.add(item.getAsJsonObject());
            }
        }
        return list;
    }
}
