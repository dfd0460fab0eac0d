/*
 * Binds the project demand list screen by its root alone, with an empty binding pass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ProjectDemandListFragmentBinding extends PlainBinding {
    public ProjectDemandListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
