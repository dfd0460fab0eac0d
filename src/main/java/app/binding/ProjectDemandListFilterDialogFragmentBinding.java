/*
 * Root-only binding for the project demand filter dialog. It holds no variables, so bind() writes
 * nothing.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ProjectDemandListFilterDialogFragmentBinding extends PlainBinding {
    public ProjectDemandListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
