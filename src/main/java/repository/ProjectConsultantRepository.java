/*
 * Lazily created singleton over the "project_consultant" table. It hands every row back as a
 * ProductSelection inside a LiveData.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.TableRepository;

import java.util.List;

import search.ProductSelection;

public class ProjectConsultantRepository extends TableRepository {
    private static ProjectConsultantRepository instance;

    private ProjectConsultantRepository(AppDatabase database) {
        super(database, "project_consultant");
    }

    public static synchronized ProjectConsultantRepository getInstance(AppDatabase database) {
        // The first call fixes the instance; a different database passed later is ignored.
        if (instance == null) instance = new ProjectConsultantRepository(database);
        return instance;
    }

    /**
     * The stored project consultants (what the sync downloaded).
     */
    public LiveData<List<ProductSelection>> getAll() {
        // A one-off snapshot: the MutableLiveData is filled at call time and is not refreshed when
        // the table changes.
        return new MutableLiveData<>(table.getAll(ProductSelection.class));
    }
}
