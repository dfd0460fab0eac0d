/*
 * Repository bound to the market_local table; it only supplies that table name.
 */
package storage;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;

public class MarketLocalRepository extends TableRepository {
    public MarketLocalRepository(Context context) {
        super(context, "market_local");
    }
}
