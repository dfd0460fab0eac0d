/*
 * Binds a user order summary row with no mapped views, so each binding pass is empty.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OrderSummaryByUserListItemBinding extends PlainBinding {
    public OrderSummaryByUserListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
