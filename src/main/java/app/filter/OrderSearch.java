/*
 * Serializable search bean for orders. It carries text criteria (name, code, description), market,
 * distributor, dealer and customer selections, a start/end date range, an id and two three-state
 * flags. Every field starts null. Each setter is a plain assignment, so no combination of values
 * is rejected and the dates are not ordered.
 */
package app.filter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;
import java.util.Calendar;

import model.CustomerQuery;

public class OrderSearch implements Serializable {

    private String name;
    private String code;
    private String description;
    private MarketDTO market;
    /**
     * Boxed Boolean, so active can be null, true or false. A caller that unboxes it to a primitive
     * gets a NullPointerException while it is still null.
     */
    private Boolean active;
    /**
     * Named start/end here rather than from/to as in the other date filters; the two are stored as
     * given.
     */
    private Calendar startDate;
    private Calendar endDate;
    private DistributorDTO distributor;


    private DealerDTO dealer;
    private CustomerDTO customer;
    /**
     * Boxed like active, so it also starts null rather than false.
     */
    private Boolean enabled;
    /**
     * Boxed id, null until setId is called.
     */
    private Long id;

    public String getName() {
        return name;
    }

    public Boolean getActive() {
        return active;
    }

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DealerDTO getDealer() {
        return dealer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public Long getId() {
        return id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void applyDefaults(CustomerQuery customerQuery) {
    }

    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
    }

    public void setDealer(DealerDTO dealer) {
        this.dealer = dealer;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
