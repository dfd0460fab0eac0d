/*
 * Keeps JSON tables in one private preferences file, each table stored as a JSON array string
 * under its own name as the key. A Table holds only its name. Every read parses the whole stored
 * string, and every insert rewrites the whole array. Writes take the lock of the single
 * AppDatabase instance, so concurrent insertAll calls cannot lose each other's rows. Reads do not
 * take that lock.
 */
package com.dalveno.generic.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's local database: named tables of JSON rows kept in one preferences file. A row whose
 * "Id" matches a stored row replaces it.
 */
public class AppDatabase {
    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static AppDatabase instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    private AppDatabase(Context context) {
        // Uses the application context so that the static instance does not hold on to the
        // caller's context.
        prefs = context.getApplicationContext().getSharedPreferences("app_database", Context.MODE_PRIVATE);
    }

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) instance = new AppDatabase(context);
        return instance;
    }

    /**
     * The market table that MarketStore fills.
     */
    public Table getDataDao() {
        return table("market");
    }

    /**
     * A new Table is built on each call. Two Tables with the same name read and write the same
     * preferences key.
     */
    public Table table(String name) {
        return new Table(name);
    }

    public synchronized void clearAll() {
        // Removes every key in the file, so every table is emptied at once.
        prefs.edit().clear().apply();
    }

    public class Table {
        private final String name;

        private Table(String name) {
            this.name = name;
        }

        private JsonArray rows() {
            String json = prefs.getString(name, null);
            // A missing key yields an empty array. Each call returns a freshly parsed array, so
            // changes to it last only if the array is written back.
            return json == null ? new JsonArray() : JsonParser.parseString(json).getAsJsonArray();
        }

        private JsonElement idOf(JsonElement row) {
            if (!row.isJsonObject()) return null;
            JsonObject object = row.getAsJsonObject();
            // Reads "Id" first, then falls back to "id". A row that is not an object, or that has
            // neither key, gives null.
            return object.has("Id") ? object.get("Id") : object.get("id");
        }

        public void insertAll(List<?> items) {
            // A null list changes nothing. An empty list rewrites the table unchanged.
            if (items == null) return;
            synchronized (AppDatabase.this) {
                JsonArray rows = rows();
                for (Object item : items) {
                    JsonElement row = gson.toJsonTree(item);
                    JsonElement id = idOf(row);
                    // Removes at most the first stored row with an equal JSON id, then appends the
                    // new row at the end. Replacing therefore moves the row: rows [Id 1, Id 2]
                    // plus an item with Id 1 become [Id 2, Id 1]. Items without an id are always
                    // appended. A repeated id inside the same items list replaces the earlier
                    // copy, because that copy is already in rows.
                    for (int i = 0; id != null && i < rows.size(); i++) {
                        if (id.equals(idOf(rows.get(i)))) {
                            rows.remove(i);
                            break;
                        }
                    }
                    rows.add(row);
                }
                // apply writes the whole serialized table to disk in the background.
                prefs.edit().putString(name, rows.toString()).apply();
            }
        }

        public <T> List<T> getAll(Class<T> type) {
            List<T> list = new ArrayList<>();
            // Rows come back in stored order, so replaced rows appear last.
            for (JsonElement row : rows()) list.add(gson.fromJson(row, type));
            return list;
        }

        public <T> T findById(Long id, Class<T> type) {
            if (id == null) return null;
            for (JsonElement row : rows()) {
                JsonElement rowId = idOf(row);
                // The first row whose numeric id equals the given id wins. Rows with a missing or
                // JSON-null id are skipped.
                if (rowId != null && !rowId.isJsonNull() && rowId.getAsLong() == id) return gson.fromJson(row, type);
            }
            return null;
        }

        public void deleteAll() {
            prefs.edit().remove(name).apply();
        }
    }
}
