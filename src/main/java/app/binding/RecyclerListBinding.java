/*
 * Wraps a layout whose root is the RecyclerView itself and binds no data; the work is mapping that
 * view into the base class and keeping dirty flags that report whether a pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import notice.NoticeListViewModel;

public class RecyclerListBinding extends BaseRecyclerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags;

    static {
        includes = null;
        viewsWithIds = null;
    }

    public RecyclerListBinding(
            @NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // One slot: mapBindings puts the root in slot 0, so the same RecyclerView is both the root
        // and the view given to the base.
        this(_bindingComponent, _root, mapBindings(
                _bindingComponent, _root, 1, includes, viewsWithIds));
    }

    private RecyclerListBinding(
            DataBindingComponent _bindingComponent, View _root, Object[] _bindingObjects) {
        super(_bindingComponent, _root, 0
                , (RecyclerView) _bindingObjects[0]
        );
        this.dirtyFlags = -1L;
        // Clears the mapping marker on the list view; setRootTag then attaches this binding to
        // that same view.
        this.recyclerView.setTag(null);
        this.setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void setItems(@Nullable NoticeListViewModel items) {
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is ever set, and executeBindings just clears it.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
