/*
 * Only hands the component and root to PlainBinding; no child views are mapped and there is no
 * state.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class InvoiceSummaryByCustomerFragmentBinding extends PlainBinding {
    public InvoiceSummaryByCustomerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
