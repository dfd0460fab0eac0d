/*
 * Reads DistributorDTO rows from the "distributor" table, by id or all at once. Per-customer
 * lookups are delegated to CustomerDistributorRepository, which reads the customer table instead.
 */
package repository;

import android.content.Context;

import com.dalveno.generic.database.TableRepository;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import java.util.List;

public class DistributorRepository extends TableRepository {
    /**
     * Kept only to build a CustomerDistributorRepository in getDistributorsByCustomer.
     */
    private final Context context;

    public DistributorRepository(Context context) {
        super(context, "distributor");
        this.context = context;
    }

    public DistributorDTO findById(Long id) {
        return table.findById(id, DistributorDTO.class);
    }

    public List<DistributorDTO> getDistributors() {
        return table.getAll(DistributorDTO.class);
    }

    public List<DistributorDTO> getDistributorsByCustomer(CustomerDTO customer) {
        // Each call creates a new CustomerDistributorRepository, and with it a new
        // CustomerRepository.
        return new CustomerDistributorRepository(context).getDistributors(customer);
    }
}
