/*
 * Binds only the root of the order preview dialog. No views are mapped, and bind() stays empty.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class OrderPreviewDialogFragmentBinding extends PlainBinding {
    public OrderPreviewDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
