/*
 * Holds one selected CustomerDTO in a plain field rather than LiveData, so readers get no change
 * notice and see null until setCustomer runs.
 */
package app.customer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.dalveno.generic.dto.CustomerDTO;

/**
 * Selected customer view model
 */
public class SelectedCustomerViewModel extends AndroidViewModel {
    private CustomerDTO customer;

    public SelectedCustomerViewModel(Application application) {
        super(application);
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }
}
