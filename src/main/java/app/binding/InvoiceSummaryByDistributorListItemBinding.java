/*
 * Holds nothing but the root view, passing the component and root to PlainBinding and mapping no
 * views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class InvoiceSummaryByDistributorListItemBinding extends PlainBinding {
    public InvoiceSummaryByDistributorListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
