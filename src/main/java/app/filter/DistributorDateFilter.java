/*
 * Serializable filter pairing a distributor with a from/to date range. All fields start null, and
 * the setters assign without validation or copying.
 */
package app.filter;

import com.dalveno.generic.dto.DistributorDTO;

import java.io.Serializable;
import java.util.Calendar;

public class DistributorDateFilter implements Serializable {
    private DistributorDTO distributor;
    /**
     * Declared before fromDate; field order has no effect on the accessors.
     */
    private Calendar toDate;
    private Calendar fromDate;

    public DistributorDTO getDistributor() {
        return distributor;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public void setDistributor(DistributorDTO distributor) {
        this.distributor = distributor;
    }

    public void setToDate(Calendar toDate) {
        this.toDate = toDate;
    }

    public void setFromDate(Calendar fromDate) {
        this.fromDate = fromDate;
    }
}
