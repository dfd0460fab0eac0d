/*
 * Binds a distributor order summary row with no variables and no mapped views, so its rebind
 * passes are empty.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OrderSummaryByDistributorListItemBinding extends PlainBinding {
    public OrderSummaryByDistributorListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
