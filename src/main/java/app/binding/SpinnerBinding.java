/*
 * Abstract field binding that adds a spinner to the title text view handled by FieldBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

public abstract class SpinnerBinding extends FieldBinding {
    public final Spinner spinner;

    protected SpinnerBinding(Object bindingComponent, View root, TextView titleText, Spinner spinner) {
        super(bindingComponent, root, titleText);
        this.spinner = spinner;
    }
}
