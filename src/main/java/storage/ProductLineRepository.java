/*
 * Repository bound to the product_line table; it only supplies that table name.
 */
package storage;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;

public class ProductLineRepository extends TableRepository {
    public ProductLineRepository(Context context) {
        super(context, "product_line");
    }
}
