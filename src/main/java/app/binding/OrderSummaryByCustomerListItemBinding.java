/*
 * Root-only binding for a customer order summary row, with no variables and no mapped views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OrderSummaryByCustomerListItemBinding extends PlainBinding {
    public OrderSummaryByCustomerListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
