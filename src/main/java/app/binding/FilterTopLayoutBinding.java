/*
 * Maps a three-slot layout and passes slot 1 as the cancel button and slot 2 as the apply button
 * to FilterTopBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;

public class FilterTopLayoutBinding extends FilterTopBinding {
    public FilterTopLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private FilterTopLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Button) bindings[1], (Button) bindings[2]);
    }
}
