/*
 * Persists offline engagement records as one JSON array under a single key in the private
 * offline_engagements preferences file. Each write reads the whole list, changes it and writes it
 * back with commit(). save and delete are synchronized so concurrent writers cannot reuse an id or
 * drop each other's changes. getAll returns null when the key is absent, and records() turns that
 * into an empty list for internal use.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import common.ValueUtils;
import entity.EngagementRecord;

/**
 * Engagements saved offline, kept as a JSON list in their own preferences file until uploaded.
 */
public class EngagementStore {
    private static final String KEY = "records";
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public EngagementStore(Context context) {
        // The application context keeps the store from holding on to a screen.
        prefs = context.getApplicationContext().getSharedPreferences("offline_engagements", Context.MODE_PRIVATE);
    }

    /**
     * Null when nothing is stored (VisitWorker then cancels itself).
     */
    public synchronized List<EngagementRecord> getAll() {
        String json = prefs.getString(KEY, null);
        return json == null ? null : gson.fromJson(json, new TypeToken<List<EngagementRecord>>() {
        }.getType());
    }

    public List<EngagementRecord> loadAll(String visitFor) {
        List<EngagementRecord> list = new ArrayList<>();
        for (EngagementRecord record : records()) {
            if (ValueUtils.isEqual(record.getVisitFor(), visitFor)) list.add(record);
        }
        return list;
    }

    public synchronized void save(EngagementRecord record) {
        List<EngagementRecord> list = records();
        long id = 0;
        // The new id is one more than the highest stored id, with null ids counted as 0; ids 3, 7
        // and null give 8, and an empty store gives 1.
        for (EngagementRecord r : list) id = Math.max(id, r.getId() == null ? 0 : r.getId());
        record.setId(id + 1);
        list.add(record);
        prefs.edit().putString(KEY, gson.toJson(list)).commit();
    }

    public synchronized void delete(Long id) {
        List<EngagementRecord> list = records();
        list.removeIf(r -> ValueUtils.isEqual(r.getId(), id));
        // Removing the key once the list is empty makes getAll return null again instead of an
        // empty array.
        if (list.isEmpty()) prefs.edit().remove(KEY).commit();
        else prefs.edit().putString(KEY, gson.toJson(list)).commit();
    }

    private List<EngagementRecord> records() {
        List<EngagementRecord> list = getAll();
        return list == null ? new ArrayList<>() : list;
    }
}
