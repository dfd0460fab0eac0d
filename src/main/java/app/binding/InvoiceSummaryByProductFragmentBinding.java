/*
 * Only hands the component and root to PlainBinding, with no mapped views, setters or bind logic.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class InvoiceSummaryByProductFragmentBinding extends PlainBinding {
    public InvoiceSummaryByProductFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
