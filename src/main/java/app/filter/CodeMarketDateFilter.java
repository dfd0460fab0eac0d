/*
 * Serializable search bean carrying a code, a market and a from/to date pair. Every field starts
 * null and each setter stores its argument as given, with no validation and no check that fromDate
 * precedes toDate.
 */
package app.filter;

import com.dalveno.generic.dto.MarketDTO;

import java.io.Serializable;
import java.util.Calendar;

public class CodeMarketDateFilter implements Serializable {
    private String code;
    private MarketDTO market;
    /**
     * The Calendar fields keep the caller's own mutable instance, so later changes to that
     * Calendar show through the getters.
     */
    private Calendar fromDate;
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
