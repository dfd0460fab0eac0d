/*
 * Repository for the dealer table; getDealers reads every row as a DealerDTO through the inherited
 * table handle.
 */
package storage;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;
import com.dalveno.generic.dto.DealerDTO;

import java.util.List;

public class DealerRepository extends TableRepository {
    public DealerRepository(Context context) {
        super(context, "dealer");
    }

    public List<DealerDTO> getDealers() {
        return table.getAll(DealerDTO.class);
    }
}
