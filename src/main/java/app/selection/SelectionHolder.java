/*
 * Holds a selection made of a code, a customer, a distributor and an enabled flag, with plain
 * accessors and no checks. Because it is Serializable, Java serialization of a holder succeeds
 * only if any CustomerDTO and DistributorDTO it holds are serializable too. The enabled flag
 * starts false, and the other fields start null.
 */
package app.selection;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DistributorDTO;

import java.io.Serializable;

public class SelectionHolder implements Serializable {

    private String code;
    private CustomerDTO customer;
    private DistributorDTO distributor;
    private boolean enabled;

    public CustomerDTO getCustomer() {
        return this.customer;
    }

    public DistributorDTO getDistributor() {
        return this.distributor;
    }

    public String getCode() {
        return this.code;
    }

    public boolean getEnabled() {
        return this.enabled;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
