/*
 * Holds one Calendar, null until set; it does not implement Serializable.
 */
package app.filter;

import java.util.Calendar;

public class DateFilter {
    private Calendar date;

    public Calendar getDate() {
        return date;
    }

    public void setDate(Calendar date) {
        this.date = date;
    }
}
