/*
 * Reads CustomerDTO rows from the "customer" table, either one row by id or all rows.
 */
package repository;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;
import com.dalveno.generic.dto.CustomerDTO;

import java.util.List;

public class CustomerRepository extends TableRepository {
    public CustomerRepository(Context context) {
        super(context, "customer");
    }

    /**
     * CustomerDistributorRepository treats a null result from this method as "not stored".
     */
    public CustomerDTO findById(Long id) {
        return table.findById(id, CustomerDTO.class);
    }

    public List<CustomerDTO> getCustomers() {
        return table.getAll(CustomerDTO.class);
    }
}
