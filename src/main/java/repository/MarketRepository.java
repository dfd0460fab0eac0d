/*
 * Lazily created singleton over the "visit_type" table. Its only query returns all rows inside a
 * LiveData.
 */
package repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.TableRepository;

import entity.CustomerMarket;

import java.util.List;

/**
 * The downloaded visit types, read back as CustomerMarket rows.
 */
public class MarketRepository extends TableRepository {
    private static MarketRepository instance;

    private MarketRepository(AppDatabase database) {
        super(database, "visit_type");
    }

    public static synchronized MarketRepository getInstance(AppDatabase database) {
        // Only the first call creates the instance; a database passed on any later call is
        // ignored.
        if (instance == null) instance = new MarketRepository(database);
        return instance;
    }

    public LiveData<List<CustomerMarket>> getMarkets() {
        // The LiveData holds a single snapshot taken at call time; later writes to the table do
        // not update it.
        return new MutableLiveData<>(table.getAll(CustomerMarket.class));
    }
}
