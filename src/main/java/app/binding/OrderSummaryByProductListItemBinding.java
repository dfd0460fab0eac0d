/*
 * Binds a product order summary row by its root. PlainBinding tags the root and writes nothing.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OrderSummaryByProductListItemBinding extends PlainBinding {
    public OrderSummaryByProductListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
