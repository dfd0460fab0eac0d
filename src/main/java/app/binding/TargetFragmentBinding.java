/*
 * Holds no views or variables; only passes the component and root view to PlainBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TargetFragmentBinding extends PlainBinding {
    public TargetFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
