/*
 * Repository bound to the credit_option table; it only chooses that table name.
 */
package storage;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;

public class CreditOptionRepository extends TableRepository {
    public CreditOptionRepository(Context context) {
        super(context, "credit_option");
    }
}
