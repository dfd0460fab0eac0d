/*
 * Root-only binding for the product order summary screen, with no fields mapped or bound.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OrderSummaryByProductFragmentBinding extends PlainBinding {
    public OrderSummaryByProductFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
