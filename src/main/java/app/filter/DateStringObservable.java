/*
 * Data-binding observable holding a name and a from/to date range. Setters assign and fire
 * notifyPropertyChanged only when the value changes.
 */
package app.filter;

import java.util.Calendar;

import common.ValueUtils;

public class DateStringObservable extends androidx.databinding.BaseObservable {

    private Calendar fromDate;
    private Calendar toDate;
    private String name;

    public String getName() {
        return name;
    }

    public Calendar getToDate() {
        return toDate;
    }

    public Calendar getFromDate() {
        return fromDate;
    }

    public void setName(String name) {
        // The name is compared with ValueUtils.isEqual, whereas the Calendar setters below compare
        // references with !=.
        if (!ValueUtils.isEqual(this.name, name)) {
            this.name = name;
            notifyPropertyChanged(4);
        }
    }

    public void setToDate(Calendar toDate) {
        // A Calendar mutated in place is the same reference, so no change is reported for it.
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
