/*
 * Repository bound to the product_group table; it only supplies that table name.
 */
package storage;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;

public class ProductGroupRepository extends TableRepository {
    public ProductGroupRepository(Context context) {
        super(context, "product_group");
    }
}
