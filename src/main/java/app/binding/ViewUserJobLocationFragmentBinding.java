/*
 * Holds nothing of its own; the component and root view go straight to PlainBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ViewUserJobLocationFragmentBinding extends PlainBinding {
    public ViewUserJobLocationFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
