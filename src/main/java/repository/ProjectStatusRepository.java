/*
 * Lazily created singleton over the "project_status" table. It returns all rows as EntityValue
 * inside a LiveData.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.TableRepository;

import java.util.List;

import model.EntityValue;

public class ProjectStatusRepository extends TableRepository {
    private static ProjectStatusRepository instance;

    private ProjectStatusRepository(AppDatabase database) {
        super(database, "project_status");
    }

    public static synchronized ProjectStatusRepository getInstance(AppDatabase database) {
        // Only the first call creates the instance; the database passed on later calls is ignored.
        if (instance == null) instance = new ProjectStatusRepository(database);
        return instance;
    }

    /**
     * The stored project statuses (what the sync downloaded).
     */
    public LiveData<List<EntityValue>> getAll() {
        // The LiveData is filled once at call time; rows saved afterwards do not reach it.
        return new MutableLiveData<>(table.getAll(EntityValue.class));
    }
}
