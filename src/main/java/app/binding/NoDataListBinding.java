/*
 * Binds a scrollable list screen to an ItemListViewModel and drives an included no-data layout
 * from its item list. setViewModel and emissions of the items LiveData set bits and schedule a
 * rebind. executeBindings re-observes the items, works out whether the list counts as empty and
 * hands that flag to the included binding, which it then runs in the same pass. The included
 * binding shares the lifecycle owner, invalidation and pending state.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.distributor.R;

import java.util.List;

import common.ValueUtils;
import itemlist.ItemListViewModel;
import model.ProductItem;

public class NoDataListBinding extends NoDataListBaseBinding {

    /**
     * View index 1, the data container, includes the no-data layout, whose binding lands at index
     * 2. The ll_data view is placed at index 3 and goes to the base class.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(4);
    private static final SparseIntArray VIEW_IDS =
            new SparseIntArray();

    static {
        INCLUDES.setIncludes(
                1,
                new String[]{"no_data_layout"},
                new int[]{2},
                new int[]{R.layout.no_data_layout});
        VIEW_IDS.put(R.id.ll_data, 3);
    }

    private final NoDataLayoutBinding noDataBinding;
    private final LinearLayout dataContainer;
    private final ScrollView scrollView;
    // Bit mask of the properties whose bound views still need updating.
    private long dirtyFlags = -1L;

    public NoDataListBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private NoDataListBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the items LiveData.
        super(bindingComponent, root, 1,
                (LinearLayout) bindings[3]);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.dataContainer = (LinearLayout) bindings[1];
        this.dataContainer.setTag(null);
        this.noDataBinding = (NoDataLayoutBinding) bindings[2];
        // Makes the no-data binding a child of this binding so that the two are linked.
        setContainedBinding(noDataBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemsChanged((androidx.lifecycle.LiveData<java.util.List<model.ProductItem>>) object, fieldId);
        }
        return false;
    }

    private boolean onItemsChanged(LiveData<List<ProductItem>> items, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change, field id 0, marks the items dirty. Any other id returns
            // false.
            case 0:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner to the included layout so that its observers follow this
        // screen.
        noDataBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(ItemListViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x2 marks a new view model.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        ItemListViewModel viewModelValue = null;
        LiveData<List<ProductItem>> itemsLiveData = null;
        boolean shouldShow = false;

        long dirtyFlagsTmp = 0L;
        synchronized (this) {
            dirtyFlagsTmp = dirtyFlags;
            dirtyFlags = 0L;
        }

        viewModelValue = viewModel;

        // 0x7 covers the items bit 0x1, the view-model bit 0x2 and the refresh bit 0x4, so any of
        // the three re-fetches and re-observes the items and recomputes the flag.
        long itemsMask = dirtyFlagsTmp & 0x7L;
        if (itemsMask != 0) {
            if (viewModelValue != null) {
                itemsLiveData = viewModelValue.getItems();
            }
            // Moves the slot-0 observer to the current items LiveData. With no view model it is
            // null and the observer is dropped.
            updateLiveDataRegistration(0, itemsLiveData);

            // ValueUtils.isEmpty receives the current list, or null when there is no LiveData, and
            // its result becomes the no-data flag.
            shouldShow = ValueUtils.isEmpty(itemsLiveData != null ? itemsLiveData.getValue() : null);
        }

        if (itemsMask != 0) {
            noDataBinding.setNoData(shouldShow);
        }

        // Runs the included layout's pending work at once, so the empty state shows in the same
        // pass.
        ViewDataBinding.executeBindingsOn(this.noDataBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for the whole screen.
        if (this.noDataBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 is the full refresh. The child is invalidated too.
            dirtyFlags = 0x4L;
        }
        this.noDataBinding.invalidateAll();
        requestRebind();
    }
}
