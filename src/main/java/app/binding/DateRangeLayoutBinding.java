/*
 * Keeps a start and an end Calendar. Each setter stores its value and invalidates the whole
 * binding, and bind writes both dates through the same double DateUtils.formatDate call.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import common.DateUtils;

/** A from and a to date, each shown as a clickable text. */
public abstract class DateRangeLayoutBinding extends PlainBinding {
    public final TextView fromDate;
    public final TextView toDate;
    private Calendar startDate;
    private Calendar endDate;

    protected DateRangeLayoutBinding(Object bindingComponent, View root, TextView fromDate, TextView toDate) {
        super(bindingComponent, root);
        this.fromDate = fromDate;
        this.toDate = toDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
        invalidateAll();
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Both texts are rewritten on every bind, even when only one date changed.
        fromDate.setText(DateUtils.formatDate(DateUtils.formatDate(startDate)));
        toDate.setText(DateUtils.formatDate(DateUtils.formatDate(endDate)));
    }
}
