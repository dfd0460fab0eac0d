/*
 * Keeps a paged customer list in LiveData so observers see each change. addCustomers appends a
 * page to the current value through ValueUtils.concatenate, setCustomers replaces the value, and
 * clearCustomers sets it to null.
 */
package app.customer;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.dalveno.generic.dto.CustomerDTO;

import java.util.List;

import common.ValueUtils;

/**
 * View model for customer list
 */
public class CustomerListViewModel extends AndroidViewModel {
    private MutableLiveData<List<CustomerDTO>> customers = new MutableLiveData<>();

    public CustomerListViewModel(Application application) {
        super(application);
    }

    public void addCustomers(List<CustomerDTO> customerList) {
        // The current value is null before the first page and after clearCustomers, and
        // concatenate receives it as is.
        setCustomers(ValueUtils.concatenate(this.customers.getValue(), customerList));
    }

    public MutableLiveData<List<CustomerDTO>> getCustomers() {
        return customers;
    }

    public void clearCustomers() {
        setCustomers(null);
    }

    public void setCustomers(List<CustomerDTO> customerList) {
        // MutableLiveData.setValue must run on the main thread. Observers then get the new list,
        // or null after a clear.
        this.customers.setValue(customerList);
    }
}
