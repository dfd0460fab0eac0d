/*
 * Lazily created singleton bound to the "market" table. It declares no queries of its own, so all
 * access goes through TableRepository.
 */
package repository;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.database.TableRepository;

/**
 * The market table behind AppDatabase.getDataDao().
 */
public class MarketStore extends TableRepository {
    private static MarketStore instance;

    private MarketStore(AppDatabase database) {
        super(database, "market");
    }

    public static synchronized MarketStore getInstance(AppDatabase database) {
        // Only the first call uses its database; later arguments are ignored.
        if (instance == null) instance = new MarketStore(database);
        return instance;
    }
}
