/*
 * Binds a filter dialog to a StockFilterViewModel; the dialog's content includes a date-range
 * sub-layout. setFilterData and LiveData change callbacks set bits in dirtyFlags and schedule a
 * rebind. executeBindings takes and clears those bits, re-reads and re-observes the start and end
 * date LiveData as needed, passes the dates to the included binding and runs that binding's work
 * in the same pass. The included binding shares this binding's lifecycle owner, its invalidation
 * and its pending-bindings check.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.dalveno.distributor.R;

import java.util.Calendar;

import app.stock.StockFilterViewModel;

public class DateRangeFilterBinding extends FilterDialogBinding {

    /**
     * View index 1, the product container, includes the date-range layout, and that layout's
     * binding is stored at array index 2.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES =
            new ViewDataBinding.IncludedLayouts(9);
    private static final SparseIntArray VIEW_IDS =
            new SparseIntArray();

    static {
        INCLUDES.setIncludes(
                1,
                new String[]{"filter_date_range_layout"},
                new int[]{2},
                new int[]{R.layout.filter_date_range_layout});
        // These ids place the remaining views at indexes 3 to 8, and the constructor hands them to
        // the base class.
        VIEW_IDS.put(R.id.iv_cancel, 3);
        VIEW_IDS.put(R.id.btn_done, 4);
        VIEW_IDS.put(R.id.ll_product, 5);
        VIEW_IDS.put(R.id.tv_product, 6);
        VIEW_IDS.put(R.id.iv_product_add, 7);
        VIEW_IDS.put(R.id.iv_product_remove, 8);
    }

    private final NestedScrollView scrollView;
    private final LinearLayout productContainer;
    // Bit mask of the properties whose bound views still need updating.
    private long dirtyFlags = -1L;

    public DateRangeFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 9, INCLUDES, VIEW_IDS));
    }

    private DateRangeFilterBinding(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 local fields are slot 0 for the start-date LiveData, slot 1 for the end-date
        // LiveData and slot 2 for the included binding. onFieldChange dispatches on these same
        // numbers.
        super(bindingComponent, root, 3, (TextView) bindings[4],
                (DateRangeLayoutBinding) bindings[2], (ImageView) bindings[3], (ImageView) bindings[7], (ImageView) bindings[8], (LinearLayout) bindings[5], (TextView) bindings[6]);
        // Registers the included binding as a child, so that its changes arrive here through slot
        // 2.
        setContainedBinding(dateRangeLayout);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.productContainer = (LinearLayout) bindings[1];
        this.productContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onStartDateChanged(
                        (androidx.lifecycle.LiveData<java.util.Calendar>) object, fieldId);
            case 1:
                return onEndDateChanged(
                        (androidx.lifecycle.LiveData<java.util.Calendar>) object, fieldId);
            case 2:
                return onDateRangeLayoutChanged(
                        (app.binding.DateRangeLayoutBinding) object, fieldId);
        }
        return false;
    }

    private boolean onStartDateChanged(
            LiveData<Calendar> startDate, int fieldId) {
        switch (fieldId) {
            // Only field id 0, a change of the whole observed object, marks the date dirty. Any
            // other property id returns false and causes no rebind.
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

    private boolean onEndDateChanged(
            LiveData<Calendar> endDate, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }

    private boolean onDateRangeLayoutChanged(
            DateRangeLayoutBinding dateRangeLayout, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized (this) {
                        // Bit 0x4 is in none of the masks in executeBindings. It only makes
                        // hasPendingBindings report work, and the child is refreshed through
                        // executeBindingsOn on every pass.
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the included binding the same lifecycle owner, so its own LiveData observers start
        // and stop together with this binding's.
        dateRangeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setFilterData(StockFilterViewModel filterData) {
        this.filterData = filterData;
        synchronized (this) {
            // Bit 0x8 means a new view model, and it forces both dates to be looked up again.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        LiveData<Calendar> startDateLiveData = null;
        Calendar startDateValue = null;
        LiveData<Calendar> endDateLiveData = null;
        StockFilterViewModel filterDataValue = null;
        Calendar endDateValue = null;

        long dirtyFlagsTmp = 0L;
        synchronized (this) {
            dirtyFlagsTmp = dirtyFlags;
            dirtyFlags = 0L;
        }

        filterDataValue = filterData;

        // 0x19 is the start-date bit 0x1, the view-model bit 0x8 or the refresh bit 0x10, and 0x1a
        // is the same with the end-date bit 0x2. After setFilterData the flags hold 0x8, so both
        // tests pass and both LiveData objects are fetched and observed again. A start-date
        // emission sets only 0x1, so the end date is skipped.
        boolean startDateChanged = (dirtyFlagsTmp & 0x19L) != 0;
        boolean endDateChanged = (dirtyFlagsTmp & 0x1aL) != 0;
        if (startDateChanged) {
            if (filterDataValue != null) {
                startDateLiveData = filterDataValue.getStartDate();
            }
            // Moves the observer in slot 0 to the current start-date LiveData. When there is no
            // view model the LiveData is null, and the start date sent to the layout stays null.
            updateLiveDataRegistration(0, startDateLiveData);
            if (startDateLiveData != null) {
                startDateValue = startDateLiveData.getValue();
            }
        }

        if (endDateChanged) {
            if (filterDataValue != null) {
                endDateLiveData = filterDataValue.getEndDate();
            }
            updateLiveDataRegistration(1, endDateLiveData);
            if (endDateLiveData != null) {
                endDateValue = endDateLiveData.getValue();
            }
        }

        // The dates go to the included binding only after both LiveData objects have been
        // registered and read.
        if (startDateChanged) {
            dateRangeLayout.setStartDate(startDateValue);
        }

        if (endDateChanged) {
            dateRangeLayout.setEndDate(endDateValue);
        }

        // Runs the included binding's pending work at once, so the new dates appear in this same
        // pass and not on a later frame.
        ViewDataBinding.executeBindingsOn(this.dateRangeLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Work left in the included layout counts as pending for the whole dialog.
        if (this.dateRangeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is the full refresh. The child is invalidated as well, so its views are
            // rebound in full too.
            dirtyFlags = 0x10L;
        }
        this.dateRangeLayout.invalidateAll();
        requestRebind();
    }
}
