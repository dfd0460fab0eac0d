/*
 * Binding that holds no views or variables; it only passes the component and root to
 * `PlainBinding`.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ApproveLayoutBinding extends PlainBinding {
    public ApproveLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
