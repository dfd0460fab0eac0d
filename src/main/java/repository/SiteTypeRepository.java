/*
 * Lazily created singleton over the "site_type" table. It returns every row as a DateSelection
 * inside a LiveData.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.TableRepository;

import java.util.List;

import search.DateSelection;

public class SiteTypeRepository extends TableRepository {
    private static SiteTypeRepository instance;

    private SiteTypeRepository(AppDatabase database) {
        super(database, "site_type");
    }

    public static synchronized SiteTypeRepository getInstance(AppDatabase database) {
        // Only the first call creates the instance; database arguments on later calls are ignored.
        if (instance == null) instance = new SiteTypeRepository(database);
        return instance;
    }

    /**
     * The stored site types (what the sync downloaded).
     */
    public LiveData<List<DateSelection>> getAll() {
        // Filled once at call time; later syncs do not update this LiveData.
        return new MutableLiveData<>(table.getAll(DateSelection.class));
    }
}
