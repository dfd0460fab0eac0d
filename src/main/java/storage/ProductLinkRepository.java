/*
 * Repository for the product_link table; clearLinks empties it through the inherited clearAll.
 */
package storage;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;

public class ProductLinkRepository extends TableRepository {
    public ProductLinkRepository(Context context) {
        super(context, "product_link");
    }

    public void clearLinks() {
        clearAll();
    }
}
