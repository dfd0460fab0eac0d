/*
 * Serializable bean with the same four fields and accessors as CodeMarketDateFilter: a code, a
 * market and a from/to date range. Each starts null and is set by plain assignment, without
 * checks.
 */
package app.filter;

import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;
import java.util.Calendar;

public class MarketDateSearch implements Serializable {
    private String code;
    private MarketDTO market;
    private Calendar fromDate;
    /**
     * Holds the caller's own Calendar, not a copy.
     */
    private Calendar toDate;

    public Calendar getToDate() {
        return toDate;
    }

    public MarketDTO getMarket() {
        return market;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public String getCode() {
        return code;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setMarket(MarketDTO market) {
        this.market = market;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
