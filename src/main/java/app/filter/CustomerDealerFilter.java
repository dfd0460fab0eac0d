/*
 * Serializable criteria bean combining a name, two boolean flags, a market, customer, distributor
 * and dealer selection, and a date range. The object fields start null and the setters only
 * assign, with no checks on the dates or on how the selections relate.
 */
package app.filter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;
import java.util.Calendar;

public class CustomerDealerFilter implements Serializable {

    private String name;
    /**
     * Primitive booleans, unlike OrderSearch's boxed ones, so they cannot be unset: a fresh
     * instance reads false for both until a setter is called.
     */
    private boolean enabled;
    private boolean active;
    /**
     * The four selection references are independent; setting a dealer neither sets nor clears the
     * customer, distributor or market.
     */
    private MarketDTO market;
    private CustomerDTO customer;
    private DistributorDTO distributor;
    private DealerDTO dealer;
    private Calendar fromDate;
    private Calendar toDate;

    public CustomerDTO getCustomer() {
        return customer;
    }

    public DealerDTO getDealer() {
        return dealer;
    }

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public String getName() {
        return name;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isActive() {
        return active;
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

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setName(String name) {
        this.name = name;
    }
}
