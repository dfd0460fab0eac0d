/*
 * Returns a customer's distributor as a list of zero or one entries. The copy of the customer
 * stored in the customer table is preferred over the object passed in.
 */
package repository;

import android.content.Context;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import java.util.ArrayList;
import java.util.List;

/**
 * The distributors a customer is linked to, read from the customer as synced (its "Distributor").
 */
public class CustomerDistributorRepository {
    private final CustomerRepository customers;

    public CustomerDistributorRepository(Context context) {
        customers = new CustomerRepository(context);
    }

    public List<DistributorDTO> getDistributors(CustomerDTO customer) {
        List<DistributorDTO> list = new ArrayList<>();
        // A null customer gives an empty list.
        if (customer == null) return list;
        CustomerDTO stored = customer.getId() == null ? null : customers.findById(customer.getId());
        // With no id, or no stored row, the distributor comes from the passed customer. For
        // example, a stored customer with id 5 uses the stored row's distributor even if the
        // passed object carries a different one.
        DistributorDTO distributor = stored != null ? stored.getDistributor() : customer.getDistributor();
        if (distributor != null) list.add(distributor);
        return list;
    }
}
