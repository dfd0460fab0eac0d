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
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class StubServer {
    static final long TOKEN_SECONDS = 3600;
    /** Resources whose path segment names another resource's store. */
    private static final Map<String, String> STORE_OF = Map.of("dsrUser", "user", "distributorDelivery", "distributorProductDelivery", "customerProductDelivery", "customerDelivery");
    /**
     * The key under which "X/{id}" puts the item when it is not X with a capital letter; a delivery's
     * is its challan ("customerProductDelivery" and "customerDelivery": "CustomerDeliveryChallan").
     */
    private static final Map<String, String> DETAILS_KEY = Map.of(
            "customerEngagement", "Engagement", "distributorEngagement", "Engagement", "projectEngagement", "Engagement",
            "project", "Site");
    /** The order store an invoice is made from by "X/createInvoiceFromOrder/{id}". */
    private static final Map<String, String> INVOICE_SOURCE = Map.of("customerInvoice", "fenroBex", "retailerToDealerInvoice", "retailerToGalriMex");
    /** Order lists whose page also counts the orders synced (SyncNote set) and not synced. */
    private static final Set<String> ORDER_STORES = Set.of("fenroBex", "galriMex", "retailerToGalriMex", "primaryOrder");

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Store store;
    private final Reports reports;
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
        reports = new Reports(store);
        special.put("GET user/self", c -> one("User", selfView(c.user())));
        special.put("POST user/changePassword", this::changePassword);
        special.put("GET organization/distributorAppInfo", this::appInfo);
        special.put("POST file/upload", this::upload);
        special.put("GET solnoTo/getSolnoToHierarchy", c -> one("SolnoToList", byRank()));
        special.put("POST userFirebaseInfo/deleteToken", this::deleteToken);
        special.put("GET noticeBoard/hasUpdate", this::noticeHasUpdate);
        special.put("GET fenroBex/dbuser/orderCountAmountAndUnit", this::orderCountAmountAndUnit);
        special.put("POST retailerOrder/productSummary", c -> {
            List<JsonObject> orders = store.find("fenroBex", c.body());
            orders.addAll(store.find("retailerToGalriMex", c.body()));
            return reports.productSummary(orders, c.body());
        });
        special.put("POST productSerialInfo/distributorMainStock", c -> Store.page(reports.serials(c.body(), c.user(), Reports::inMainStock), c.body()));
        special.put("POST productSerialInfo/retailerStock", c -> Store.page(reports.serials(c.body(), c.user(), Reports::atRetailer), c.body()));
        special.put("POST distributorStock/stockSummaryByProductAndGroup", c -> reports.stockSummary(c.body(), c.user()));
        special.put("POST productSerialInfo/findBySerialForFenroBex", c -> Reports.productAndSerials(reports.serials(c.body(), c.user(), Reports::inMainStock)));
        special.put("POST distributorReturnedProduct/findBySerialForDistributorReturn", c -> Reports.productAndSerials(reports.serials(c.body(), c.user(), Reports::inMainStock)));
        special.put("POST customerReturnedProduct/findBySerialForCustomerReturn", c -> Reports.productAndSerials(
                reports.serials(c.body(), c.user(), s -> Reports.atRetailer(s) && !Reports.has(s, "CustomerReturnId"))));
        special.put("POST fenroBex/orderAndDeliveryBySerialPreview", c -> one("FenroBex", reports.orderBySerial(c.body(), c.user())));
        special.put("POST fenroBex/orderAndDeliveryBySerialForDistributor", this::orderAndDeliveryBySerial);
        special.put("POST customerReturnedProduct/serialAdvice", c -> reports.serialAdvice(c.body(), c.user()));
        special.put("POST teltaFen/salesTeltaFen", c -> reports.teltaFen(1, c.body()));
        special.put("POST teltaFen/productSalesTeltaFen", c -> reports.teltaFen(2, c.body()));
        special.put("POST teltaFen/miscSalesTeltaFen", c -> reports.teltaFen(3, c.body()));
        special.put("POST kpi/personWiseMonthlyKpi", c -> reports.personWiseMonthlyKpi(c.body()));
        special.put("POST dashBoard/newCustomerCount", c -> reports.newCount("customer", c.body()));
        special.put("POST dashBoard/newDistributorCount", c -> reports.newCount("distributor", c.body()));
        special.put("POST dashBoard/customerVisitSummary", c -> reports.visitSummary("customerEngagement", "customer", "Customer", c.body()));
        special.put("POST dashBoard/distributorVisitSummary", c -> reports.visitSummary("distributorEngagement", "distributor", "Distributor", c.body()));
        special.put("POST dashBoard/attendanceCount", c -> reports.attendanceCount(c.body()));
        special.put("POST dashBoard/customerOrderInvoicePayment", c -> reports.orderInvoicePayment("fenroBex", "customerInvoice", "customerPayment", c.body()));
        special.put("POST dashBoard/distributorOrderInvoicePayment", c -> reports.orderInvoicePayment("primaryOrder", "distributorInvoice", "distributorPayment", c.body()));
        special.put("POST dashBoard/customerOrder", c -> reports.dayWiseOrders(c.body()));
        special.put("POST tourPlan/planListByUserAndDate", c -> reports.plansOn(c.body(), c.user()));
        special.put("POST dailyVelviRen/getSelfTarget", c -> Store.page(reports.selfTargets(c.body(), c.user()), c.body()));
        special.put("POST dailyVelviRen/setSelfTarget", c -> one("Success", reports.setSelfTarget(c.body(), c.user(), userRef(c.user()))));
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

    /** The stored items of a resource, and an item added as the given user made it (for tests). */
    public List<JsonObject> items(String resource) {
        return store.all(resource);
    }

    public long add(String resource, JsonObject item, long userId) {
        return store.add(resource, item, userRef(store.get("user", userId)));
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
            if (verb.equals("cancel")) return cancel(resource, id, c.user());
            if (verb.equals("project")) { // "X/project/{id}": the X stored for that project (Project.Id)
                JsonObject byProject = new JsonObject();
                byProject.addProperty("ProjectId", id);
                return Store.page(store.find(resource, byProject), byProject);
            }
            if (verb.equals("createInvoiceFromOrder") && INVOICE_SOURCE.containsKey(resource)) {
                return one("Id", invoiceFromOrder(resource, INVOICE_SOURCE.get(resource), id, c.user()));
            }
            if (verb.equals("close")) {
                changeState(resource, id, c.user(), "IsComplete", true);
                return one("Id", id);
            }
            String key = seg[0].endsWith("Delivery") ? capitalized(seg[0].replace("ProductDelivery", "Delivery")) + "Challan"
                    : DETAILS_KEY.getOrDefault(seg[0], capitalized(seg[0]));
            return one(key, withRights(resource, view(resource, existing(resource, id)), c.user()));
        }
        if (method.equals("POST") && seg.length > 1) {
            if (action.startsWith("list") || action.equals("userList")) {
                List<JsonObject> found = store.find(resource, c.body(), c.user());
                JsonObject page = Store.page(found, c.body());
                JsonArray content = new JsonArray();
                page.getAsJsonArray("content").forEach(e -> content.add(withRights(resource, view(resource, e.getAsJsonObject()), c.user())));
                page.add("content", content);
                if (ORDER_STORES.contains(resource)) {
                    long synced = found.stream().filter(o -> !str(o, "SyncNote").isEmpty()).count();
                    page.addProperty("SyncedCount", synced);
                    page.addProperty("NotSyncedCount", found.size() - synced);
                }
                return page;
            }
            switch (action) {
                case "add":
                    if (resource.endsWith("ReturnedProduct")) {
                        addRows(resource, c.body(), c.user());
                        return one("Success", true);
                    }
                    if (resource.endsWith("Return")) return one("IdList", addRows(resource, c.body(), c.user()));
                    if (resource.endsWith("Delivery") && !c.body().has("Id") && !c.body().has("DeliveryStatus")) {
                        c.body().addProperty("DeliveryStatus", "IN_PROGRESS");
                    }
                    if (resource.equals("userAttendance")) c.body().addProperty("IsApproved", true); // the backend approves a check-in or check-out as it stores it
                    return one("Id", save(resource, c.body(), c.user()));
                case "edit": case "updateLocation": case "manage": case "adjust":
                    return one("Id", save(resource, c.body(), c.user()));
                case "approve":
                    return approve(resource, c.body(), c.user());
                case "cancel":
                    return cancel(resource, c.body().get("Id").getAsLong(), c.user());
                case "refund":
                    return one("IdList", refund(resource, c.body(), c.user()));
                case "productSummary":
                    return reports.productSummary(store.find(resource, c.body()), c.body());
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
            item.addProperty("Status", !approved ? "REJECTED" : resource.contains("Return") ? "RETURNED" : "APPROVED");
            item.addProperty("ApprovedAt", Store.now());
            item.add("ApprovedBy", userRef(user));
            if (approved && resource.endsWith("Delivery")) item.addProperty("DeliveryStatus", "DELIVERED");
            if (resource.endsWith("ReturnedProduct")) markSerial(resource, item, approved ? "Approved" : null);
        }
        return one("Success", true);
    }

    /** Status CANCELLED; a delivery challan's DeliveryStatus too. */
    private JsonElement cancel(String resource, long id, JsonObject user) {
        if (resource.endsWith("Delivery")) changeState(resource, id, user, "DeliveryStatus", "CANCELLED");
        return changeState(resource, id, user, "Status", "CANCELLED");
    }

    /**
     * Stores each row of the body's List (or the body itself), pending approval, with the body's
     * other members (Distributor, Customer, Note...) where the row has none; answers their ids.
     */
    private JsonArray addRows(String resource, JsonObject body, JsonObject user) {
        JsonArray ids = new JsonArray();
        JsonArray rows = body.has("List") && body.get("List").isJsonArray() ? body.getAsJsonArray("List") : null;
        synchronized (store) {
            for (JsonElement r : rows != null ? rows : List.of((JsonElement) body)) {
                JsonObject row = r.getAsJsonObject().deepCopy();
                body.entrySet().forEach(e -> {
                    if (!e.getKey().equals("List") && !Reports.has(row, e.getKey())) row.add(e.getKey(), e.getValue());
                });
                row.remove("List");
                row.remove("Id");
                row.add("IsApproved", JsonNull.INSTANCE);
                row.addProperty("Status", "PENDING");
                long id = store.add(resource, row, userRef(user));
                if (resource.endsWith("ReturnedProduct")) markSerial(resource, row, "Id");
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * A returned serial's state: "Id" (return pending: CustomerReturnId / DistributorReturnId set),
     * "Approved" (…ReturnApproved true) or null (rejected: the serial may be returned again).
     */
    private void markSerial(String resource, JsonObject row, String state) {
        String side = resource.startsWith("customer") ? "CustomerReturn" : "DistributorReturn";
        for (JsonObject serial : store.all("productSerialInfo")) {
            if (!str(row, "SerialOne").equals(str(serial, "SerialOne")) || str(row, "SerialOne").isEmpty()) continue;
            if (state == null) serial.remove(side + "Id");
            else if (state.equals("Id")) serial.add(side + "Id", row.get("Id"));
            else serial.addProperty(side + "Approved", true);
        }
    }

    /** Marks the stored returns the body (or its List) names as refunded, with the body's Note; answers their ids. */
    private JsonArray refund(String resource, JsonObject body, JsonObject user) {
        JsonArray ids = new JsonArray();
        JsonArray rows = body.has("List") && body.get("List").isJsonArray() ? body.getAsJsonArray("List") : null;
        synchronized (store) {
            for (JsonElement r : rows != null ? rows : List.of((JsonElement) body)) {
                JsonObject item = existing(resource, r.getAsJsonObject().get("Id").getAsLong());
                if (Store.isTrue(item.get("Refunded")) || (Reports.has(item, "IsApproved") && !item.get("IsApproved").getAsBoolean())) {
                    throw new ApiError(400, resource + " " + item.get("Id") + " is rejected or already refunded");
                }
                item.addProperty("Refunded", true);
                item.addProperty("RefundedAt", Store.now());
                item.add("RefundedBy", userRef(user));
                if (Reports.has(body, "Note")) item.add("RefundNote", body.get("Note"));
                ids.add(item.get("Id"));
            }
        }
        return ids;
    }

    /** Stores an invoice made from the order (its lines, amounts and parties) and marks the order complete. */
    private long invoiceFromOrder(String invoiceStore, String orderStore, long orderId, JsonObject user) {
        synchronized (store) {
            JsonObject order = existing(orderStore, orderId);
            if (Store.isTrue(order.get("IsComplete"))) throw new ApiError(400, orderStore + " " + orderId + " is already invoiced");
            if ("CANCELLED".equals(str(order, "Status")) || (Reports.has(order, "IsApproved") && !order.get("IsApproved").getAsBoolean())) {
                throw new ApiError(400, orderStore + " " + orderId + " is cancelled or rejected");
            }
            JsonObject invoice = order.deepCopy();
            for (String k : new String[] {"Id", "CreatedAt", "CreatedBy", "UpdatedAt", "UpdatedBy", "IsApproved", "ApprovedAt", "ApprovedBy",
                    "Status", "IsComplete", "InvoiceCount", "Forwarded", "ForwardedAt", "ForwardedBy"}) invoice.remove(k);
            JsonArray lines = new JsonArray();
            Reports.lines(order).forEach(lines::add);
            invoice.entrySet().removeIf(e -> e.getKey().endsWith("DetailList"));
            invoice.add("DetailList", lines);
            invoice.add("Order", Reports.ref(order, "Id"));
            invoice.addProperty("PaidAmount", 0);
            long id = store.add(invoiceStore, invoice, userRef(user));
            order.addProperty("IsComplete", true);
            order.addProperty("InvoiceCount", Reports.num(order, "InvoiceCount").intValue() + 1);
            return id;
        }
    }

    /**
     * CanEdit / CanApprove of a distributor payment or a project: approve while pending, by a user who
     * holds the APPROVE_ permission; edit by its creator (anyone for seeded items), a payment only
     * while pending, a project unless rejected or cancelled.
     */
    private JsonObject withRights(String resource, JsonObject item, JsonObject user) {
        String permission = Map.of("distributorPayment", "APPROVE_DISTRIBUTOR_PAYMENT", "project", "APPROVE_PROJECT").get(resource);
        if (permission == null) return item;
        JsonObject copy = item.deepCopy();
        boolean pending = !Reports.has(item, "IsApproved") && !"CANCELLED".equals(str(item, "Status"));
        JsonElement creator = Reports.id(item, "CreatedBy");
        boolean editable = resource.equals("project") ? !"REJECTED".equals(str(item, "Status")) && !"CANCELLED".equals(str(item, "Status")) : pending;
        copy.addProperty("CanEdit", editable && (creator == null || Store.same(creator, user.get("Id"))));
        copy.addProperty("CanApprove", pending && holds(user, permission));
        return copy;
    }

    /** The user's role holds the resource: neither it nor its module is in the user's Unsubscribed list. */
    private boolean holds(JsonObject user, String resource) {
        JsonArray unsubscribed = user.has("Unsubscribed") ? user.getAsJsonArray("Unsubscribed") : new JsonArray();
        for (Map.Entry<String, JsonElement> m : store.seed.getAsJsonObject("Modules").entrySet()) {
            if (m.getValue().getAsJsonArray().contains(new JsonPrimitive(resource))) {
                return !unsubscribed.contains(new JsonPrimitive(resource)) && !unsubscribed.contains(new JsonPrimitive(m.getKey()));
            }
        }
        return false;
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

    /**
     * Stores the priced order by serial and its customer delivery (in progress, its serials in DeliveredProductList);
     * the serials leave main stock for the customer.
     */
    private JsonElement orderAndDeliveryBySerial(Call c) {
        synchronized (store) {
            JsonObject order = reports.orderBySerial(c.body(), c.user());
            long id = store.add("fenroBex", order, userRef(c.user()));
            JsonObject delivery = Reports.ref(order, "Customer", "Distributor");
            delivery.add("DetailList", order.get("FenroBexDetailList"));
            delivery.add("Order", Reports.ref(order, "Id"));
            delivery.addProperty("DeliveryStatus", "IN_PROGRESS");
            JsonArray delivered = new JsonArray();
            for (JsonObject serial : reports.serials(Reports.ref(order, "SerialList"), c.user(), Reports::inMainStock)) {
                store.get("productSerialInfo", serial.get("Id").getAsLong()).add("Customer", order.get("Customer"));
                delivered.add(Reports.ref(serial, "Product", "SerialOne", "SerialTwo"));
            }
            delivery.add("DeliveredProductList", delivered);
            store.add("customerDelivery", delivery, userRef(c.user()));
            return one("OrderId", id);
        }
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
