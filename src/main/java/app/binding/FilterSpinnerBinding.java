/*
 * Pairs a title text with a spinner. setTitle stores the title and invalidates the binding, and
 * bind writes only the title; the spinner is never set here.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

public abstract class FilterSpinnerBinding extends PlainBinding {
    public final TextView titleText;
    public final Spinner spinner;
    protected String title;

    protected FilterSpinnerBinding(Object bindingComponent, View root, TextView titleText, Spinner spinner) {
        super(bindingComponent, root);
        this.titleText = titleText;
        this.spinner = spinner;
    }

    public void setTitle(String title) {
        this.title = title;
        invalidateAll();
    }

    @Override
    protected void bind() {
        titleText.setText(title);
    }
}
