/*
 * Row binding with no fields of its own; all construction happens in PlainBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VelviRenListItemBinding extends PlainBinding {
    public VelviRenListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
