/*
 * Only passes the component and root to PlainBinding; it maps no child views and has no state.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DemandAddListItemBinding extends PlainBinding {
    public DemandAddListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
