/*
 * A binding without view fields, variables or bind logic; its constructor only forwards both
 * arguments to PlainBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TourAllowanceClaimListFilterDialogFragmentBinding extends PlainBinding {
    public TourAllowanceClaimListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
