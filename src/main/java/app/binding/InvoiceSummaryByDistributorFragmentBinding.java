/*
 * Only hands the component and root to PlainBinding; no child views are mapped and there is no
 * state.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class InvoiceSummaryByDistributorFragmentBinding extends PlainBinding {
    public InvoiceSummaryByDistributorFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
