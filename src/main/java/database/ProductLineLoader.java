package database;

import android.content.Context;

import com.dalveno.generic.database.AppDatabase;
import com.dalveno.generic.dto.ProductLineDTO;

import java.util.List;

/** Reads the product lines that the sync stored on the device. */
public class ProductLineLoader {
    private final Context context;

    public ProductLineLoader(Context context) {
        this.context = context;
    }

    public List<ProductLineDTO> loadAll() {
        return AppDatabase.getInstance(context).table("product_line").getAll(ProductLineDTO.class);
    }
}
