/*
 * Binding without view fields or variables; the constructor passes its component and root view to
 * PlainBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class UpdateAttendanceLocationFragmentBinding extends PlainBinding {
    public UpdateAttendanceLocationFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
