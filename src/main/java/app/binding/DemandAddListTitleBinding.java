/*
 * Wraps just the root view in a PlainBinding, with no mapped views, setters or bind logic.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DemandAddListTitleBinding extends PlainBinding {
    public DemandAddListTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
