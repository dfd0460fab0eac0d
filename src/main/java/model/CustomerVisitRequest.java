package model;

import com.dalveno.generic.dto.CustomerDTO;

/**
 * The customer just visited and the visit date (yyyy-MM-dd).
 */
public class CustomerVisitRequest {
    private CustomerDTO customer;
    private String date;

    public CustomerDTO getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
