// Stand-in for the app's backend: the figures stubs/server computes from what it stores - order and
// invoice summaries by product, product serial stock, target and achievement, monthly KPI per person,
// the users' daily self targets per market.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Predicate;

class Reports {
    private static final String[] MEASURES = {"Amount", "Unit", "Pack", "Volume"};

    private final Store store;

    Reports(Store store) {
        this.store = store;
    }

    /** Quantity and amount of the detail lines of the orders or invoices, one row per product. */
    JsonObject productSummary(List<JsonObject> orders, JsonObject sc) {
        Map<Long, JsonObject> rows = new TreeMap<>();
        for (JsonObject order : orders) {
            for (JsonObject line : lines(order)) {
                JsonObject product = product(line);
                if (product == null) continue;
                JsonObject row = rows.computeIfAbsent(product.get("Id").getAsLong(), id -> {
                    JsonObject r = new JsonObject();
                    r.add("Product", ref(product, "Id", "Name", "Code"));
                    r.addProperty("Quantity", BigDecimal.ZERO);
                    r.addProperty("TotalAmount", BigDecimal.ZERO);
                    return r;
                });
                row.addProperty("Quantity", num(row, "Quantity").add(num(line, "Quantity")));
                row.addProperty("TotalAmount", num(row, "TotalAmount").add(lineAmount(line)));
            }
        }
        return Store.page(new ArrayList<>(rows.values()), sc);
    }

