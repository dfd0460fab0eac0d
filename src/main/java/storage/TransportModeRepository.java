/*
 * Repository bound to the transport_mode table; it only supplies that table name.
 */
package storage;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;

public class TransportModeRepository extends TableRepository {
    public TransportModeRepository(Context context) {
        super(context, "transport_mode");
    }
}
