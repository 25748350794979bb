// Stand-in for the app's API server (the maker's REST API cannot be had here). A small HTTP server on 127.0.0.1
// that answers the API, asset and WordPress calls of the app from an in-memory state seeded by stubs/server/data.json.
package apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server: a router of (method, path pattern) to handler, and the HTTP plumbing around it.
 *
 * <p>URL layout (the app's communitymarkets.properties and AppProperties.apiUri):
 * API {@code /api/1/}, API_2 {@code /api/2/}, asset {@code /asset/1/}, and WordPress
 * {@code /wordpress/wp-json/velrivel/v1/} (the store configuration's {@code wordpress.url} is
 * {@code http://localhost:PORT/wordpress}).
 *
 * <p>To add endpoints: write a handler ({@code req -> answer}) in one of the *Routes classes, or in
 * a new one, and register it in {@link #routes}. A handler returns what to send as JSON (a Gson
 * JsonElement, or a {@link Reply} for another status or content type) and throws {@link ApiError}
 * for the API's error form.
 */
public final class ApiServer {

    public static final int DEFAULT_PORT = 8089;
    public static final String API = "/api/1/";
    public static final String API_2 = "/api/2/";
    public static final String ASSET = "/asset/1/";
    public static final String WORDPRESS = "/wordpress/wp-json/velrivel/v1/";

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService pool;
    private final Router router = new Router();
    private final Path seedFile;
    private volatile State state;
    private boolean verbose;

    private ApiServer(int port, Path seedFile) throws IOException {
        this.seedFile = seedFile;
        this.state = State.load(seedFile);
        routes(router);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newFixedThreadPool(4);
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
    }

    /** Every route of the server. Later endpoints go here, grouped by area. */
    private static void routes(Router r) {
        StoreRoutes.register(r);
        SessionRoutes.register(r);
        UserRoutes.register(r);
        ReferenceRoutes.register(r);
        CheckoutRoutes.register(r);
        AccountRoutes.register(r);
        BalanceRoutes.register(r);
        ListRoutes.register(r);
        OrderRoutes.register(r);
        OrderHistoryRoutes.register(r);
        OfferRoutes.register(r);
        RecipeRoutes.register(r);
        WebRoutes.register(r);
        // Keep BrowseRoutes last: its GET products/{id} would catch a products/<word> route added after it.
        BrowseRoutes.register(r);
    }

    /** Starts a server on 127.0.0.1:port (0 picks a free port), seeded from the default data file. */
    public static ApiServer start(int port) throws IOException {
        return start(port, defaultSeedFile());
    }

    public static ApiServer start(int port, Path seedFile) throws IOException {
        ApiServer server = new ApiServer(port, seedFile);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The port the server listens on (useful after {@code start(0)}). */
    public int port() {
        return http.getAddress().getPort();
    }

    /** {@code http://localhost:PORT}, without a trailing slash. */
    public String baseUrl() {
        return "http://localhost:" + port();
    }

    /** Throws away all sessions, sign-ups and other changes: the state is the seed again. */
    public synchronized void reset() {
        try {
            state = State.load(seedFile);
        } catch (IOException e) {
            throw new IllegalStateException("cannot reload " + seedFile, e);
        }
    }

    /** The in-memory state, for tests that want to look at it (e.g. a password reset code). */
    public State state() {
        return state;
    }

    /** Logs one line per request on standard error. */
    public ApiServer verbose(boolean on) {
        verbose = on;
        return this;
    }

    /**
     * The seed file: the system property {@code apiserver.data}, or stubs/server/data.json found
     * from the working directory or one of its parents.
     */
    static Path defaultSeedFile() {
        String configured = System.getProperty("apiserver.data");
        if (configured != null && !configured.isEmpty()) {
            return Paths.get(configured);
        }
        Path dir = Paths.get("").toAbsolutePath();
        for (Path d = dir; d != null; d = d.getParent()) {
            Path candidate = d.resolve("stubs/server/data.json");
            if (Files.isRegularFile(candidate)) {
                return candidate;
            }
        }
        return dir.resolve("stubs/server/data.json");
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.getInteger("port", DEFAULT_PORT);
        if (args.length > 0) {
            port = Integer.parseInt(args[0]);
        }
        ApiServer server = start(port).verbose(true);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        System.out.println("API server listening on " + server.baseUrl());
    }

    // ---------------------------------------------------------------------------------------
    // HTTP plumbing

    private void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getRawPath();
        Reply reply;
        try {
            Request.Params params;
            try {
                params = parseParams(ex);
            } catch (IOException e) {
                throw new ApiError(400, "invalid_request", "The request body could not be read: " + e.getMessage());
            }
            reply = dispatch(new Request(method, path, params, ex.getRequestHeaders().getFirst("Content-Type")));
        } catch (ApiError e) {
            reply = e.reply();
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new ApiError(500, "server_error", "The stand-in server failed: " + e).reply();
        }
        if (verbose) {
            System.err.println(method + " " + ex.getRequestURI() + " -> " + reply.status);
        }
        byte[] bytes = reply.bytes();
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        if (bytes.length == 0) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
        ex.close();
    }

    private Reply dispatch(Request req) throws ApiError {
        if (req.method.equals("POST") && req.path.equals("/_reset")) {
            reset();
            JsonObject ok = new JsonObject();
            ok.addProperty("success", true);
            return new Reply(200, ok);
        }
        Router.Match match = router.find(req.method, req.path);
        req.pathVars = match.vars;
        // One request at a time against the state: it is small, and the handlers stay plain.
        synchronized (this) {
            req.state = state;
            Object answer = match.route.handler.handle(req);
            return answer instanceof Reply ? (Reply) answer : new Reply(200, (JsonElement) answer);
        }
    }

    /** Query parameters and, for POST/PUT/PATCH/DELETE, form or JSON body fields, in one map (body wins). */
    private static Request.Params parseParams(HttpExchange ex) throws IOException {
        Request.Params params = new Request.Params();
        decodeForm(ex.getRequestURI().getRawQuery(), params.values);
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        if (body.length > 0) {
            String text = new String(body, StandardCharsets.UTF_8);
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if ((type != null && type.contains("json")) || text.trim().startsWith("{")) {
                try {
                    JsonElement parsed = JsonParser.parseString(text);
                    if (parsed.isJsonObject()) {
                        params.body = parsed.getAsJsonObject();
                        for (Map.Entry<String, JsonElement> e : params.body.entrySet()) {
                            JsonElement v = e.getValue();
                            if (v.isJsonPrimitive()) {
                                params.values.put(e.getKey(), v.getAsString());
                            } else if (!v.isJsonNull()) {
                                params.values.put(e.getKey(), v.toString());
                            }
                        }
                    }
                } catch (RuntimeException e) {
                    throw new IOException("unreadable JSON body", e);
                }
            } else {
                decodeForm(text, params.values);
            }
        }
        return params;
    }

    private static void decodeForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    // ---------------------------------------------------------------------------------------
    // Router

    /** A handler computes the answer of one route from the request and the state. */
    @FunctionalInterface
    public interface Handler {
        Object handle(Request req) throws ApiError;
    }

    /**
     * Routes of (method, path pattern). Patterns are full paths with {@code {name}} segments, e.g.
     * {@code /api/1/sessions/{token}}; the first registered match wins. The api* helpers prefix the
     * API base and check the app key before the handler runs.
     */
    public static final class Router {
        static final class Route {
            final String method;
            final Pattern pattern;
            final List<String> names;
            final Handler handler;

            Route(String method, Pattern pattern, List<String> names, Handler handler) {
                this.method = method;
                this.pattern = pattern;
                this.names = names;
                this.handler = handler;
            }
        }

        static final class Match {
            final Route route;
            final Map<String, String> vars;

            Match(Route route, Map<String, String> vars) {
                this.route = route;
                this.vars = vars;
            }
        }

        private final List<Route> routes = new ArrayList<>();

        public void add(String method, String pathPattern, Handler handler) {
            List<String> names = new ArrayList<>();
            StringBuilder regex = new StringBuilder();
            Matcher m = Pattern.compile("\\{([a-zA-Z_][a-zA-Z0-9_]*)\\}").matcher(pathPattern);
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(pathPattern.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(pathPattern.substring(last)));
            routes.add(new Route(method, Pattern.compile(regex + "/?"), names, handler));
        }

        /** A route under the API base ({@code /api/1/}); the request must carry a known {@code app_key}. */
        public void api(String method, String path, Handler handler) {
            add(method, API + path, req -> {
                req.requireApiKey();
                return handler.handle(req);
            });
        }

        /** A route under the API_2 base ({@code /api/2/}), with the same app key check. */
        public void api2(String method, String path, Handler handler) {
            add(method, API_2 + path, req -> {
                req.requireApiKey();
                return handler.handle(req);
            });
        }

        /** A route under the asset base ({@code /asset/1/}); the handler checks its own keys. */
        public void asset(String method, String path, Handler handler) {
            add(method, ASSET + path, handler);
        }

        /** A route under the WordPress base ({@code /wordpress/wp-json/velrivel/v1/}); no keys. */
        public void wordpress(String method, String path, Handler handler) {
            add(method, WORDPRESS + path, handler);
        }

        Match find(String method, String path) throws ApiError {
            boolean pathKnown = false;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(path);
                if (!m.matches()) {
                    continue;
                }
                pathKnown = true;
                if (!route.method.equals(method)) {
                    continue;
                }
                Map<String, String> vars = new LinkedHashMap<>();
                for (int i = 0; i < route.names.size(); i++) {
                    vars.put(route.names.get(i), URLDecoder.decode(m.group(i + 1), StandardCharsets.UTF_8));
                }
                return new Match(route, vars);
            }
            if (pathKnown) {
                throw new ApiError(405, "method_not_allowed", method + " is not allowed on " + path + ".");
            }
            throw new ApiError(404, "not_found", "No such endpoint: " + method + " " + path + ".");
        }
    }

    // ---------------------------------------------------------------------------------------
    // Answers

    /** An answer with its status and content type. */
    public static final class Reply {
        final int status;
        final String contentType;
        private final byte[] raw;
        private final JsonElement json;

        public Reply(int status, JsonElement json) {
            this.status = status;
            this.contentType = "application/json; charset=utf-8";
            this.json = json;
            this.raw = null;
        }

        public Reply(int status, String contentType, byte[] raw) {
            this.status = status;
            this.contentType = contentType;
            this.raw = raw;
            this.json = null;
        }

        byte[] bytes() {
            if (raw != null) {
                return raw;
            }
            return json == null ? new byte[0] : GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        }
    }

    /**
     * The API's error form, as the app parses it (model/error/ResponseError and
     * AlertDialogs.throwableToResponseError):
     * {@code {"error_code": "...", "error_message": "...", "code": "...", "message": "...",
     * "error_fields": [{"field": "message"}]}}. code/message repeat error_code/error_message
     * because the app, when "message" is present, copies code and message over error_code and
     * error_message. There is no "error" key: the app would show it instead of the message.
     */
    public static final class ApiError extends Exception {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;
        final Map<String, String> fields = new LinkedHashMap<>();

        public ApiError(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }

        /** Adds an entry to error_fields (one object per field, as the app iterates them). */
        public ApiError field(String name, String message) {
            fields.put(name, message);
            return this;
        }

        public boolean hasFields() {
            return !fields.isEmpty();
        }

        Reply reply() {
            JsonObject body = new JsonObject();
            body.addProperty("error_code", code);
            body.addProperty("error_message", getMessage());
            body.addProperty("code", code);
            body.addProperty("message", getMessage());
            if (!fields.isEmpty()) {
                com.google.gson.JsonArray list = new com.google.gson.JsonArray();
                for (Map.Entry<String, String> e : fields.entrySet()) {
                    JsonObject one = new JsonObject();
                    one.addProperty(e.getKey(), e.getValue());
                    list.add(one);
                }
                body.add("error_fields", list);
            }
            return new Reply(status, body);
        }
    }
}