    /**
     * Serials of the distributor (DistributorId, else the user's) that are in the given state and
     * match the criteria's SerialList, ProductLineId and other filters.
     */
    List<JsonObject> serials(JsonObject sc, JsonObject user, Predicate<JsonObject> state) {
        JsonObject rest = sc.deepCopy();
        JsonElement distributor = rest.remove("DistributorId");
        if (distributor == null || distributor.isJsonNull()) distributor = id(user, "Distributor");
        JsonElement serialList = rest.remove("SerialList");
        Set<String> wanted = new HashSet<>();
        if (serialList != null && serialList.isJsonArray()) serialList.getAsJsonArray().forEach(e -> wanted.add(e.getAsString().trim()));
        JsonElement line = rest.remove("ProductLineId");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject serial : store.find("productSerialInfo", rest)) {
            if (!state.test(serial)) continue;
            if (distributor != null && !Store.same(distributor, id(serial, "Distributor"))) continue;
            if (!wanted.isEmpty() && !wanted.contains(str(serial, "SerialOne")) && !wanted.contains(str(serial, "SerialTwo"))) continue;
            if (line != null && !line.isJsonNull() && !Store.same(line, id(product(serial), "ProductLine"))) continue;
            JsonObject row = serial.deepCopy();
            if (product(serial) != null) row.add("Product", product(serial));
            found.add(row);
        }
        return found;
    }

    /**
     * Stock by product group of the distributor (DistributorId, else the user's) over FromDate..ToDate:
     * Closing = serials now in main stock, plus the quantities of its received deliveries and its stock adjustments;
     * Issued = serials that reached a retailer (ActivationTime) in the range; Received = quantities of its deliveries
     * received (DELIVERED, by ApprovedAt) in the range; Adjustment = quantities of its stock adjustments
     * (distributorStock, by CreatedAt) in the range; Opening = Closing + Issued - Received - Adjustment;
     * Value = Closing at TradePrice; a group sums its products.
     */
    JsonObject stockSummary(JsonObject sc, JsonObject user) {
        JsonObject rest = sc.deepCopy();
        String from = has(rest, "FromDate") ? rest.remove("FromDate").getAsString() : "";
        String to = has(rest, "ToDate") ? rest.remove("ToDate").getAsString() : "9999";
        JsonElement distributor = has(sc, "DistributorId") ? sc.get("DistributorId") : id(user, "Distributor");
        Map<Long, JsonObject> groups = new TreeMap<>();
        Map<Long, JsonObject> rows = new TreeMap<>();
        for (JsonObject serial : serials(rest, user, s -> true)) {
            if (inMainStock(serial)) count(groups, rows, product(serial), "Closing", BigDecimal.ONE);
            if (atRetailer(serial) && within(serial, "ActivationTime", from, to)) count(groups, rows, product(serial), "Issued", BigDecimal.ONE);
        }
        for (String[] source : new String[][] {{"distributorProductDelivery", "ApprovedAt", "Received"}, {"distributorStock", "CreatedAt", "Adjustment"}}) {
            for (JsonObject stored : store.find(source[0], new JsonObject())) {
                if (distributor == null || !Store.same(distributor, id(stored, "Distributor"))) continue;
                if (source[0].endsWith("Delivery") && !"DELIVERED".equals(str(stored, "DeliveryStatus"))) continue;
                List<JsonObject> lines = has(stored, "ProductStockList") ? new ArrayList<>() : lines(stored);
                if (has(stored, "ProductStockList")) stored.getAsJsonArray("ProductStockList").forEach(l -> lines.add(l.getAsJsonObject()));
                for (JsonObject line : lines) {
                    if (!Store.matches("line", line, rest)) continue;
                    count(groups, rows, product(line), "Closing", num(line, "Quantity"));
                    if (within(stored, source[1], from, to)) count(groups, rows, product(line), source[2], num(line, "Quantity"));
                }
            }
        }
        for (JsonObject row : rows.values()) row.addProperty("Value", num(row, "Closing").multiply(num(product(row), "TradePrice")));
        for (JsonObject group : groups.values()) {
            for (JsonElement row : group.getAsJsonArray("ProductStockSummaryList")) {
                group.addProperty("Value", num(group, "Value").add(num(row.getAsJsonObject(), "Value")));
                opening(row.getAsJsonObject());
            }
            opening(group);
        }
        JsonObject data = new JsonObject();
        JsonObject stored = distributor == null ? null : store.get("distributor", distributor.getAsLong());
        if (stored != null) data.add("Distributor", ref(stored, "Id", "Name", "Code", "Address"));
        JsonArray content = new JsonArray();
        groups.values().forEach(content::add);
        data.add("content", content);
        return data;
    }

    /** Adds the amount to the figure of the product's row and of its group's row. */
    private static void count(Map<Long, JsonObject> groups, Map<Long, JsonObject> rows, JsonObject product, String figure, BigDecimal amount) {
        if (product == null) return;
        JsonObject group = obj(product, "ProductGroup") == null ? new JsonObject() : ref(product.getAsJsonObject("ProductGroup"), "Id", "Name");
        JsonObject groupRow = groups.computeIfAbsent(has(group, "Id") ? group.get("Id").getAsLong() : 0, id -> summaryRow("ProductGroup", group));
        JsonObject productRow = rows.computeIfAbsent(product.get("Id").getAsLong(), id -> summaryRow("Product", ref(product, "Id", "Name", "Code")));
        if (!groupRow.getAsJsonArray("ProductStockSummaryList").contains(productRow)) groupRow.getAsJsonArray("ProductStockSummaryList").add(productRow);
        for (JsonObject row : List.of(productRow, groupRow)) row.addProperty(figure, num(row, figure).add(amount));
    }

    private static void opening(JsonObject row) {
        row.addProperty("Opening", num(row, "Closing").add(num(row, "Issued")).subtract(num(row, "Received")).subtract(num(row, "Adjustment")));
    }

    /** The day (yyyy-MM-dd) of the item's date under key lies in from..to. */
    private static boolean within(JsonObject item, String key, String from, String to) {
        String day = has(item, key) ? Store.normalizeDate(item.get(key)) : "";
        day = day.substring(0, Math.min(10, day.length()));
        return !day.isEmpty() && day.compareTo(from) >= 0 && day.compareTo(to) <= 0;
    }

    private static JsonObject summaryRow(String key, JsonObject of) {
        JsonObject row = new JsonObject();
        row.add(key, of);
        for (String k : new String[] {"Opening", "Received", "Issued", "Adjustment", "Closing", "Value"}) row.addProperty(k, BigDecimal.ZERO);
        if (key.equals("ProductGroup")) row.add("ProductStockSummaryList", new JsonArray());
        return row;
    }

    static boolean inMainStock(JsonObject serial) {
        return !has(serial, "Customer") && !has(serial, "DistributorReturnId");
    }

    static boolean atRetailer(JsonObject serial) {
        return has(serial, "Customer") && !Store.isTrue(serial.get("CustomerReturnApproved"));
    }

    /** ProductAndSerialDTO rows: Product, SerialOne, SerialTwo. */
    static JsonObject productAndSerials(List<JsonObject> serials) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject s : serials) rows.add(ref(s, "Product", "SerialOne", "SerialTwo"));
        return Store.page(rows, new JsonObject());
    }

    /** The order with a line per product of its SerialList (all in the user's main stock), priced at TradePrice, and its TotalAmount. */
    JsonObject orderBySerial(JsonObject order, JsonObject user) {
        List<JsonObject> serials = serials(ref(order, "SerialList"), user, Reports::inMainStock);
        if (!order.has("SerialList") || serials.size() < order.getAsJsonArray("SerialList").size()) {
            throw new StubServer.ApiError(400, "A serial is not in the distributor's stock");
        }
        Map<Long, JsonObject> rows = new TreeMap<>();
        for (JsonObject serial : serials) {
            JsonObject product = product(serial);
            JsonObject row = rows.computeIfAbsent(product.get("Id").getAsLong(), id -> {
                JsonObject r = new JsonObject();
                r.add("Product", ref(product, "Id", "Name", "Code"));
                r.add("UnitPrice", product.get("TradePrice"));
                r.addProperty("Quantity", BigDecimal.ZERO);
                return r;
            });
            row.addProperty("Quantity", num(row, "Quantity").add(BigDecimal.ONE));
        }
        JsonObject priced = order.deepCopy();
        JsonArray lines = new JsonArray();
        rows.values().forEach(lines::add);
        priced.add("FenroBexDetailList", lines);
        if (!has(priced, "Distributor")) priced.add("Distributor", user.get("Distributor"));
        priced.addProperty("TotalAmount", linesAmount(priced));
        return priced;
    }

    /** ProductDeliveryAdviceDTO: the serials of the product that the customer holds and may return. */
    JsonObject serialAdvice(JsonObject sc, JsonObject user) {
        JsonObject advice = new JsonObject();
        JsonArray one = new JsonArray(), two = new JsonArray();
        for (JsonObject s : serials(sc, user, x -> atRetailer(x) && !has(x, "CustomerReturnId"))) {
            if (has(s, "SerialOne")) one.add(s.get("SerialOne"));
            if (has(s, "SerialTwo")) two.add(s.get("SerialTwo"));
        }
        advice.add("SerialOneList", one);
        advice.add("SerialTwoList", two);
        return advice;
    }

    /**
     * Target and achievement of one month (Year, Month; default this month). Level 1 reads the
     * targets with neither Product nor ProductLine, level 2 those per Product, level 3 those per
     * ProductLine. A target without Month stands for every month. Achieved: primary orders
     * (primaryOrder) and secondary orders (fenroBex) of that month in the row's market (or a
     * child market) or of its distributor, not rejected or cancelled.
     */
    JsonObject teltaFen(int level, JsonObject sc) {
        LocalDate today = LocalDate.now();
        int year = has(sc, "Year") ? sc.get("Year").getAsInt() : today.getYear();
        int month = has(sc, "Month") ? sc.get("Month").getAsInt() : today.getMonthValue();
        String ym = String.format("%04d-%02d", year, month);
        List<JsonObject> primary = monthOrders("primaryOrder", ym), secondary = monthOrders("fenroBex", ym);
        JsonArray markets = new JsonArray(), distributors = new JsonArray(), aggregates = new JsonArray();
        Map<Long, JsonObject> aggregate = new TreeMap<>();
        for (JsonObject t : store.all("salesTarget")) {
            if (Store.isTrue(t.get("Deleted")) || (has(t, "Year") && t.get("Year").getAsInt() != year)
                    || (has(t, "Month") && t.get("Month").getAsInt() != month)) continue;
            JsonObject market = obj(t, "Market");
            if (market != null && !marketWanted(market, sc)) continue;
            int kind = has(t, "Product") ? 2 : has(t, "ProductLine") ? 3 : 1;
            if (kind == 3 && market != null) {
                JsonObject sum = aggregate.computeIfAbsent(market.get("Id").getAsLong(), id -> {
                    JsonObject a = new JsonObject();
                    a.add("Market", market);
                    return a;
                });
                for (String side : new String[] {"Primary", "Secondary"}) {
                    for (String m : MEASURES) sum.addProperty(side + "Target" + m, num(sum, side + "Target" + m).add(num(t, side + "Target" + m)));
                }
            }
            if (kind != level) continue;
            JsonObject row = ref(t, "Market", "Distributor", "Product", "ProductLine");
            for (String side : new String[] {"Primary", "Secondary"}) {
                for (String m : MEASURES) row.addProperty(side + "Target" + m, num(t, side + "Target" + m));
            }
            achieved(row, primary, secondary);
            (market != null ? markets : distributors).add(row);
        }
        for (JsonObject a : aggregate.values()) {
            achieved(a, primary, secondary);
            aggregates.add(a);
        }
        JsonObject report = new JsonObject();
        report.add("MarketList", markets);
        report.add("AggregateMarketList", aggregates);
        report.add("DistributorList", distributors);
        return report;
    }

    /** One row a user: orders, visits and payments made in the month (Year, Month; default this month). */
    JsonObject personWiseMonthlyKpi(JsonObject sc) {
        LocalDate today = LocalDate.now();
        int year = has(sc, "Year") ? sc.get("Year").getAsInt() : today.getYear();
        int month = has(sc, "Month") ? sc.get("Month").getAsInt() : today.getMonthValue();
        String ym = String.format("%04d-%02d", year, month);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject user : store.all("user")) {
            if (Store.isTrue(user.get("Deleted"))) continue;
            JsonObject who = ref(user, "Id", "UserName", "UserCode");
            JsonObject row = new JsonObject();
            row.add("Id", user.get("Id"));
            row.add("User", who);
            row.add("CreatedBy", who);
            row.addProperty("Year", year);
            row.addProperty("Month", month);
            List<JsonObject> orders = byUser("fenroBex", ym, user);
            row.addProperty("OrderCount", orders.size());
            row.addProperty("OrderAmount", sum(orders, "TotalAmount"));
            row.addProperty("VisitCount", byUser("customerEngagement", ym, user).size()
                    + byUser("distributorEngagement", ym, user).size() + byUser("projectEngagement", ym, user).size());
            row.addProperty("PaymentAmount", sum(byUser("customerPayment", ym, user), "Amount").add(sum(byUser("distributorPayment", ym, user), "Amount")));
            if (Store.matches("kpi", row, sc)) rows.add(row);
        }
        return Store.page(rows, sc);
    }

    /** Dashboard (DailyCountDTO): Count = items of the resource created from FromDate to ToDate, TotalCount = all of them. */
    JsonObject newCount(String resource, JsonObject sc) {
        JsonObject count = new JsonObject();
        count.addProperty("Count", made(resource, sc).size());
        count.addProperty("TotalCount", store.find(resource, new JsonObject()).size());
        return count;
    }

    /** Dashboard (CustomerVisitSummaryDTO): visits made from FromDate to ToDate, the parties they visited, and all parties. */
    JsonObject visitSummary(String visits, String parties, String party, JsonObject sc) {
        List<JsonObject> madeVisits = made(visits, sc);
        Set<String> visited = new HashSet<>();
        for (JsonObject visit : madeVisits) {
            if (id(visit, party) != null) visited.add(id(visit, party).getAsString());
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("VisitCount", madeVisits.size());
        summary.addProperty("VisitedCount", visited.size());
        summary.addProperty("TotalCount", store.find(parties, new JsonObject()).size());
        return summary;
    }

    /** Dashboard (DailyCountDTO): Count = users who gave attendance from FromDate to ToDate, TotalCount = all users. */
    JsonObject attendanceCount(JsonObject sc) {
        Set<String> attended = new HashSet<>();
        for (JsonObject attendance : made("userAttendance", sc)) {
            if (id(attendance, "CreatedBy") != null) attended.add(id(attendance, "CreatedBy").getAsString());
        }
        JsonObject count = new JsonObject();
        count.addProperty("Count", attended.size());
        count.addProperty("TotalCount", store.find("user", new JsonObject()).size());
        return count;
    }

    /** Dashboard (DailyOrderPaymentInfoDTO): orders, invoices and payments made from FromDate to ToDate, not cancelled or rejected. */
    JsonObject orderInvoicePayment(String orders, String invoices, String payments, JsonObject sc) {
        List<JsonObject> placed = inForce(made(orders, sc));
        JsonObject info = new JsonObject();
        info.add("Date", sc.get("FromDate"));
        info.addProperty("OrderCount", placed.size());
        info.addProperty("OrderAmount", sum(placed, "TotalAmount"));
        info.addProperty("InvoiceAmount", sum(inForce(made(invoices, sc)), "TotalAmount"));
        info.addProperty("PaymentAmount", sum(inForce(made(payments, sc)), "Amount"));
        return info;
    }

    /** Dashboard: one DailyOrderPaymentInfoDTO a day that has customer orders from FromDate to ToDate (count and amount). */
    JsonObject dayWiseOrders(JsonObject sc) {
        Map<String, JsonObject> days = new TreeMap<>();
        for (JsonObject order : inForce(made("fenroBex", sc))) {
            String day = Store.normalizeDate(order.get("CreatedAt")).substring(0, 10);
            JsonObject row = days.computeIfAbsent(day, d -> {
                JsonObject r = new JsonObject();
                r.addProperty("Date", d);
                return r;
            });
            row.addProperty("OrderCount", num(row, "OrderCount").add(BigDecimal.ONE));
            row.addProperty("OrderAmount", num(row, "OrderAmount").add(num(order, "TotalAmount")));
        }
        return Store.page(new ArrayList<>(days.values()), new JsonObject());
    }

    /** The tour plans of the user (UserId, else the caller) whose Date falls from FromDate to ToDate. */
    JsonObject plansOn(JsonObject sc, JsonObject user) {
        JsonElement userId = has(sc, "UserId") ? sc.get("UserId") : user.get("Id");
        String from = has(sc, "FromDate") ? Store.normalizeDate(sc.get("FromDate")).substring(0, 10) : "";
        String to = has(sc, "ToDate") ? Store.normalizeDate(sc.get("ToDate")).substring(0, 10) : "9999";
        List<JsonObject> plans = new ArrayList<>();
        for (JsonObject plan : store.find("tourPlan", new JsonObject())) {
            JsonElement owner = id(plan, "User") != null ? id(plan, "User") : id(plan, "CreatedBy");
            if (within(plan, "Date", from, to) && owner != null && Store.same(owner, userId)) plans.add(plan);
        }
        return Store.page(plans, sc);
    }

    /** The items of the resource that match the criteria and carry CreatedAt (seeded items without it are not of any day). */
    private List<JsonObject> made(String resource, JsonObject sc) {
        List<JsonObject> items = store.find(resource, sc);
        items.removeIf(o -> !has(o, "CreatedAt"));
        return items;
    }

    private static List<JsonObject> inForce(List<JsonObject> items) {
        items.removeIf(o -> "CANCELLED".equals(str(o, "Status")) || (has(o, "IsApproved") && !o.get("IsApproved").getAsBoolean()));
        return items;
    }

    /**
     * The user's self targets of a day (FromDate, else today): one row a market of the user's (the user's
     * market and the active markets under it), with the sales and collection targets that the user set.
     */
    List<JsonObject> selfTargets(JsonObject sc, JsonObject user) {
        String date = has(sc, "FromDate") ? Store.normalizeDate(sc.get("FromDate")).substring(0, 10) : LocalDate.now().toString();
        List<JsonObject> rows = new ArrayList<>();
        JsonElement mine = id(user, "Market");
        for (JsonObject market : store.all("market")) {
            if (mine == null || !Store.isTrue(market.get("Active"))) continue;
            if (!Store.same(market.get("Id"), mine) && !mine.equals(id(market, "ParentMarket"))) continue;
            JsonObject row = selfTarget(user, market.get("Id"), date);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("Date", date);
            }
            row = row.deepCopy();
            row.add("Market", ref(market, "Id", "MarketName", "MarketCode"));
            rows.add(row);
        }
        return rows;
    }

    /** Stores the user's sales and collection targets of the market on the day, replacing those set before. */
    boolean setSelfTarget(JsonObject body, JsonObject user, JsonObject by) {
        String date = has(body, "Date") ? Store.normalizeDate(body.get("Date")).substring(0, 10) : LocalDate.now().toString();
        synchronized (store) {
            JsonObject target = selfTarget(user, id(body, "Market"), date);
            if (target == null) {
                target = new JsonObject();
                target.add("Market", ref(body.getAsJsonObject("Market"), "Id"));
                target.addProperty("Date", date);
                store.add("dailySelfTarget", target, by);
            }
            for (String k : new String[] {"SalesTarget", "CollectionTarget"}) {
                if (has(body, k)) target.add(k, body.get(k));
            }
        }
        return true;
    }

    private JsonObject selfTarget(JsonObject user, JsonElement marketId, String date) {
        for (JsonObject t : store.all("dailySelfTarget")) {
            if (Store.same(id(t, "CreatedBy"), user.get("Id")) && Store.same(id(t, "Market"), marketId) && date.equals(t.get("Date").getAsString())) return t;
        }
        return null;
    }

    private void achieved(JsonObject row, List<JsonObject> primary, List<JsonObject> secondary) {
        for (String side : new String[] {"Primary", "Secondary"}) {
            BigDecimal[] total = {BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO, BigDecimal.ZERO};
            for (JsonObject order : side.equals("Primary") ? primary : secondary) {
                if (!inScope(order, row)) continue;
                boolean whole = !has(row, "Product") && !has(row, "ProductLine");
                for (JsonObject line : lines(order)) {
                    JsonObject product = product(line);
                    if (has(row, "Product") && (product == null || !Store.same(product.get("Id"), id(row, "Product")))) continue;
                    if (has(row, "ProductLine") && !Store.same(id(product, "ProductLine"), id(row, "ProductLine"))) continue;
                    BigDecimal q = num(line, "Quantity");
                    if (!whole) total[0] = total[0].add(lineAmount(line));
                    total[1] = total[1].add(q);
                    BigDecimal pack = product == null ? BigDecimal.ZERO : num(product, "PackSize");
                    total[2] = total[2].add(pack.signum() > 0 ? q.divide(pack, 2, RoundingMode.HALF_UP) : q);
                    total[3] = total[3].add(product == null ? BigDecimal.ZERO : q.multiply(num(product, "Volume")));
                }
                if (whole) total[0] = total[0].add(has(order, "TotalAmount") ? num(order, "TotalAmount") : linesAmount(order));
            }
            for (int i = 0; i < MEASURES.length; i++) row.addProperty(side + "Achieved" + MEASURES[i], total[i]);
        }
    }

    /** The order is the row's distributor's, or placed in the row's market or one of its child markets. */
    private boolean inScope(JsonObject order, JsonObject row) {
        if (has(row, "Distributor")) return Store.same(id(row, "Distributor"), distributorOf(order));
        JsonElement market = marketOf(order);
        if (market == null) return false;
        if (Store.same(market, id(row, "Market"))) return true;
        JsonObject stored = store.get("market", market.getAsLong());
        return stored != null && Store.same(id(row, "Market"), id(stored, "ParentMarket"));
    }

    private JsonElement marketOf(JsonObject order) {
        if (id(order, "Market") != null) return id(order, "Market");
        for (String[] owner : new String[][] {{"Customer", "customer"}, {"Distributor", "distributor"}}) {
            JsonElement id = id(order, owner[0]);
            JsonObject stored = id == null ? null : store.get(owner[1], id.getAsLong());
            if (stored != null && id(stored, "Market") != null) return id(stored, "Market");
        }
        return null;
    }

    private JsonElement distributorOf(JsonObject order) {
        if (id(order, "Distributor") != null) return id(order, "Distributor");
        JsonElement customer = id(order, "Customer");
        JsonObject stored = customer == null ? null : store.get("customer", customer.getAsLong());
        return stored == null ? null : id(stored, "Distributor");
    }

    private boolean marketWanted(JsonObject market, JsonObject sc) {
        JsonElement list = sc.get("MarketIdList");
        if (list != null && list.isJsonArray() && !list.getAsJsonArray().isEmpty()) {
            boolean any = false;
            for (JsonElement id : list.getAsJsonArray()) any |= Store.same(id, market.get("Id"));
            if (!any) return false;
        }
        JsonObject stored = store.get("market", market.get("Id").getAsLong());
        return !has(sc, "SolnoToId") || stored == null || Store.same(sc.get("SolnoToId"), id(stored, "SolnoTo"));
    }

    private List<JsonObject> monthOrders(String resource, String ym) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : store.all(resource)) {
            if (!Store.isTrue(o.get("Deleted")) && str(o, "CreatedAt").startsWith(ym) && !"CANCELLED".equals(str(o, "Status"))
                    && !(has(o, "IsApproved") && !o.get("IsApproved").getAsBoolean())) found.add(o);
        }
        return found;
    }

    private List<JsonObject> byUser(String resource, String ym, JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : store.all(resource)) {
            if (!Store.isTrue(o.get("Deleted")) && str(o, "CreatedAt").startsWith(ym) && Store.same(user.get("Id"), id(o, "CreatedBy"))) found.add(o);
        }
        return found;
    }

    /** Every array of the order whose key ends in "DetailList" (FenroBexDetailList, PrimaryOrderDetailList, DetailList...). */
    static List<JsonObject> lines(JsonObject order) {
        List<JsonObject> lines = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : order.entrySet()) {
            if (!e.getKey().endsWith("DetailList") || !e.getValue().isJsonArray()) continue;
            for (JsonElement line : e.getValue().getAsJsonArray()) {
                if (line.isJsonObject()) lines.add(line.getAsJsonObject());
            }
        }
        return lines;
    }

    private BigDecimal linesAmount(JsonObject order) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject line : lines(order)) total = total.add(lineAmount(line));
        return total;
    }

    /** The line's TotalAmount, else Quantity times its UnitPrice, Price or TradePrice, else the product's TradePrice. */
    private BigDecimal lineAmount(JsonObject line) {
        if (has(line, "TotalAmount")) return num(line, "TotalAmount");
        for (String k : new String[] {"UnitPrice", "Price", "TradePrice"}) {
            if (has(line, k)) return num(line, "Quantity").multiply(num(line, k));
        }
        JsonObject product = product(line);
        return product == null ? BigDecimal.ZERO : num(line, "Quantity").multiply(num(product, "TradePrice"));
    }

    /** The stored product the line or serial names, or the one it carries. */
    private JsonObject product(JsonObject holder) {
        JsonElement id = id(holder, "Product");
        if (id == null) return null;
        JsonObject stored = store.get("product", id.getAsLong());
        return stored != null ? stored : holder.getAsJsonObject("Product");
    }

    private static BigDecimal sum(List<JsonObject> items, String key) {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject o : items) total = total.add(num(o, key));
        return total;
    }

    static JsonObject ref(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) o.add(k, from.get(k));
        }
        return o;
    }

    static boolean has(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull();
    }

    private static JsonObject obj(JsonObject o, String key) {
        return has(o, key) && o.get(key).isJsonObject() ? o.getAsJsonObject(key) : null;
    }

    /** The Id of the nested object under key, or null. */
    static JsonElement id(JsonObject o, String key) {
        JsonObject nested = obj(o, key);
        return nested == null || !has(nested, "Id") ? null : nested.get("Id");
    }

    static BigDecimal num(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsBigDecimal() : BigDecimal.ZERO;
    }

    private static String str(JsonObject o, String key) {
        return has(o, key) ? o.get(key).getAsString() : "";
    }
}
