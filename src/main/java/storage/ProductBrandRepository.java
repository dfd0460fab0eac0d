/*
 * Repository bound to the product_brand table; it only supplies that table name.
 */
package storage;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;

public class ProductBrandRepository extends TableRepository {
    public ProductBrandRepository(Context context) {
        super(context, "product_brand");
    }
}
