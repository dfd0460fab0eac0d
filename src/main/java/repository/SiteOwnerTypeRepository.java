/*
 * Lazily created singleton over the "site_owner_type" table. It returns every row as a
 * ProductQuery inside a LiveData.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.TableRepository;

import java.util.List;

import search.ProductQuery;

public class SiteOwnerTypeRepository extends TableRepository {
    private static SiteOwnerTypeRepository instance;

    private SiteOwnerTypeRepository(AppDatabase database) {
        super(database, "site_owner_type");
    }

    public static synchronized SiteOwnerTypeRepository getInstance(AppDatabase database) {
        // Only the first call constructs the instance; later database arguments are ignored.
        if (instance == null) instance = new SiteOwnerTypeRepository(database);
        return instance;
    }

    /**
     * The stored site owner types (what the sync downloaded).
     */
    public LiveData<List<ProductQuery>> getAll() {
        // A snapshot taken at call time; rows written later are not pushed to observers.
        return new MutableLiveData<>(table.getAll(ProductQuery.class));
    }
}
