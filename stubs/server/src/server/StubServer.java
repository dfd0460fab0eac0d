// Stand-in for the app's backend REST server, which can't be had: a small working replacement on
// the JDK's HTTP server that answers the app's endpoints from data held in memory, loaded at start
// from stubs/server/seed.json. Start: StubServer.main([port]) (default 8089) or StubServer.start(port).
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StubServer {
    static final long TOKEN_SECONDS = 3600;
    /** Resources whose path segment names another resource's store. */
    private static final Map<String, String> STORE_OF = Map.of("dsrUser", "user", "distributorDelivery", "distributorProductDelivery");
    /** The key under which "X/{id}" puts the item when it is not X with a capital letter. */
    private static final Map<String, String> DETAILS_KEY = Map.of(
            "customerEngagement", "Engagement", "distributorEngagement", "Engagement", "projectEngagement", "Engagement",
            "project", "Site", "customerDelivery", "CustomerDeliveryChallan", "customerProductDelivery", "CustomerDeliveryChallan",
            "distributorProductDelivery", "DistributorDeliveryChallan");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Store store;
    private final HttpServer http;
    private final ExecutorService executor;
    private final Map<String, Session> sessions = new ConcurrentHashMap<>();
    private final Map<String, Long> refreshTokens = new ConcurrentHashMap<>();
    private final Map<Long, byte[]> files = new ConcurrentHashMap<>();
    private final Map<String, String> noticeChecks = new ConcurrentHashMap<>();
    /** Endpoints that are more than store/list/get/approve, keyed "METHOD path". */
    private final Map<String, Function<Call, JsonElement>> special = new HashMap<>();

    private record Session(long userId, long expiresAt) {}

    record Call(String path, Map<String, String> query, JsonObject body, byte[] raw, String contentType, JsonObject user) {}

    static class ApiError extends RuntimeException {
        final int status;
        final String error;

        ApiError(int status, String message) {
            this(status, null, message);
        }

        ApiError(int status, String error, String message) {
            super(message);
            this.status = status;
            this.error = error;
        }
    }

    private StubServer(int port, Path seed) throws IOException {
        store = new Store(seed);
        special.put("GET user/self", c -> one("User", selfView(c.user())));
        special.put("POST user/changePassword", this::changePassword);
        special.put("GET organization/distributorAppInfo", this::appInfo);
        special.put("POST file/upload", this::upload);
        special.put("GET solnoTo/getSolnoToHierarchy", c -> one("SolnoToList", byRank()));
        special.put("POST userFirebaseInfo/deleteToken", this::deleteToken);
        special.put("GET noticeBoard/hasUpdate", this::noticeHasUpdate);
        special.put("GET fenroBex/dbuser/orderCountAmountAndUnit", this::orderCountAmountAndUnit);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed at stubs/server/seed.json or -Dstub.seed. */
    public static StubServer start(int port) throws IOException {
        return new StubServer(port, Path.of(System.getProperty("stub.seed", "stubs/server/seed.json")));
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("Stub server on http://127.0.0.1:" + s.port() + "/");
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        JsonElement answer;
        try {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "").replaceFirst("^v2/", "");
            byte[] raw = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (path.equals("oauth/token")) {
                answer = token(parse(new String(raw, StandardCharsets.UTF_8)));
            } else {
                JsonObject user = authenticate(ex.getRequestHeaders().getFirst("Authorization"));
                if (user == null) {
                    status = 401;
                    answer = oauthError("invalid_token", "Access token is missing, unknown or expired");
                } else {
                    JsonObject body = new JsonObject();
                    if (!type.startsWith("multipart") && raw.length > 0) {
                        JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                        if (parsed.isJsonObject()) body = parsed.getAsJsonObject();
                    }
                    Call call = new Call(path, parse(ex.getRequestURI().getRawQuery()), body, raw, type, user);
                    answer = envelope(200, "Success", null, route(ex.getRequestMethod(), call));
                }
            }
        } catch (ApiError e) {
            status = e.status;
            answer = e.error != null ? oauthError(e.error, e.getMessage()) : envelope(status, e.getMessage(), null, null);
        } catch (RuntimeException e) {
            status = 500;
            answer = envelope(500, String.valueOf(e), null, null);
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject envelope(int status, String message, String error, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("StatusCode", status);
        o.addProperty("StatusMessage", message);
        o.addProperty("Error", error);
        o.add("Data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    /** OAuth 2 error body; it also carries the envelope keys so the app's response classes read it. */
    private JsonObject oauthError(String error, String description) {
        JsonObject o = envelope(error.equals("invalid_token") ? 401 : 400, description, error, null);
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }

    private JsonObject token(Map<String, String> form) {
        String grant = String.valueOf(form.get("grant_type"));
        JsonObject user = null;
        if (grant.equals("password")) {
            for (JsonObject u : store.all("user")) {
                if (str(u, "LoginName").equals(form.get("username"))
                        && String.valueOf(form.get("password")).equals(str(u, "Password")) && !Store.isTrue(u.get("Deleted"))) {
                    user = u;
                }
            }
            if (user == null) throw new ApiError(400, "invalid_grant", "Bad credentials");
        } else if (grant.equals("refresh_token")) {
            Long id = refreshTokens.remove(String.valueOf(form.get("refresh_token")));
            if (id == null) throw new ApiError(400, "invalid_grant", "Invalid refresh token");
            user = store.get("user", id);
        } else {
            throw new ApiError(400, "unsupported_grant_type", "Unsupported grant type " + grant);
        }
        long id = user.get("Id").getAsLong();
        String access = UUID.randomUUID().toString();
        String refresh = UUID.randomUUID().toString();
        sessions.put(access, new Session(id, System.currentTimeMillis() + TOKEN_SECONDS * 1000));
        refreshTokens.put(refresh, id);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("token_type", "bearer");
        o.addProperty("refresh_token", refresh);
        o.addProperty("expires_in", TOKEN_SECONDS);
        return o;
    }

    private JsonObject authenticate(String header) {
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        Session s = sessions.get(header.substring(7).trim());
        if (s == null || s.expiresAt() < System.currentTimeMillis()) return null;
        return store.get("user", s.userId());
    }

    private JsonElement route(String method, Call c) {
        Function<Call, JsonElement> f = special.get(method + " " + c.path());
        if (f != null) return f.apply(c);
        String[] seg = c.path().split("/");
        String resource = STORE_OF.getOrDefault(seg[0], seg[0]);
        String action = seg[seg.length - 1];
        if (method.equals("GET") && seg.length > 1 && action.matches("\\d+")) {
            long id = Long.parseLong(action);
            String verb = seg.length > 2 ? seg[seg.length - 2] : "";
            if (verb.equals("cancel")) return changeState(resource, id, c.user(), "Status", "CANCELLED");
            if (verb.equals("close")) {
                changeState(resource, id, c.user(), "IsComplete", true);
                return one("Id", id);
            }
            return one(DETAILS_KEY.getOrDefault(seg[0], capitalized(seg[0])), view(resource, existing(resource, id)));
        }
        if (method.equals("POST") && seg.length > 1) {
            if (action.startsWith("list")) {
                JsonObject page = store.list(resource, c.body());
                JsonArray content = new JsonArray();
                page.getAsJsonArray("content").forEach(e -> content.add(view(resource, e.getAsJsonObject())));
                page.add("content", content);
                return page;
            }
            switch (action) {
                case "add": case "edit": case "updateLocation": case "manage":
                    return one("Id", save(resource, c.body(), c.user()));
                case "approve":
                    return approve(resource, c.body(), c.user());
                case "cancel":
                    return changeState(resource, c.body().get("Id").getAsLong(), c.user(), "Status", "CANCELLED");
                default:
            }
        }
        throw new ApiError(404, "No endpoint " + method + " " + c.path());
    }

    private JsonObject existing(String resource, long id) {
        JsonObject item = store.get(resource, id);
        if (item == null || Store.isTrue(item.get("Deleted"))) throw new ApiError(404, resource + " " + id + " not found");
        return item;
    }

    /** New items (no Id) are added; an item with an Id is updated with the members the body sets. */
    private long save(String resource, JsonObject body, JsonObject user) {
        JsonElement id = body.get("Id");
        if (id == null || id.isJsonNull()) return store.add(resource, body, userRef(user));
        synchronized (store) {
            JsonObject item = existing(resource, id.getAsLong());
            body.entrySet().forEach(e -> {
                if (!e.getValue().isJsonNull()) item.add(e.getKey(), e.getValue());
            });
            item.addProperty("UpdatedAt", Store.now());
            item.add("UpdatedBy", userRef(user));
            return id.getAsLong();
        }
    }

    /** ApproveDisapproveDTO (Id + IsApproved) or an item DTO that carries both; no IsApproved means approve. */
    private JsonElement approve(String resource, JsonObject body, JsonObject user) {
        JsonElement flag = body.get("IsApproved");
        boolean approved = flag == null || flag.isJsonNull() || flag.getAsBoolean();
        synchronized (store) {
            JsonObject item = existing(resource, body.get("Id").getAsLong());
            item.addProperty("IsApproved", approved);
            item.addProperty("Status", approved ? "APPROVED" : "REJECTED");
            item.addProperty("ApprovedAt", Store.now());
            item.add("ApprovedBy", userRef(user));
        }
        return one("Success", true);
    }

    private JsonElement changeState(String resource, long id, JsonObject user, String key, Object value) {
        synchronized (store) {
            JsonObject item = existing(resource, id);
            item.add(key, gson.toJsonTree(value));
            item.addProperty("UpdatedAt", Store.now());
            item.add("UpdatedBy", userRef(user));
        }
        return one("Success", true);
    }

    /** The user with the role's modules and resources, each flagged subscribed unless the user's Unsubscribed names it. */
    private JsonObject selfView(JsonObject user) {
        JsonObject u = view("user", user);
        JsonArray unsubscribed = user.has("Unsubscribed") ? user.getAsJsonArray("Unsubscribed") : new JsonArray();
        JsonArray modules = new JsonArray();
        for (Map.Entry<String, JsonElement> m : store.seed.getAsJsonObject("Modules").entrySet()) {
            JsonObject module = new JsonObject();
            module.addProperty("ModuleNameEnum", m.getKey());
            module.addProperty("IsSubscribed", !unsubscribed.contains(new JsonPrimitive(m.getKey())));
            JsonArray resources = new JsonArray();
            for (JsonElement r : m.getValue().getAsJsonArray()) {
                JsonObject resource = new JsonObject();
                resource.add("ResourceEnum", r);
                resource.addProperty("IsSubscribed", !unsubscribed.contains(r));
                resources.add(resource);
            }
            module.add("ResourceList", resources);
            modules.add(module);
        }
        if (u.has("UserRole")) u.getAsJsonObject("UserRole").add("ModuleList", modules);
        u.add("Organization", organization());
        if (u.has("Distributor")) u.add("Distributor", store.get("distributor", u.getAsJsonObject("Distributor").get("Id").getAsLong()));
        return u;
    }

    private JsonArray byRank() {
        JsonArray levels = new JsonArray();
        store.all("solnoTo").stream().filter(o -> !Store.isTrue(o.get("Deleted")))
                .sorted(Comparator.comparingInt(o -> o.get("Rank").getAsInt())).forEach(levels::add);
        return levels;
    }

    private JsonObject organization() {
        return store.seed.getAsJsonObject("Organization");
    }

    private JsonElement appInfo(Call c) {
        if (!String.valueOf(c.query().get("orgCode")).equalsIgnoreCase(str(organization(), "OrganizationCode"))) {
            throw new ApiError(404, "Organization " + c.query().get("orgCode") + " not found");
        }
        return one("Organization", organization());
    }

    /** Forgets the user's stored device tokens that equal the one sent (UserFirebaseInfoDTO.Token). */
    private JsonElement deleteToken(Call c) {
        synchronized (store) {
            for (JsonObject info : store.all("userFirebaseInfo")) {
                if (str(info, "Token").equals(str(c.body(), "Token")) && Store.same(info.getAsJsonObject("CreatedBy").get("Id"), c.user().get("Id"))) {
                    info.addProperty("Deleted", true);
                }
            }
        }
        return one("Success", true);
    }

    /** True when a notice was added or changed since this user last asked (or ever, on the first call). */
    private JsonElement noticeHasUpdate(Call c) {
        String now = Store.now();
        String last = noticeChecks.put(str(c.user(), "UserName"), now);
        boolean changed = store.all("noticeBoard").stream().anyMatch(n -> !Store.isTrue(n.get("Deleted")) && (last == null
                || str(n, "CreatedAt").compareTo(last) >= 0 || str(n, "UpdatedAt").compareTo(last) >= 0));
        return one("HasUpdate", changed);
    }

    /** Count, amount and ordered quantity of the secondary orders the user made between FromDate and ToDate (yyyy-MM-dd). */
    private JsonElement orderCountAmountAndUnit(Call c) {
        String from = String.valueOf(c.query().get("FromDate")), to = c.query().get("ToDate") + " 23:59:59";
        int count = 0;
        BigDecimal amount = BigDecimal.ZERO, unit = BigDecimal.ZERO;
        for (JsonObject order : store.all("fenroBex")) {
            String at = str(order, "CreatedAt");
            if (Store.isTrue(order.get("Deleted")) || at.compareTo(from) < 0 || at.compareTo(to) > 0
                    || !Store.same(order.getAsJsonObject("CreatedBy").get("Id"), c.user().get("Id"))) continue;
            count++;
            if (order.has("TotalAmount")) amount = amount.add(order.get("TotalAmount").getAsBigDecimal());
            if (order.has("FenroBexDetailList")) {
                for (JsonElement d : order.getAsJsonArray("FenroBexDetailList")) {
                    JsonElement q = d.getAsJsonObject().get("Quantity");
                    if (q != null && !q.isJsonNull()) unit = unit.add(q.getAsBigDecimal());
                }
            }
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("Count", count);
        summary.addProperty("Amount", amount);
        summary.addProperty("Unit", unit);
        return one("Summary", summary);
    }

    /** ChangePasswordDTO: OldPassword, NewPassword. */
    private JsonElement changePassword(Call c) {
        synchronized (store) {
            if (!str(c.body(), "OldPassword").equals(str(c.user(), "Password"))) throw new ApiError(400, "Old password does not match");
            c.user().addProperty("Password", str(c.body(), "NewPassword"));
        }
        return one("Success", true);
    }

    /** Stores the first part of a multipart body and answers its id. */
    private JsonElement upload(Call c) {
        String text = new String(c.raw(), StandardCharsets.ISO_8859_1);
        String boundary = "--" + c.contentType().replaceFirst(".*boundary=\"?([^\";]+)\"?.*", "$1");
        int start = text.indexOf(boundary), headersEnd = text.indexOf("\r\n\r\n", start);
        if (start < 0 || headersEnd < 0) throw new ApiError(400, "No file part");
        int end = text.indexOf("\r\n" + boundary, headersEnd);
        String headers = text.substring(start, headersEnd);
        JsonObject file = new JsonObject();
        file.addProperty("FileName", headers.replaceFirst("(?s).*filename=\"([^\"]*)\".*", "$1"));
        file.addProperty("Size", end - headersEnd - 4);
        long id = store.add("file", file, userRef(c.user()));
        files.put(id, text.substring(headersEnd + 4, end).getBytes(StandardCharsets.ISO_8859_1));
        return one("Id", id);
    }

    /** The item as answered: users never show their password. */
    private static JsonObject view(String resource, JsonObject item) {
        if (!resource.equals("user")) return item;
        JsonObject copy = item.deepCopy();
        copy.remove("Password");
        copy.remove("Unsubscribed");
        return copy;
    }

    private static JsonObject userRef(JsonObject user) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"Id", "UserName", "UserCode"}) o.add(k, user.get(k));
        return o;
    }

    private JsonObject one(String key, Object value) {
        JsonObject o = new JsonObject();
        o.add(key, value instanceof JsonElement ? (JsonElement) value : gson.toJsonTree(value));
        return o;
    }

    private static String capitalized(String s) {
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> m = new HashMap<>();
        if (form == null || form.isEmpty()) return m;
        for (String pair : form.split("&")) {
            String[] kv = pair.split("=", 2);
            m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return m;
    }
}
