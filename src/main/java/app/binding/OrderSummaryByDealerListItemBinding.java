/*
 * Binds a dealer order summary row by its root alone, and the inherited binding pass has nothing
 * to write.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OrderSummaryByDealerListItemBinding extends PlainBinding {
    public OrderSummaryByDealerListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
