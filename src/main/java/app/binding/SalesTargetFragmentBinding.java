/*
 * Binds a layout that exposes no views or variables of its own, so each binding pass only rebinds
 * its included bindings.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SalesTargetFragmentBinding extends PlainBinding {
    public SalesTargetFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
