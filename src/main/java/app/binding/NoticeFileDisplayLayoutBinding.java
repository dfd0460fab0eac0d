/*
 * Binds a layout that has no variables. PlainBinding tags the root and runs an empty binding pass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class NoticeFileDisplayLayoutBinding extends PlainBinding {
    public NoticeFileDisplayLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
