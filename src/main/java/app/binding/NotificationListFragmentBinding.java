/*
 * Binds the notification list layout and takes its recycler view from binding slot 1.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public class NotificationListFragmentBinding extends NotificationListBinding {
    public NotificationListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Chains to the private constructor so the mapped array can be built as an argument, since
        // Java requires the super call to come first.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private NotificationListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[1]);
    }
}
