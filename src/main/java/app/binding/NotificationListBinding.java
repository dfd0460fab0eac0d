/*
 * Abstract base that exposes a layout's recycler view as a public field, on top of PlainBinding's
 * binding for layouts without variables.
 */
package app.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class NotificationListBinding extends PlainBinding {
    public final RecyclerView recyclerView;

    protected NotificationListBinding(Object bindingComponent, View root, RecyclerView recyclerView) {
        super(bindingComponent, root);
        this.recyclerView = recyclerView;
    }
}
