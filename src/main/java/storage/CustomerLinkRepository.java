/*
 * Repository for the customer_link table; clearLinks empties it through the inherited clearAll.
 */
package storage;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;

public class CustomerLinkRepository extends TableRepository {
    public CustomerLinkRepository(Context context) {
        super(context, "customer_link");
    }

    public void clearLinks() {
        clearAll();
    }
}
