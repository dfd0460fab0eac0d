/*
 * Root-only binding for the user order summary screen, with no variables to store or bind.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OrderSummaryByUserFragmentBinding extends PlainBinding {
    public OrderSummaryByUserFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
