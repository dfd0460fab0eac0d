// Stand-in for the app's backend: the in-memory data of stubs/server, keyed by resource name
// (the first path segment), with the filtering and paging that "X/list" does.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Set<String> NOT_FILTERS = new HashSet<>(Arrays.asList(
            "PageNumber", "RecordsPerPage", "ResponseFields", "SubordinatesOnly"));
    private static final Pattern DAY_FIRST = Pattern.compile("(\\d{2})[-/](\\d{2})[-/](\\d{4})(.*)");

    final JsonObject seed;
    private final Map<String, TreeMap<Long, JsonObject>> data = new TreeMap<>();

    Store(Path seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("Data").entrySet()) {
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                JsonObject o = item.getAsJsonObject();
                table(e.getKey()).put(o.get("Id").getAsLong(), o);
            }
        }
        JsonObject organization = seed.getAsJsonObject("Organization");
        table("organization").put(organization.get("Id").getAsLong(), organization);
    }

    private TreeMap<Long, JsonObject> table(String resource) {
        return data.computeIfAbsent(resource, k -> new TreeMap<>());
    }

    synchronized JsonObject get(String resource, long id) {
        return table(resource).get(id);
    }

    synchronized List<JsonObject> all(String resource) {
        return new ArrayList<>(table(resource).values());
    }

    /** Stores a new item under the next free id, with the audit fields set. */
    synchronized long add(String resource, JsonObject item, JsonObject by) {
        TreeMap<Long, JsonObject> t = table(resource);
        long id = t.isEmpty() ? 1 : t.lastKey() + 1;
        item.addProperty("Id", id);
        if (!item.has("Active") || item.get("Active").isJsonNull()) item.addProperty("Active", true);
        item.addProperty("Deleted", false);
        item.addProperty("CreatedAt", now());
        item.add("CreatedBy", by);
        t.put(id, item);
        return id;
    }

    static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The items of resource that match every filter of the search criteria, paged as it asks. */
    synchronized JsonObject list(String resource, JsonObject sc) {
        return page(find(resource, sc), sc);
    }

    /** The items of resource that are not deleted and match every filter of the search criteria. */
    synchronized List<JsonObject> find(String resource, JsonObject sc) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject item : all(resource)) {
            if (!isTrue(item.get("Deleted")) && matches(resource, item, sc)) found.add(item);
        }
        return found;
    }

    /**
     * As find, then SubordinatesOnly true keeps the items of the users whom the asking user supervises
     * (their "Supervisor"), false the asking user's own; the item's user is its "User", else its maker.
     */
    synchronized List<JsonObject> find(String resource, JsonObject sc, JsonObject user) {
        List<JsonObject> found = find(resource, sc);
        JsonElement team = sc.get("SubordinatesOnly");
        if (team == null || team.isJsonNull()) return found;
        found.removeIf(item -> {
            JsonElement owner = lookup(resource, item, "UserId");
            JsonObject person = owner == null ? null : get("user", owner.getAsLong());
            boolean subordinate = person != null && person.has("Supervisor") && same(person.getAsJsonObject("Supervisor").get("Id"), user.get("Id"));
            return team.getAsBoolean() ? !subordinate : owner == null || !same(owner, user.get("Id"));
        });
        return found;
    }

    static JsonObject page(List<JsonObject> items, JsonObject sc) {
        int total = items.size();
        int size = intOf(sc.get("RecordsPerPage"));
        int number = Math.max(0, intOf(sc.get("PageNumber")));
        List<JsonObject> content = size > 0
                ? items.subList(Math.min(number * size, total), Math.min((number + 1) * size, total)) : items;
        String fields = sc.has("ResponseFields") && !sc.get("ResponseFields").isJsonNull()
                ? sc.get("ResponseFields").getAsString() : null;
        JsonArray out = new JsonArray();
        BigDecimal amount = BigDecimal.ZERO;
        for (JsonObject item : content) {
            out.add(fields == null ? item : only(item, fields));
        }
        for (JsonObject item : items) {
            if (item.has("TotalAmount") && !item.get("TotalAmount").isJsonNull()) {
                amount = amount.add(item.get("TotalAmount").getAsBigDecimal());
            }
        }
        int pages = size > 0 ? (total + size - 1) / size : 1;
        JsonObject page = new JsonObject();
        page.add("content", out);
        page.addProperty("number", size > 0 ? number : 0);
        page.addProperty("size", size > 0 ? size : total);
        page.addProperty("numberOfElements", out.size());
        page.addProperty("totalElements", total);
        page.addProperty("totalPages", pages);
        page.addProperty("first", size <= 0 || number == 0);
        page.addProperty("last", size <= 0 || number >= pages - 1);
        page.addProperty("TotalAmount", amount);
        return page;
    }

    /** Projects the item onto the named keys; "X(A,B(C))" keeps only A and B.C of X (of each element when X is a list). */
    private static JsonObject only(JsonObject item, String fields) {
        JsonObject o = new JsonObject();
        int depth = 0, start = 0;
        for (int i = 0; i <= fields.length(); i++) {
            char c = i < fields.length() ? fields.charAt(i) : ',';
            if (c == '(') depth++;
            if (c == ')') depth--;
            if (c != ',' || depth > 0) continue;
            String f = fields.substring(start, i).trim();
            start = i + 1;
            int open = f.indexOf('(');
            String key = open < 0 ? f : f.substring(0, open).trim();
            if (!item.has(key)) continue;
            o.add(key, open < 0 ? item.get(key) : project(item.get(key), f.substring(open + 1, Math.max(open + 1, f.lastIndexOf(')')))));
        }
        return o;
    }

    private static JsonElement project(JsonElement value, String fields) {
        if (value.isJsonObject()) return only(value.getAsJsonObject(), fields);
        if (!value.isJsonArray()) return value;
        JsonArray out = new JsonArray();
        value.getAsJsonArray().forEach(e -> out.add(project(e, fields)));
        return out;
    }

    /**
     * A filter whose key the item does not carry (directly, as "XId" of a nested "X", or as the
     * item's own id) does not restrict the list.
     */
    static boolean matches(String resource, JsonObject item, JsonObject sc) {
        for (Map.Entry<String, JsonElement> e : sc.entrySet()) {
            String k = e.getKey();
            JsonElement v = e.getValue();
            if (v.isJsonNull() || NOT_FILTERS.contains(k)) continue;
            if (resource.equals("noticeBoard") && k.equals("FromDate")) continue; // a notice stays in force once posted
            if (k.matches("(From|Start)\\w*Date\\w*")) {
                if (compareDate(item, v) < 0) return false;
            } else if (k.matches("(To|End)\\w*Date\\w*")) {
                if (compareDate(item, v) > 0) return false;
            } else if (k.equals("ApproveFilter")) {
                if (!approvalIs(item, v.getAsString())) return false;
            } else if (v.isJsonArray()) {
                JsonElement value = lookup(resource, item, k.endsWith("List") ? k.substring(0, k.length() - 4) : k);
                if (value == null || v.getAsJsonArray().isEmpty()) continue;
                boolean any = false;
                for (JsonElement x : v.getAsJsonArray()) any |= same(value, x);
                if (!any) return false;
            } else if (v.isJsonPrimitive()) {
                JsonElement value = lookup(resource, item, k);
                if (value != null && !same(value, v)) return false;
            }
        }
        return true;
    }

    private static JsonElement lookup(String resource, JsonObject item, String k) {
        JsonElement direct = item.get(k);
        if (direct != null && direct.isJsonPrimitive()) return direct;
        if (!k.endsWith("Id") || k.length() == 2) return null;
        String entity = k.substring(0, k.length() - 2);
        if (entity.equalsIgnoreCase(resource)) return item.get("Id");
        JsonElement nested = item.get(entity);
        if (nested == null && entity.equals("User")) nested = item.get("CreatedBy");
        return nested != null && nested.isJsonObject() ? nested.getAsJsonObject().get("Id") : null;
    }

    private static boolean approvalIs(JsonObject item, String filter) {
        JsonElement a = item.get("IsApproved");
        boolean pending = a == null || a.isJsonNull();
        switch (filter.toUpperCase()) {
            case "PENDING": return pending && !isTrue(item.get("Forwarded"));
            case "FORWARDED": return pending && isTrue(item.get("Forwarded"));
            case "APPROVED": return !pending && a.getAsBoolean();
            case "REJECTED": case "DISAPPROVED": return !pending && !a.getAsBoolean();
            default: return true;
        }
    }

    private static int compareDate(JsonObject item, JsonElement filter) {
        String at = item.has("CreatedAt") && !item.get("CreatedAt").isJsonNull()
                ? normalizeDate(item.get("CreatedAt")) : null;
        String f = normalizeDate(filter);
        if (at == null || f.isEmpty()) return 0;
        return at.substring(0, Math.min(at.length(), f.length())).compareTo(f);
    }

    /** yyyy-MM-dd[ HH:mm:ss] from that form, from dd-MM-yyyy or dd/MM/yyyy, or from epoch millis. */
    static String normalizeDate(JsonElement e) {
        String s = e.getAsString().trim();
        if (s.matches("-?\\d{9,}")) {
            return LocalDateTime.ofInstant(Instant.ofEpochMilli(Long.parseLong(s)), ZoneId.systemDefault()).format(TIME);
        }
        Matcher m = DAY_FIRST.matcher(s);
        if (m.matches()) s = m.group(3) + "-" + m.group(2) + "-" + m.group(1) + m.group(4);
        s = s.replace('T', ' ');
        return s.length() > 19 ? s.substring(0, 19) : s;
    }

    static boolean same(JsonElement a, JsonElement b) {
        if (!a.isJsonPrimitive() || !b.isJsonPrimitive()) return a.equals(b);
        try {
            return a.getAsBigDecimal().compareTo(b.getAsBigDecimal()) == 0;
        } catch (NumberFormatException e) {
            return a.getAsString().equalsIgnoreCase(b.getAsString());
        }
    }

    static boolean isTrue(JsonElement e) {
        return e != null && e.isJsonPrimitive() && e.getAsString().equalsIgnoreCase("true");
    }

    static int intOf(JsonElement e) {
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }
}
