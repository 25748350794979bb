// Stand-in for the app's API server: what the browsing screens load — products (lists with paging, search, filters and
// sort; one product; favorites), product search suggestions, departments (as the products answer carries them), tags,
// circulars and their pages, offers, recipe categories, recipes and their filters, banner ads (the app's
// VelrivelServiceProducts, VelrivelServiceTags/Stores.getTags, VelrivelServiceCirculars, VelrivelServiceOffers,
// VelrivelServiceRecipes, VelrivelServiceUsers.postUserFavorites[Recipes]). Everything is computed from the seed's
// departments, products and "browse" section.
package apiserver;

import apiserver.ApiServer.ApiError;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static apiserver.State.str;

final class BrowseRoutes {

    /** Page size when a list request names no limit. */
    static final int DEFAULT_LIMIT = 60;
    /** Most query suggestions product_search_suggestions gives. */
    static final int MAX_SUGGESTIONS = 8;

    private BrowseRoutes() {
    }

    static void register(ApiServer.Router r) {
        r.api("GET", "products", BrowseRoutes::products);
        r.api("POST", "products/{id}/favorite", BrowseRoutes::favoriteProduct);
        r.api("GET", "product_search_suggestions", BrowseRoutes::searchSuggestions);
        r.api("GET", "tags", BrowseRoutes::tags);
        r.api("GET", "circulars", BrowseRoutes::circulars);
        r.api("GET", "circular_pages", BrowseRoutes::circularPages);
        r.api("GET", "offers", BrowseRoutes::offers);
        r.api("GET", "recipe_categories", BrowseRoutes::recipeCategories);
        r.api("GET", "recipe_filters", BrowseRoutes::recipeFilters);
        r.api("GET", "recipes", BrowseRoutes::recipes);
        r.api("POST", "recipes/{id}/favorite", BrowseRoutes::favoriteRecipe);
        r.api("GET", "banners/ads", BrowseRoutes::bannerAds);
        r.api("GET", "products/ads", BrowseRoutes::productAds);
        // Registered last of these: {id} would otherwise also match later products/<word> routes
        // (a route registered before it wins, see ApiServer.Router.find).
        r.api("GET", "products/{id}", BrowseRoutes::product);
    }

    // -------------------------------------------------------------------------------------------
    // Helpers

