/*
 * No view fields or variables; only forwards the component and root to PlainBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TourAllowanceClaimAddFragmentBinding extends PlainBinding {
    public TourAllowanceClaimAddFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
