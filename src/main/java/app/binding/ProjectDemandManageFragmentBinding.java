/*
 * Root-only binding for the project demand manage screen, with no variables and no mapped views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ProjectDemandManageFragmentBinding extends PlainBinding {
    public ProjectDemandManageFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
