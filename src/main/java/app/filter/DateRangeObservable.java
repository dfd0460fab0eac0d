/*
 * Data-binding observable for a from/to date range. Each setter assigns and fires a property
 * change only when handed a different reference. copyOf builds a shallow copy.
 */
package app.filter;

import java.util.Calendar;

public class DateRangeObservable extends androidx.databinding.BaseObservable {

    private Calendar fromDate;
    private Calendar toDate;

    /**
     * Null in, null out. The copy shares both Calendar instances and starts with no registered
     * callbacks.
     */
    public static DateRangeObservable copyOf(DateRangeObservable d) {
        if (d == null) {
            return null;
        }
        DateRangeObservable newObject = new DateRangeObservable();
        newObject.fromDate = d.fromDate;
        newObject.toDate = d.toDate;
        return newObject;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public void setToDate(Calendar toDate) {
        // Compared by reference, so an equal but distinct Calendar still notifies, while changing
        // the held Calendar in place fires nothing.
        if (this.toDate != toDate) {
            this.toDate = toDate;
            notifyPropertyChanged(15);
        }
    }

    public void setFromDate(Calendar fromDate) {
        if (this.fromDate != fromDate) {
            this.fromDate = fromDate;
            notifyPropertyChanged(55);
        }
    }
}
