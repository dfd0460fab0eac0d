/*
 * Repository for the product table; getProducts reads every row as a ProductDTO through the
 * inherited table handle.
 */
package storage;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;
import com.dalveno.generic.dto.ProductDTO;

import java.util.List;

public class ProductRepository extends TableRepository {
    public ProductRepository(Context context) {
        super(context, "product");
    }

    public List<ProductDTO> getProducts() {
        return table.getAll(ProductDTO.class);
    }
}
