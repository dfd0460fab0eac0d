/*
 * Root-only binding for the distributor order summary screen, which inherits PlainBinding's empty
 * bind() and root tagging.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OrderSummaryByDistributorFragmentBinding extends PlainBinding {
    public OrderSummaryByDistributorFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
