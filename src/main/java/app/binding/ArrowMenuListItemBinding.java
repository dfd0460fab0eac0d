/*
 * Binding that holds no views or variables; it only passes the component and root to
 * `PlainBinding`.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ArrowMenuListItemBinding extends PlainBinding {
    public ArrowMenuListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
