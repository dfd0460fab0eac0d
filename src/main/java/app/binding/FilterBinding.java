/*
 * Binds a filter screen made of a scroll view, an inner layout and two included child bindings, a
 * top part and a month-year part, and has no variables of its own. Lifecycle owner, invalidation,
 * pending checks and binding passes are all forwarded to the two children, while its own dirty
 * flags only record whether a pass is owed. Construction maps and links the children before
 * invalidateAll schedules the first pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.dalveno.distributor.R;

public class FilterBinding extends AbstractFilterBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout dataLayout;
    private long dirtyFlags;

    static {
        // Four slots are mapped: 0 the scroll view, 1 the inner layout, and 2 and 3 the included
        // top and month-year bindings, both nested inside slot 1 as setIncludes states.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(1, new String[]{"filter_top_layout", "filter_month_year_layout"}, new int[]{2, 3}, new int[]{R.layout.filter_top_layout, R.layout.filter_month_year_layout});
        viewsWithIds = null;
    }

    public FilterBinding(
            @NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(
                _bindingComponent, _root, 4, includes, viewsWithIds));
    }

    private FilterBinding(
            DataBindingComponent _bindingComponent, View _root, Object[] _bindingObjects) {
        // The local field count of 2 matches the two ids, 0 and 1, that onFieldChange dispatches
        // on.
        super(_bindingComponent, _root, 2
                , (FilterTopBinding) _bindingObjects[2]
                , (FilterMonthYearBinding) _bindingObjects[3]
        );
        this.dirtyFlags = -1L;
        // Marking each child as contained links it to this binding as its parent, so a rebind the
        // child requests is routed through this one.
        this.setContainedBinding(this.filterTop);
        this.setContainedBinding(this.filterMonthYear);
        this.scrollView = (ScrollView) _bindingObjects[0];
        // Clearing the tag removes the marker used while mapping views.
        this.scrollView.setTag(null);
        this.dataLayout = (LinearLayout) _bindingObjects[1];
        this.dataLayout.setTag(null);
        // Attaches this binding to the root view so it can be looked up from that view later.
        this.setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children get the same owner, so any LiveData they observe follows this screen's
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.filterMonthYear.setLifecycleOwner(lifecycleOwner);
        this.filterTop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        // Only the flags are reset here because there are no variables to bind; each child's pass
        // then runs, month-year first.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        ViewDataBinding.executeBindingsOn(this.filterMonthYear);
        ViewDataBinding.executeBindingsOn(this.filterTop);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Own flags are read under the lock and each child is asked afterwards, outside it; a
            // pending pass in any of the three makes the answer true.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.filterMonthYear.hasPendingBindings()) {
            return true;
        } else if (this.filterTop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 4 rather than OR-ing replaces any pending bits with the single full-rebind
            // bit; both children are then invalidated and one rebind is requested.
            this.dirtyFlags = 4L;
        }
        this.filterMonthYear.invalidateAll();
        this.filterTop.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the month-year child and 1 the top child; any other id reports no
            // change.
            case 0:
                return onFilterMonthYearChanged((FilterMonthYearBinding) object, fieldId);
            case 1:
                return onFilterTopChanged((FilterTopBinding) object, fieldId);
        }
        return false;
    }

    private boolean onFilterMonthYearChanged(FilterMonthYearBinding filterMonthYear, int fieldId) {
        // Field id 0 sets bit 1 and returns true so a rebind follows; other field ids are ignored.
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFilterTopChanged(FilterTopBinding filterTop, int fieldId) {
        // Same as for month-year but with bit 2, which keeps the two sources apart in the flags.
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                }
                return true;
            }
        }
        return false;
    }
}
