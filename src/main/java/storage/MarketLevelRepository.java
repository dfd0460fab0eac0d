/*
 * Repository bound to the market_level table; it only supplies that table name.
 */
package storage;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;

public class MarketLevelRepository extends TableRepository {
    public MarketLevelRepository(Context context) {
        super(context, "market_level");
    }
}
