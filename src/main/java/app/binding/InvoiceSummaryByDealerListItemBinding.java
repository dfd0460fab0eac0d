/*
 * Holds nothing but the root view; the constructor just calls PlainBinding with the component and
 * root.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class InvoiceSummaryByDealerListItemBinding extends PlainBinding {
    public InvoiceSummaryByDealerListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
