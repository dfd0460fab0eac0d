/*
 * Binds the order details row with no variables and no mapped views, so PlainBinding's binding
 * pass writes nothing.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OrderDetailsListItemBinding extends PlainBinding {
    public OrderDetailsListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
