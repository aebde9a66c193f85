// Stand-in for every REST server the app talks to: a loopback HTTP server that keeps JSON documents
// by path. POST to a collection adds an item with an id (and, where the item names no user, the user
// whose token signs the request), PUT sets a document, GET returns the document or the items under the
// path whose fields equal the query parameters (as one page, {total, count, items}, where the query asks
// for a page: page, page_no, page_num or offset with page_size or size), DELETE removes (with a query,
// only the items under the path that match it and, where the request is signed, are the signer's).
// start() points the app's service hosts at it through the system property app.rest.host. A test may
// set what a POST answers, make a GET redirect, or make a path refuse every request with an error status
// and document, and read the query of the last request to a path.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class RestServer {
    public static final String HOST_PROPERTY = "app.rest.host";
    private static final Map<String, JsonElement> DOCUMENTS = new TreeMap<>();
    private static final Map<String, String> REDIRECTS = new TreeMap<>();
    private static final Map<String, JsonElement> ANSWERS = new TreeMap<>();
    private static final Map<String, Integer> REFUSAL_STATUS = new TreeMap<>();
    private static final Map<String, JsonElement> REFUSALS = new TreeMap<>();
    private static final Map<String, String> QUERIES = new TreeMap<>();
    /** Query parameters that place a page, not fields of the items. */
    private static final List<String> PAGING = Arrays.asList("page", "page_no", "page_num", "page_size", "size",
            "offset", "limit", "$offset", "$limit");
    /** The access token in a MAC authorization header: MAC id="...",nonce="...",mac="...". */
    private static final Pattern TOKEN = Pattern.compile("^MAC id=\"([^\"]+)\"");
    private static HttpServer server;

    private RestServer() {
    }

    /** Starts the server once, on a free loopback port, and returns its base URL. */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", RestServer::handle);
            server.start();
        }
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(HOST_PROPERTY, base);
        return base;
    }

    public static synchronized void clear() {
        DOCUMENTS.clear();
        ANSWERS.clear();
        REDIRECTS.clear();
        REFUSAL_STATUS.clear();
        REFUSALS.clear();
        QUERIES.clear();
    }

    /**
     * Makes every request to a path answer an error status with an error document (as a server
     * refuses with {"code":...,"message":...}); a null document takes that back.
     */
    public static synchronized void refuse(String path, int status, String json) {
        if (json == null) {
            REFUSAL_STATUS.remove(normalize(path));
            REFUSALS.remove(normalize(path));
        } else {
            REFUSAL_STATUS.put(normalize(path), status);
            REFUSALS.put(normalize(path), JsonParser.parseString(json));
        }
    }

    /**
     * Makes a GET of a path (whatever its query) answer 302 with a location, as a server does that
     * hands on to a file it made; a null location takes that back.
     */
    public static synchronized void redirect(String path, String location) {
        if (location == null) {
            REDIRECTS.remove(normalize(path));
        } else {
            REDIRECTS.put(normalize(path), location);
        }
    }

    /** Sets the document at a path (input for a test or a start). */
    public static synchronized void put(String path, String json) {
        DOCUMENTS.put(normalize(path), JsonParser.parseString(json));
    }

    /** Sets what a POST to a path answers (input for a test of an RPC-style call). */
    public static synchronized void answer(String path, String json) {
        ANSWERS.put(normalize(path), JsonParser.parseString(json));
    }

    /** The query of the last request to a path as it was sent (still encoded); null where none came or it had none. */
    public static synchronized String lastQuery(String path) {
        return QUERIES.get(normalize(path));
    }

    /** The document at a path, or the items under it, as JSON; null where there is nothing. */
    public static synchronized String get(String path) {
        JsonElement found = find(normalize(path), new LinkedHashMap<String, String>());
        return found == null ? null : found.toString();
    }

    private static String normalize(String path) {
        String p = path.replaceAll("/+", "/");
        if (!p.startsWith("/")) {
            p = "/" + p;
        }
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private static JsonElement find(String path, Map<String, String> filter) {
        JsonElement doc = DOCUMENTS.get(path);
        if (doc != null) {
            return doc;
        }
        JsonArray items = items(path, filter);
        return items.size() == 0 && !hasChildren(path.equals("/") ? "/" : path + "/") ? null : items;
    }

    private static JsonArray items(String path, Map<String, String> filter) {
        JsonArray items = new JsonArray();
        String prefix = path.equals("/") ? "/" : path + "/";
        for (Map.Entry<String, JsonElement> e : DOCUMENTS.entrySet()) {
            String key = e.getKey();
            if (key.startsWith(prefix) && key.indexOf('/', prefix.length()) < 0 && matches(e.getValue(), filter)) {
                items.add(e.getValue());
            }
        }
        return items;
    }

    /** The items under a path as one page of all of them, as the services that page their lists answer. */
    private static JsonObject page(String path, Map<String, String> filter) {
        JsonObject page = new JsonObject();
        JsonArray items = items(path, filter);
        page.addProperty("total", items.size());
        page.addProperty("count", items.size());
        page.add("items", items);
        return page;
    }

    /** The signed-in user whose access token signs the request, as the service reads it; null where none does. */
    private static User signer(HttpExchange exchange) {
        String authorization = exchange.getRequestHeaders().getFirst("Authorization");
        Matcher token = TOKEN.matcher(authorization == null ? "" : authorization);
        CurrentUser user = UCManager.getInstance().getCurrentUser();
        return user != null && token.find() && token.group(1).equals(user.getMacToken().getAccessToken())
                ? user.getUser() : null;
    }

    private static boolean hasChildren(String prefix) {
        for (String key : DOCUMENTS.keySet()) {
            if (key.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matches(JsonElement item, Map<String, String> filter) {
        if (!item.isJsonObject()) {
            return filter.isEmpty();
        }
        JsonObject object = item.getAsJsonObject();
        for (Map.Entry<String, String> f : filter.entrySet()) {
            JsonElement field = object.get(f.getKey());
            if (field != null && !(field.isJsonPrimitive() && field.getAsString().equals(f.getValue()))) {
                return false;
            }
        }
        return true;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (!pair.isEmpty()) {
                    params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                            eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        // A target that starts with "//" (a host's "/" before a "/api" prefix) reads as an authority: it is part of the path.
        String authority = exchange.getRequestURI().getRawAuthority();
        String path = normalize((authority == null ? "" : "/" + authority) + exchange.getRequestURI().getPath());
        String method = exchange.getRequestMethod();
        byte[] body = read(exchange.getRequestBody());
        User user = signer(exchange);
        int status = 200;
        JsonElement answer;
        synchronized (RestServer.class) {
            QUERIES.put(path, exchange.getRequestURI().getRawQuery());
            if (REFUSALS.containsKey(path)) {
                status = REFUSAL_STATUS.get(path);
                answer = REFUSALS.get(path);
            } else if ("GET".equals(method) && REDIRECTS.containsKey(path)) {
                exchange.getResponseHeaders().set("Location", REDIRECTS.get(path));
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            } else if ("GET".equals(method)) {
                Map<String, String> filter = query(exchange.getRequestURI().getRawQuery());
                boolean paged = (filter.containsKey("page_size") || filter.containsKey("size"))
                        && (filter.containsKey("page") || filter.containsKey("page_no") || filter.containsKey("page_num")
                        || filter.containsKey("offset"));
                filter.keySet().removeAll(PAGING);
                answer = paged && !DOCUMENTS.containsKey(path) ? page(path, filter) : find(path, filter);
                status = answer == null ? 404 : 200;
            } else if ("POST".equals(method)) {
                answer = parse(body);
                String id;
                if (answer.isJsonObject() && answer.getAsJsonObject().has("id") && !answer.getAsJsonObject().get("id").isJsonNull()) {
                    id = answer.getAsJsonObject().get("id").getAsString();
                } else {
                    id = UUID.randomUUID().toString();
                    if (answer.isJsonObject()) {
                        answer.getAsJsonObject().addProperty("id", id);
                    }
                }
                JsonObject item = answer.isJsonObject() ? answer.getAsJsonObject() : null;
                if (user != null && item != null && !item.has("user_id") && !item.has("uid") && !item.has("userId")) {
                    item.addProperty("user_id", user.getUid());
                    item.addProperty("user_name", user.getNickName());
                }
                DOCUMENTS.put(path + "/" + id, answer);
                status = 201;
                if (ANSWERS.containsKey(path)) {
                    answer = ANSWERS.get(path);
                    status = 200;
                }
            } else if ("PUT".equals(method) || "PATCH".equals(method)) {
                answer = parse(body);
                DOCUMENTS.put(path, answer);
            } else if ("DELETE".equals(method)) {
                Map<String, String> filter = query(exchange.getRequestURI().getRawQuery());
                if (filter.isEmpty() || DOCUMENTS.containsKey(path)) {
                    answer = DOCUMENTS.remove(path);
                    DOCUMENTS.keySet().removeIf(k -> k.startsWith(path + "/"));
                } else {
                    if (user != null) {
                        filter.put("user_id", String.valueOf(user.getUid()));
                    }
                    answer = find(path, filter);
                    DOCUMENTS.entrySet().removeIf(e -> e.getKey().startsWith(path + "/")
                            && e.getKey().indexOf('/', path.length() + 1) < 0 && matches(e.getValue(), filter));
                    answer = answer != null && answer.getAsJsonArray().size() > 0 ? answer : null;
                }
                status = answer == null ? 404 : 200;
            } else {
                answer = null;
                status = 405;
            }
        }
        byte[] out = answer == null ? "{\"code\":\"NOT_FOUND\",\"message\":\"nothing at this path\"}"
                .getBytes(StandardCharsets.UTF_8) : answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonElement parse(byte[] body) {
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new JsonObject();
        }
        try {
            return JsonParser.parseString(text);
        } catch (RuntimeException e) {
            JsonObject raw = new JsonObject();
            raw.addProperty("body", text);
            return raw;
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
