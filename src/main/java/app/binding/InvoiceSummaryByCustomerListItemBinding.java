/*
 * Holds nothing but the root view: the constructor passes the component and root to PlainBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class InvoiceSummaryByCustomerListItemBinding extends PlainBinding {
    public InvoiceSummaryByCustomerListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
