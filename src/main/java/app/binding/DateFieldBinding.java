/*
 * Adds a date text to a titled field: setDate stores a Calendar and invalidates the binding, and
 * bind lets FieldBinding write the title before the date is written.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import java.util.Calendar;

import common.DateUtils;

public abstract class DateFieldBinding extends FieldBinding {
    public final TextView dateText;
    private Calendar date;

    protected DateFieldBinding(Object bindingComponent, View root, TextView titleText, TextView dateText) {
        super(bindingComponent, root, titleText);
        this.dateText = dateText;
    }

    public void setDate(Calendar date) {
        this.date = date;
        invalidateAll();
    }

    @Override
    protected void bind() {
        super.bind();
        // The date passes through DateUtils.formatDate twice.
        dateText.setText(DateUtils.formatDate(DateUtils.formatDate(date)));
    }
}
