/*
 * Root-only binding for the customer order summary screen. It keeps no variables, so a rebind
 * writes nothing.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OrderSummaryByCustomerFragmentBinding extends PlainBinding {
    public OrderSummaryByCustomerFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
