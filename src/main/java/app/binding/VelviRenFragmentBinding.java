/*
 * No fields or bind() override; the constructor forwards to PlainBinding unchanged.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VelviRenFragmentBinding extends PlainBinding {
    public VelviRenFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
