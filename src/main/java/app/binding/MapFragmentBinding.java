/*
 * Passes the component and root to PlainBinding and maps no views or state.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class MapFragmentBinding extends PlainBinding {
    public MapFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
