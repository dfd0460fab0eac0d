/*
 * No view fields or variables; the constructor just forwards to PlainBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TeamFragmentBinding extends PlainBinding {
    public TeamFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
