/*
 * Repository bound to the distributor_type table; it only supplies that table name.
 */
package storage;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;

public class DistributorTypeRepository extends TableRepository {
    public DistributorTypeRepository(Context context) {
        super(context, "distributor_type");
    }
}
