/*
 * Binding with no views or variables of its own; it only passes the component and root view to
 * `PlainBinding`.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ActivityChangePasswordBinding extends PlainBinding {
    public ActivityChangePasswordBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