    /** A list of the seed's browse section, as copies. */
    private static List<JsonObject> seed(Request req, String key) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement e = req.state().browse.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonObject()) {
                    list.add(item.getAsJsonObject().deepCopy());
                }
            }
        }
        return list;
    }

    /** The strings of an array member (an absent or non-array member gives none). */
    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(key);
        if (e != null && e.isJsonArray()) {
            for (JsonElement item : e.getAsJsonArray()) {
                if (item.isJsonPrimitive()) {
                    list.add(item.getAsString());
                }
            }
        } else if (e != null && e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
            list.add(e.getAsString());
        }
        return list;
    }

    /** A comma-separated parameter as its values ("" and absent give none). */
    private static List<String> csv(Request req, String name) {
        List<String> list = new ArrayList<>();
        String v = req.value(name);
        if (v != null) {
            for (String part : v.split(",")) {
                if (!part.trim().isEmpty()) {
                    list.add(part.trim());
                }
            }
        }
        return list;
    }

    private static int integer(Request req, String name, int fallback) throws ApiError {
        String v = req.value(name);
        if (v == null) {
            return fallback;
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new ApiError(422, "invalid_parameters", "The parameter " + name + " must be a number.")
                    .field(name, State.label(name) + " must be a number.");
        }
    }

    private static Double number(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Double.parseDouble(value.replace("$", "").replace(",", "").trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** True when the flag parameter is "false" (present and off). */
    private static boolean flagOff(Request req, String name) {
        return "false".equalsIgnoreCase(req.value(name)) || "0".equals(req.value(name));
    }

    /** The items from skip, at most limit of them (a negative limit: all; 0: none). */
    private static <T> List<T> window(List<T> items, int skip, int limit) {
        int from = Math.max(0, Math.min(skip, items.size()));
        int to = limit < 0 ? items.size() : Math.min(items.size(), from + limit);
        return new ArrayList<>(items.subList(from, to));
    }

    /** Lower-case words of a search, without punctuation. */
    private static List<String> words(String q) {
        List<String> words = new ArrayList<>();
        if (q != null) {
            for (String w : q.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
                if (!w.isEmpty()) {
                    words.add(w);
                }
            }
        }
        return words;
    }

    /** Whether some word of the text starts with the search word ("apple" finds "Apples"). */
    private static boolean hasWordStartingWith(List<String> textWords, String word) {
        for (String w : textWords) {
            if (w.startsWith(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * How well a text matches the search: 0 when some search word starts no word of the name or
     * the other texts; otherwise more for words found in the name, and most for a name that starts
     * with the search.
     */
    private static int relevance(String q, String name, String... others) {
        List<String> words = words(q);
        if (words.isEmpty()) {
            return 1;
        }
        List<String> nameWords = words(name);
        List<String> otherWords = new ArrayList<>();
        for (String other : others) {
            otherWords.addAll(words(other));
        }
        int score = 0;
        for (String w : words) {
            if (hasWordStartingWith(nameWords, w)) {
                score += 10;
            } else if (hasWordStartingWith(otherWords, w)) {
                score += 1;
            } else {
                return 0;
            }
        }
        String lowerName = name == null ? "" : name.toLowerCase(Locale.ROOT);
        if (lowerName.startsWith(q.trim().toLowerCase(Locale.ROOT))) {
            score += 5;
        }
        return score;
    }

    /**
     * The sort the app asks for: sort=a,b with a_sort/b_sort asc|desc ("name!" style keys are
     * already split by the app). Unknown fields compare equal.
     */
    private static <T> Comparator<T> sortOf(Request req, Map<String, Comparator<T>> fields) {
        Comparator<T> result = null;
        for (String field : csv(req, "sort")) {
            String key = field.endsWith("!") ? field.substring(0, field.length() - 1) : field;
            Comparator<T> c = fields.get(key);
            if (c == null) {
                continue;
            }
            boolean desc = field.endsWith("!") || "desc".equalsIgnoreCase(req.value(key + "_sort"));
            c = desc ? c.reversed() : c;
            result = result == null ? c : result.thenComparing(c);
        }
        return result;
    }

    /** The signed-in user of the request's session, or null (guests, no session). */
    private static JsonObject optionalUser(Request req) {
        State.Session session = req.optionalSession();
        return session == null || session.userId == null ? null : req.state().userById(session.userId);
    }

    private static Set<String> userSet(JsonObject user, String key) {
        return new LinkedHashSet<>(strings(user, key));
    }

    private static void setUserSet(JsonObject user, String key, Set<String> values) {
        JsonArray array = new JsonArray();
        for (String v : values) {
            array.add(v);
        }
        user.add(key, array);
    }

    private static String path(Request req, JsonObject department) {
        List<String> names = new ArrayList<>();
        JsonObject d = department;
        int guard = 0;
        while (d != null && guard++ < 16) {
            names.add(0, str(d, "name"));
            d = State.byId(req.state().departments, str(d, "parent_id"));
        }
        return String.join(" > ", names);
    }

    // -------------------------------------------------------------------------------------------
    // Products

    /** The seed's shelf tags (type shelf_tag) that name this product. */
    private static List<String> shelfTagIds(Request req, String productId) {
        List<String> ids = new ArrayList<>();
        for (JsonObject tag : seed(req, "tags")) {
            if (strings(tag, "product_ids").contains(productId)) {
                ids.add(str(tag, "id"));
            }
        }
        return ids;
    }

    /** The clippable offer of a product: an offer of the seed marked is_clippable that names it. */
    private static JsonObject clippableOffer(Request req, String productId, JsonObject user) {
        for (JsonObject offer : seed(req, "offers")) {
            if (State.bool(offer, "is_clippable") && strings(offer, "product_ids").contains(productId)) {
                offer.addProperty("is_clipped", userSet(user, "clipped_offer_ids").contains(str(offer, "id")));
                return offer;
            }
        }
        return null;
    }

    /**
     * model/products/Product as the products answers give it: the seed product, for the store asked
     * for (store_id), with its shelf and product tags, the user's favorite mark and a clippable offer
     * when one names it.
     */
    static JsonObject productView(Request req, JsonObject product, String storeId, JsonObject user) {
        JsonObject o = product.deepCopy();
        String id = str(product, "id");
        o.addProperty("store_id", storeId != null ? storeId : req.state().defaultStoreId());
        o.addProperty("status", "available");
        JsonArray shelfTags = new JsonArray();
        JsonArray tagIds = new JsonArray();
        for (JsonObject tag : seed(req, "tags")) {
            if (strings(tag, "product_ids").contains(id)) {
                if ("shelf_tag".equals(str(tag, "type"))) {
                    shelfTags.add(str(tag, "id"));
                } else {
                    tagIds.add(str(tag, "id"));
                }
            }
        }
        o.add("shelf_tag_ids", shelfTags);
        o.add("tag_ids", tagIds);
        o.addProperty("is_favorite", userSet(user, "favorite_product_ids").contains(id));
        JsonObject offer = clippableOffer(req, id, user);
        if (offer != null) {
            o.add("clippable_offer", offer);
        }
        return o;
    }

    private static String effectivePrice(JsonObject product) {
        String sale = str(product, "sale_price");
        return sale.isEmpty() ? str(product, "price") : sale;
    }

    /** Whether a product passes the request's filters (everything but the search and the paging). */
    private static boolean productMatches(Request req, JsonObject product, JsonObject user) {
        String id = str(product, "id");
        List<String> ids = csv(req, "id");
        if (!ids.isEmpty() && !ids.contains(id)) {
            return false;
        }
        String departmentId = req.value("department_id");
        if (departmentId != null) {
            // Products carry their department and its ancestors, so a department matches the
            // products of its sub-departments too; with department_id_cascade=false only the
            // product's own (last) department counts.
            List<String> departments = strings(product, "department_id");
            boolean in = flagOff(req, "department_id_cascade")
                    ? !departments.isEmpty() && departments.get(departments.size() - 1).equals(departmentId)
                    : departments.contains(departmentId);
            if (!in) {
                return false;
            }
        }
        List<String> shelfTags = csv(req, "shelf_tag_ids");
        if (!shelfTags.isEmpty()) {
            List<String> own = shelfTagIds(req, id);
            if (shelfTags.stream().noneMatch(own::contains)) {
                return false;
            }
        }
        List<String> tagIds = csv(req, "tag_ids");
        if (!tagIds.isEmpty()) {
            List<String> own = new ArrayList<>();
            for (JsonObject tag : seed(req, "tags")) {
                if (strings(tag, "product_ids").contains(id)) own.add(str(tag, "id"));
            }
            if (tagIds.stream().noneMatch(own::contains)) {
                return false;
            }
        }
        String tag = req.value("tag");
        if (tag != null) {
            boolean tagged = false;
            for (JsonObject t : seed(req, "tags")) {
                if ((tag.equals(str(t, "identifier")) || tag.equals(str(t, "id"))) && strings(t, "product_ids").contains(id)) {
                    tagged = true;
                }
            }
            if (!tagged) {
                return false;
            }
        }
        if (req.flag("on_sale") && str(product, "sale_price").isEmpty()) {
            return false;
        }
        if (req.flag("is_favorite") && !userSet(user, "favorite_product_ids").contains(id)) {
            return false;
        }
        if (req.flag("has_clippable_offers") && clippableOffer(req, id, user) == null) {
            return false;
        }
        if (req.flag("has_cover_image") && str(product, "cover_image").isEmpty()) {
            return false;
        }
        Double price = number(effectivePrice(product));
        Double min = number(req.value("unit_price_minimum"));
        Double max = number(req.value("unit_price_maximum"));
        if (price != null && ((min != null && price < min) || (max != null && price > max))) {
            return false;
        }
        String fulfillmentTypeId = req.value("fulfillment_type_id");
        return fulfillmentTypeId == null || !product.has("fulfillment_type_ids")
                || strings(product, "fulfillment_type_ids").contains(fulfillmentTypeId);
    }

    /**
     * model/products/Products (ProductsDeserializer): {"total", "limit", "skip", "items"} and, on
     * request, "departments" (include_departments: the departments of the matching products, with
     * their counts), "shelf_tags" (include_shelf_tags), "custom_filters" (include_custom_filters;
     * none here) and "ranges" (include_ranges: the lowest and highest price of the matching
     * products). Filters: store_id, id (comma list), department_id (+department_id_cascade), q
     * (every word in the name, size, description or UPC), shelf_tag_ids, tag_ids, tag, on_sale,
     * is_favorite (the signed-in user's), has_clippable_offers, has_cover_image,
     * unit_price_minimum/maximum, fulfillment_type_id. Sort: relevance, popularity (the seed's
     * order), name, price, last_ordered_at, each with <field>_sort asc|desc; limit (default 60;
     * 0 gives only the facets) and skip.
     */
    static Object products(Request req) throws ApiError {
        State state = req.state();
        JsonObject user = optionalUser(req);
        String storeId = req.value("store_id");
        String q = req.value("q");
        List<JsonObject> matching = new ArrayList<>();
        Map<JsonObject, Integer> scores = new LinkedHashMap<>();
        Map<JsonObject, Integer> popularity = new LinkedHashMap<>();
        int rank = 0;
        for (JsonObject product : state.products) {
            rank++;
            if (!productMatches(req, product, user)) {
                continue;
            }
            int score = relevance(q, str(product, "name"), str(product, "size"), str(product, "description"), str(product, "upc"));
            if (score == 0) {
                continue;
            }
            matching.add(product);
            scores.put(product, score);
            popularity.put(product, rank);
        }

        Map<String, Comparator<JsonObject>> fields = new LinkedHashMap<>();
        fields.put("relevance", Comparator.comparing((JsonObject p) -> -scores.getOrDefault(p, 0)));
        fields.put("popularity", Comparator.comparing((JsonObject p) -> popularity.getOrDefault(p, 0)));
        fields.put("name", Comparator.comparing((JsonObject p) -> str(p, "name").toLowerCase(Locale.ROOT)));
        fields.put("price", Comparator.comparing((JsonObject p) -> {
            Double v = number(effectivePrice(p));
            return v == null ? Double.MAX_VALUE : v;
        }));
        fields.put("last_ordered_at", Comparator.comparing((JsonObject p) -> lastOrderedAt(req, user, str(p, "id"))));
        Comparator<JsonObject> sort = sortOf(req, fields);
        if (sort != null) {
            matching.sort(sort);
        } else if (q != null) {
            matching.sort(fields.get("relevance"));
        }

        int limit = integer(req, "limit", DEFAULT_LIMIT);
        int skip = integer(req, "skip", 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject product : window(matching, skip, limit)) {
            items.add(productView(req, product, storeId, user));
        }
        JsonObject page = State.page(items, matching.size());
        page.addProperty("limit", limit);
        page.addProperty("skip", skip);

        if (req.flag("include_departments")) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject product : matching) {
                for (String departmentId : new LinkedHashSet<>(strings(product, "department_id"))) {
                    counts.merge(departmentId, 1, Integer::sum);
                }
            }
            JsonArray departments = new JsonArray();
            for (JsonObject department : state.departments) {
                Integer count = counts.get(str(department, "id"));
                if (count != null) {
                    JsonObject d = department.deepCopy();
                    d.addProperty("count", count);
                    departments.add(d);
                }
            }
            page.add("departments", departments);
        }
        if (req.flag("include_shelf_tags")) {
            JsonArray shelfTags = new JsonArray();
            for (JsonObject tag : seed(req, "tags")) {
                if (!"shelf_tag".equals(str(tag, "type"))) {
                    continue;
                }
                int count = 0;
                for (JsonObject product : matching) {
                    if (strings(tag, "product_ids").contains(str(product, "id"))) count++;
                }
                if (count > 0) {
                    tag.remove("product_ids");
                    tag.remove("type");
                    tag.addProperty("count", count);
                    shelfTags.add(tag);
                }
            }
            page.add("shelf_tags", shelfTags);
        }
        if (req.flag("include_custom_filters")) {
            page.add("custom_filters", new JsonArray());
        }
        if (req.flag("include_ranges")) {
            // The price range of the matching products, as the filters screen's price bands read it.
            JsonArray ranges = new JsonArray();
            Double low = null, high = null;
            for (JsonObject product : matching) {
                Double price = number(effectivePrice(product));
                if (price != null) {
                    low = low == null ? price : Math.min(low, price);
                    high = high == null ? price : Math.max(high, price);
                }
            }
            if (low != null) {
                JsonObject range = new JsonObject();
                range.addProperty("unit_price_minimum", low);
                range.addProperty("unit_price_maximum", high);
                ranges.add(range);
            }
            page.add("ranges", ranges);
        }
        return page;
    }

    /**
     * model/products/ads/Ads: the sponsored products of a carousel, {"total", "items": [{"product_id",
     * "sequence"}]} (no tracking beacons: there is no ad network here): the products on sale (in
     * department_id when it names a department; a special carousel's key does not), at most limit
     * (default 1) of them.
     */
    static Object productAds(Request req) throws ApiError {
        String departmentId = req.value("department_id");
        List<JsonObject> items = new ArrayList<>();
        int sequence = 0;
        for (JsonObject product : req.state().products) {
            if (str(product, "sale_price").isEmpty()) {
                continue;
            }
            if (departmentId != null && State.byId(req.state().departments, departmentId) != null
                    && !strings(product, "department_id").contains(departmentId)) {
                continue;
            }
            JsonObject item = new JsonObject();
            String id = str(product, "id");
            item.addProperty("product_id", id);
            item.addProperty("sequence", ++sequence);
            items.add(item);
        }
        List<JsonObject> page = window(items, 0, integer(req, "limit", 1));
        return State.page(page, items.size());
    }

    /** When the user last ordered the product (the seed's checkout order history), "" for never. */
    private static String lastOrderedAt(Request req, JsonObject user, String productId) {
        JsonElement history = req.state().checkout.get("user_products");
        String last = "";
        if (user != null && history != null && history.isJsonArray()) {
            for (JsonElement e : history.getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (str(user, "id").equals(str(o, "user_id")) && productId.equals(str(o, "product_id"))
                        && str(o, "last_ordered_at").compareTo(last) > 0) {
                    last = str(o, "last_ordered_at");
                }
            }
        }
        return last;
    }

    /** model/products/Product: one product (store_id), or not_found. */
    static Object product(Request req) throws ApiError {
        JsonObject product = State.byId(req.state().products, req.var("id"));
        if (product == null) {
            throw new ApiError(404, "not_found", "No product has the id " + req.var("id") + ".");
        }
        return productView(req, product, req.value("store_id"), optionalUser(req));
    }

    /**
     * POST products/{id}/favorite (is_favorite=true|false): marks or unmarks the product for the
     * signed-in user and answers the product with its new is_favorite.
     */
    static Object favoriteProduct(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject product = State.byId(req.state().products, req.var("id"));
        if (product == null) {
            throw new ApiError(404, "not_found", "No product has the id " + req.var("id") + ".");
        }
        Set<String> favorites = userSet(user, "favorite_product_ids");
        if (req.flag("is_favorite")) {
            favorites.add(str(product, "id"));
        } else {
            favorites.remove(str(product, "id"));
        }
        setUserSet(user, "favorite_product_ids", favorites);
        return productView(req, product, req.value("store_id"), user);
    }

    /**
     * model/products/searchsuggestions/ProductSearchSuggestions for q: "q", up to 8 searches (names
     * of matching products, then the words of names that start with the text), and "departments"
     * that hold matching products or whose name matches, each {id, name, path} with the path as
     * "Produce > Fresh Fruit".
     */
    static Object searchSuggestions(Request req) {
        State state = req.state();
        String q = req.value("q");
        JsonObject answer = new JsonObject();
        JsonArray suggestions = new JsonArray();
        JsonArray departments = new JsonArray();
        answer.add("q", suggestions);
        answer.add("departments", departments);
        if (q == null) {
            return answer;
        }
        String lower = q.toLowerCase(Locale.ROOT);
        Set<String> names = new LinkedHashSet<>();
        Set<String> departmentIds = new LinkedHashSet<>();
        for (JsonObject product : state.products) {
            if (relevance(q, str(product, "name"), str(product, "description")) > 0) {
                names.add(str(product, "name").toLowerCase(Locale.ROOT));
                departmentIds.addAll(strings(product, "department_id"));
            }
        }
        for (JsonObject product : state.products) {
            for (String word : words(str(product, "name"))) {
                if (word.startsWith(lower) && !word.equals(lower)) {
                    names.add(word);
                }
            }
        }
        for (String name : names) {
            if (suggestions.size() < MAX_SUGGESTIONS) {
                suggestions.add(name);
            }
        }
        for (JsonObject department : state.departments) {
            if (str(department, "name").toLowerCase(Locale.ROOT).contains(lower)) {
                departmentIds.add(str(department, "id"));
            }
        }
        for (JsonObject department : state.departments) {
            if (departmentIds.contains(str(department, "id"))) {
                JsonObject d = new JsonObject();
                d.addProperty("id", str(department, "id"));
                d.addProperty("name", str(department, "name"));
                d.addProperty("path", path(req, department));
                departments.add(d);
            }
        }
        return answer;
    }

    // -------------------------------------------------------------------------------------------
    // Tags

    /**
     * model/tags/Tags: {"total", "items"} of one type (type): fulfillment_type gives the store's
     * fulfillment types (store_id), payment_type the store's payment types (CheckoutRoutes), other types (shelf_tag, product_tag, offer_tag) the seed's tags
     * of that type; no type, every seed tag. Each tag {id, identifier, name, sequence, icon}.
     */
    static Object tags(Request req) {
        State state = req.state();
        String type = req.value("type");
        if ("payment_type".equals(type)) {
            // The payment types of the store for the order (checkout asks for them as tags).
            return CheckoutRoutes.paymentTypes(req);
        }
        List<JsonObject> items = new ArrayList<>();
        if ("fulfillment_type".equals(type)) {
            JsonObject store = state.storeById(req.value("store_id"));
            for (JsonObject fulfillmentType : state.fulfillmentTypes) {
                if (store == null || strings(store, "fulfillment_type_ids").contains(str(fulfillmentType, "id"))) {
                    items.add(fulfillmentType.deepCopy());
                }
            }
        } else {
            for (JsonObject tag : seed(req, "tags")) {
                if (type == null || type.equals(str(tag, "type"))) {
                    tag.remove("product_ids");
                    items.add(tag);
                }
            }
        }
        items.sort(Comparator.comparing((JsonObject t) -> t.has("sequence") ? t.get("sequence").getAsInt() : Integer.MAX_VALUE));
        return State.page(items, items.size());
    }

    // -------------------------------------------------------------------------------------------
    // Circulars and offers

    private static boolean forStore(JsonObject item, String storeId) {
        return storeId == null || !item.has("store_ids") || strings(item, "store_ids").contains(storeId);
    }

    /**
     * model/circular/Circulars: the store's circulars (store_id), at most limit, each with its
     * store_id and total_pages (its pages in circular_pages).
     */
    static Object circulars(Request req) throws ApiError {
        String storeId = req.value("store_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject circular : seed(req, "circulars")) {
            if (!forStore(circular, storeId)) {
                continue;
            }
            int pages = 0;
            for (JsonObject page : seed(req, "circular_pages")) {
                if (str(circular, "id").equals(str(page, "circular_id"))) pages++;
            }
            circular.remove("store_ids");
            circular.addProperty("store_id", storeId != null ? storeId : req.state().defaultStoreId());
            circular.addProperty("total_pages", pages);
            items.add(circular);
        }
        int total = items.size();
        return State.page(window(items, integer(req, "skip", 0), integer(req, "limit", -1)), total);
    }

    /** model/circularpages/Pages: the pages of a circular (circular_id), in sequence, with their spots. */
    static Object circularPages(Request req) {
        String circularId = req.value("circular_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject page : seed(req, "circular_pages")) {
            if (circularId == null || circularId.equals(str(page, "circular_id"))) {
                items.add(page);
            }
        }
        items.sort(Comparator.comparing((JsonObject p) -> p.has("sequence") ? p.get("sequence").getAsInt() : 0));
        return State.page(items, items.size());
    }

    /**
     * model/offers/Offers: offers of the seed. Filters: id (comma list), circular_id,
     * circular_page_id, store_id (the offer's circular is the store's), department_id, q,
     * is_clippable, is_clipped (the user's clipped offers); sort name|price; limit (-1: all; default
     * 60) and skip. With include_departments, "departments" of the matching offers (with counts);
     * a circular's offers also carry its dates (circular_start_date, circular_finish_date, …).
     */
    static Object offers(Request req) throws ApiError {
        State state = req.state();
        JsonObject user = optionalUser(req);
        String storeId = req.value("store_id");
        String circularId = req.value("circular_id");
        String pageId = req.value("circular_page_id");
        String departmentId = req.value("department_id");
        List<String> ids = csv(req, "id");
        String q = req.value("q");
        Map<String, JsonObject> circulars = new LinkedHashMap<>();
        for (JsonObject circular : seed(req, "circulars")) {
            circulars.put(str(circular, "id"), circular);
        }
        Set<String> clipped = userSet(user, "clipped_offer_ids");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject offer : seed(req, "offers")) {
            String id = str(offer, "id");
            JsonObject circular = circulars.get(str(offer, "circular_id"));
            if (!ids.isEmpty() && !ids.contains(id)) continue;
            if (circularId != null && !circularId.equals(str(offer, "circular_id"))) continue;
            if (pageId != null && !pageId.equals(str(offer, "circular_page_id"))) continue;
            if (circular != null && !forStore(circular, storeId)) continue;
            if (departmentId != null && !departmentId.equals(str(offer, "department_id"))
                    && !inDepartment(state, str(offer, "department_id"), departmentId)) continue;
            if (req.flag("is_clippable") && !State.bool(offer, "is_clippable")) continue;
            // Reward coupons (they cost points) show only where show_reward_coupons asks for them.
            if (req.flag("show_reward_coupons") != offer.has("cost_raw")) continue;
            if (req.flag("is_clipped") && !clipped.contains(id)) continue;
            if (flagOff(req, "is_clipped") && req.value("is_clipped") != null && clipped.contains(id)) continue;
            if (relevance(q, str(offer, "name"), str(offer, "size")) == 0) continue;
            offer.addProperty("is_clipped", clipped.contains(id));
            if (offer.has("cost_raw")) {
                offer.addProperty("clipped_count", OfferRoutes.rewardClips(user, id));
            }
            matching.add(offer);
        }
        Map<String, Comparator<JsonObject>> fields = new LinkedHashMap<>();
        fields.put("name", Comparator.comparing((JsonObject o) -> str(o, "name").toLowerCase(Locale.ROOT)));
        fields.put("price", Comparator.comparing((JsonObject o) -> {
            Double v = number(str(o, "sale_price").isEmpty() ? str(o, "price") : str(o, "sale_price"));
            return v == null ? Double.MAX_VALUE : v;
        }));
        Comparator<JsonObject> sort = sortOf(req, fields);
        if (sort != null) {
            matching.sort(sort);
        }
        int limit = integer(req, "limit", DEFAULT_LIMIT);
        int skip = integer(req, "skip", 0);
        List<JsonObject> items = window(matching, skip, limit);
        for (JsonObject offer : items) {
            offer.remove("store_ids");
        }
        JsonObject page = State.page(items, matching.size());
        page.addProperty("limit", limit);
        page.addProperty("skip", skip);
        if (req.flag("show_reward_coupons") && user != null) {
            page.addProperty("user_points_balance", OfferRoutes.pointsBalance(state, user));
        }
        if (req.flag("include_departments")) {
            Map<String, Integer> counts = new LinkedHashMap<>();
            for (JsonObject offer : matching) {
                counts.merge(str(offer, "department_id"), 1, Integer::sum);
            }
            JsonArray departments = new JsonArray();
            for (JsonObject department : state.departments) {
                Integer count = counts.get(str(department, "id"));
                if (count != null) {
                    JsonObject d = department.deepCopy();
                    d.addProperty("count", count);
                    departments.add(d);
                }
            }
            page.add("departments", departments);
        }
        JsonObject circular = circulars.get(circularId != null ? circularId
                : !matching.isEmpty() ? str(matching.get(0), "circular_id") : "");
        if (circular != null) {
            for (String key : Arrays.asList("start_date", "finish_date")) {
                String value = str(circular, key);
                String name = key.substring(0, key.indexOf('_'));
                page.addProperty("circular_" + name + "_date", value);
                page.addProperty("circular_visible_" + name + "_date", value);
                page.addProperty("circular_display_" + name + "_date", value);
            }
            page.addProperty("circular_display_end_date", str(circular, "finish_date"));
        }
        return page;
    }

    /** Whether a department lies under another (by the seed's lineage). */
    private static boolean inDepartment(State state, String departmentId, String ancestorId) {
        JsonObject department = State.byId(state.departments, departmentId);
        return department != null && strings(department, "lineage").contains(ancestorId);
    }

    // -------------------------------------------------------------------------------------------
    // Recipes

    /**
     * model/departments/Departments: the recipe categories (with has_recipes, only those holding a
     * recipe, directly or below them), by sequence; category_ids narrows them to those ids and
     * their sub-categories.
     */
    static Object recipeCategories(Request req) {
        List<JsonObject> categories = seed(req, "recipe_categories");
        List<JsonObject> recipes = seed(req, "recipes");
        List<String> only = csv(req, "category_ids");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject category : categories) {
            String id = str(category, "id");
            if (!only.isEmpty() && only.stream().noneMatch(strings(category, "lineage")::contains)) {
                continue;
            }
            if (req.flag("has_recipes") && recipes.stream().noneMatch(r -> strings(r, "category_ids").contains(id))) {
                continue;
            }
            items.add(category);
        }
        items.sort(Comparator.comparing((JsonObject c) -> c.has("sequence") ? c.get("sequence").getAsInt() : 0));
        return State.page(items, items.size());
    }

    /** model/tags/Tags: the recipe filters (with has_recipes, only those some recipe has). */
    static Object recipeFilters(Request req) {
        List<JsonObject> recipes = seed(req, "recipes");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject filter : seed(req, "recipe_filters")) {
            String id = str(filter, "id");
            if (!req.flag("has_recipes") || recipes.stream().anyMatch(r -> strings(r, "filter_ids").contains(id))) {
                items.add(filter);
            }
        }
        return State.page(items, items.size());
    }

    private static JsonObject recipeView(JsonObject recipe, JsonObject user) {
        JsonObject o = recipe.deepCopy();
        o.remove("product_ids");
        o.addProperty("is_favorite", userSet(user, "favorite_recipe_ids").contains(str(recipe, "id")));
        return o;
    }

    /**
     * model/recipes/Recipes (RecipesDeserializer): {"total", "items"} and, with include_categories,
     * "categories" (those of the matching recipes), with include_filters, "filters". Filters: id,
     * category_ids (comma list; a recipe in a sub-category counts unless category_id_cascade=false),
     * q (name, description), tag_ids or filter_ids (recipe filters), is_featured, is_favorite (the
     * user's); sort name, created_at, last_updated_at; limit (default 60) and skip.
     */
    static Object recipes(Request req) throws ApiError {
        JsonObject user = optionalUser(req);
        List<JsonObject> categories = seed(req, "recipe_categories");
        List<String> ids = csv(req, "id");
        List<String> categoryIds = csv(req, "category_ids");
        boolean cascade = !flagOff(req, "category_id_cascade");
        List<String> filterIds = new ArrayList<>(csv(req, "tag_ids"));
        filterIds.addAll(csv(req, "filter_ids"));
        String q = req.value("q");
        List<JsonObject> matching = new ArrayList<>();
        for (JsonObject recipe : seed(req, "recipes")) {
            String id = str(recipe, "id");
            List<String> own = strings(recipe, "category_ids");
            if (!ids.isEmpty() && !ids.contains(id)) continue;
            if (!categoryIds.isEmpty()) {
                boolean in = false;
                for (String categoryId : categoryIds) {
                    if (own.contains(categoryId) || (cascade && own.stream().anyMatch(c -> {
                        JsonObject category = State.byId(categories, c);
                        return category != null && strings(category, "lineage").contains(categoryId);
                    }))) {
                        in = true;
                    }
                }
                if (!in) continue;
            }
            if (!filterIds.isEmpty() && filterIds.stream().noneMatch(strings(recipe, "filter_ids")::contains)) continue;
            if (req.flag("is_featured") && !State.bool(recipe, "is_featured")) continue;
            if (req.flag("is_favorite") && !userSet(user, "favorite_recipe_ids").contains(id)) continue;
            if (relevance(q, str(recipe, "name"), str(recipe, "description_md")) == 0) continue;
            matching.add(recipe);
        }
        Map<String, Comparator<JsonObject>> fields = new LinkedHashMap<>();
        fields.put("name", Comparator.comparing((JsonObject r) -> str(r, "name").toLowerCase(Locale.ROOT)));
        fields.put("created_at", Comparator.comparing((JsonObject r) -> str(r, "created_at")));
        fields.put("last_updated_at", Comparator.comparing((JsonObject r) -> str(r, "last_updated_at")));
        Comparator<JsonObject> sort = sortOf(req, fields);
        if (sort != null) {
            matching.sort(sort);
        }
        int limit = integer(req, "limit", DEFAULT_LIMIT);
        int skip = integer(req, "skip", 0);
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject recipe : window(matching, skip, limit)) {
            items.add(recipeView(recipe, user));
        }
        JsonObject page = State.page(items, matching.size());
        page.addProperty("limit", limit);
        page.addProperty("skip", skip);
        if (req.flag("include_categories")) {
            Set<String> used = new HashSet<>();
            for (JsonObject recipe : matching) {
                used.addAll(strings(recipe, "category_ids"));
            }
            JsonArray array = new JsonArray();
            for (JsonObject category : categories) {
                if (used.contains(str(category, "id"))) array.add(category);
            }
            page.add("categories", array);
        }
        if (req.flag("include_filters")) {
            Set<String> used = new HashSet<>();
            for (JsonObject recipe : matching) {
                used.addAll(strings(recipe, "filter_ids"));
            }
            JsonArray array = new JsonArray();
            for (JsonObject filter : seed(req, "recipe_filters")) {
                if (used.contains(str(filter, "id"))) array.add(filter);
            }
            page.add("filters", array);
        }
        return page;
    }

    /**
     * POST recipes/{id}/favorite (is_favorite): marks or unmarks the recipe for the signed-in user;
     * answers model/user/recipes/post/UserRecipeFavoritePostResponse {id, recipe_id, is_favorite,
     * user_id, created_at, last_updated_at}.
     */
    static Object favoriteRecipe(Request req) throws ApiError {
        JsonObject user = req.user();
        JsonObject recipe = State.byId(seed(req, "recipes"), req.var("id"));
        if (recipe == null) {
            throw new ApiError(404, "not_found", "No recipe has the id " + req.var("id") + ".");
        }
        Set<String> favorites = userSet(user, "favorite_recipe_ids");
        boolean favorite = req.flag("is_favorite");
        if (favorite) {
            favorites.add(str(recipe, "id"));
        } else {
            favorites.remove(str(recipe, "id"));
        }
        setUserSet(user, "favorite_recipe_ids", favorites);
        String now = Instant.now().toString();
        JsonObject answer = new JsonObject();
        answer.addProperty("id", str(user, "id") + "-" + str(recipe, "id"));
        answer.addProperty("recipe_id", str(recipe, "id"));
        answer.add("is_favorite", new JsonPrimitive(favorite));
        answer.addProperty("user_id", str(user, "id"));
        answer.addProperty("created_at", now);
        answer.addProperty("last_updated_at", now);
        return answer;
    }

    // -------------------------------------------------------------------------------------------
    // Banner ads

    /**
     * The banner ads of a zone (zone_type: checkout, in_store_offers, …) for the store (store_id):
     * {"total", "items": [{id, name, image_url, track_url, interaction_track_url, config:
     * {product_ids}}]}.
     */
    static Object bannerAds(Request req) {
        String zone = req.value("zone_type");
        String storeId = req.value("store_id");
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject ad : seed(req, "banner_ads")) {
            if ((zone == null || zone.equals(str(ad, "zone_type"))) && forStore(ad, storeId)) {
                ad.remove("store_ids");
                items.add(ad);
            }
        }
        return State.page(items, items.size());
    }
}
