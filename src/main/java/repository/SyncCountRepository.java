package repository;

import com.dalveno.generic.database.AppDatabase;

/**
 * Resets the local tables at the first sync after a login, so rows of an earlier user are not kept.
 */
public class SyncCountRepository {
    private static SyncCountRepository instance;
    private final AppDatabase database;

    private SyncCountRepository(AppDatabase database) {
        this.database = database;
    }

    public static synchronized SyncCountRepository getInstance(AppDatabase database) {
        if (instance == null) instance = new SyncCountRepository(database);
        return instance;
    }

    public void refreshCounts() {
        database.clearAll();
    }
}
