/*
 * Wraps only the root view in a PlainBinding, with no setters or bind logic.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MarketFragmentBinding extends PlainBinding {
    public MarketFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
