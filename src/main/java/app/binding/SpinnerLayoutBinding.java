/*
 * Binds the spinner layout. Slot 1 is the title text view and slot 2 is the spinner, and both are
 * passed to SpinnerBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class SpinnerLayoutBinding extends SpinnerBinding {
    public SpinnerLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots, so that index 2 exists.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SpinnerLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (Spinner) bindings[2]);
    }
}
