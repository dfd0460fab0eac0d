/*
 * Drives a list screen's no-data state: it takes a list view model, watches the item LiveData the
 * model exposes, and tells an included no-data child whether the current list is empty. Dirty bits
 * track the sources: 1 for a new list value, 2 for a new view model, 4 for a full rebind. A setter
 * call or an observed change sets a bit and requests a rebind; executeBindings then re-registers
 * the observer, runs the empty check, passes its result to the child and runs the child's pass.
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
import androidx.lifecycle.LiveData;

import com.dalveno.distributor.R;

import common.ValueUtils;
import itemlist.ItemListViewModel;
import model.ProductItem;

import java.util.List;

public class NoDataListBinding2 extends NoDataListBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final ScrollView scrollView;
    @NonNull
    private final LinearLayout dataLayout;
    private final NoDataLayoutBinding noDataBinding;
    private long dirtyFlags;

    static {
        // Four slots: 0 the scroll view, 1 the outer data layout that holds the included no-data
        // layout in slot 2, and 3 the inner data layout found by its id and handed to the base
        // class.
        includes = new ViewDataBinding.IncludedLayouts(4);
        includes.setIncludes(1, new String[]{"no_data_layout"}, new int[]{2}, new int[]{R.layout.no_data_layout});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.ll_data, 3);
    }

    public NoDataListBinding2(
            @NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(
                _bindingComponent, _root, 4, includes, viewsWithIds));
    }

    private NoDataListBinding2(
            DataBindingComponent _bindingComponent, View _root, Object[] _bindingObjects) {
        // One local field, id 0, is used for the observed item LiveData.
        super(_bindingComponent, _root, 1
                , (LinearLayout) _bindingObjects[3]
        );
        this.dirtyFlags = -1L;
        this.scrollView = (ScrollView) _bindingObjects[0];
        this.scrollView.setTag(null);
        this.dataLayout = (LinearLayout) _bindingObjects[1];
        this.dataLayout.setTag(null);
        this.noDataBinding = (NoDataLayoutBinding) _bindingObjects[2];
        this.setContainedBinding(this.noDataBinding);
        this.setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.noDataBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable ItemListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ItemListViewModel viewModel = this.viewModel;
        List<ProductItem> viewModelItemsValue = null;
        LiveData<List<ProductItem>> viewModelItems = null;
        boolean viewModelItemsIsEmpty = false;
        // Mask 7 covers all three bits, so any change reruns the empty check; with a null model no
        // LiveData is read and a null registration is passed on.
        if ((dirtyFlags & 7L) != 0L) {
            if (viewModel != null) {
                viewModelItems = viewModel.getItems();
            }
            // Registering under id 0 routes later value changes back through onFieldChange;
            // LiveData is observed only once a lifecycle owner has been set.
            this.updateLiveDataRegistration(0, viewModelItems);

            if (viewModelItems != null) {
                // Only the current value is read; a null LiveData leaves the list null for the
                // empty check.
                viewModelItemsValue = viewModelItems.getValue();
            }

            viewModelItemsIsEmpty = ValueUtils.isEmpty(viewModelItemsValue);
        }

        if ((dirtyFlags & 7L) != 0L) {
            // Example: when the list LiveData posts a new value, onDataChanged sets bit 1, 1 & 7
            // is non-zero, and the child receives a fresh empty flag.
            this.noDataBinding.setNoData(viewModelItemsIsEmpty);
        }

        // The child's pass runs last so it binds the flag set just above.
        ViewDataBinding.executeBindingsOn(this.noDataBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.noDataBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 4, which still meets mask 7, then invalidates the child
            // and requests one rebind.
            this.dirtyFlags = 4L;
        }
        this.noDataBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only id 0 is registered; the cast matches the LiveData registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onDataChanged((LiveData<List<ProductItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onDataChanged(LiveData<List<ProductItem>> data, int fieldId) {
        switch (fieldId) {
            // 0: the observed value itself changed
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
}
