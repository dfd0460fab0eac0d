/*
 * Serializable holder for customer search criteria: a name, a code, a customer object and a
 * from/to date range. All fields start null and the setters assign directly, without checks.
 */
package app.filter;

import com.dalveno.generic.dto.CustomerDTO;

import java.io.Serializable;
import java.util.Calendar;

public class CustomerDateFilter implements Serializable {
    private String name;
    private String code;
    private Calendar fromDate;
    private Calendar toDate;
    /**
     * The customer object is kept separately from name and code; the class does not keep them in
     * step, so each can be set on its own.
     */
    private CustomerDTO customer;

    public String getName() {
        return name;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public String getCode() {
        return code;
    }


    public void setName(String name) {
        this.name = name;
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
