/*
 * Binds a dashboard order summary to a DashboardViewModel. Two LiveData sources are observed: an
 * order count, amount and unit object, and a separate secondary amount. A plain visibility getter
 * is also read. Setters and LiveData callbacks set bits in dirtyFlags and schedule a rebind.
 * executeBindings takes and clears the bits and recomputes only the groups the bits reach: the
 * order texts, the secondary amount text and the secondary views' visibility. It then writes those
 * groups to the views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.generic.dto.OrderCountAmountAndUnitDTO;

import adapters.BindingAdapters;
import common.AmountFormatter;
import common.UiHelper;
import viewmodel.DashboardViewModel;

public class OrderSummaryBinding extends DashboardBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES =null;
    /**
     * These ids place views at indexes 7 to 14. Indexes 1 to 6 are found through binding tags and
     * index 0 is the root.
     */
    private static final SparseIntArray VIEW_IDS =new SparseIntArray();

    static {
        VIEW_IDS.put(com.dalveno.distributor.R.id.custom_toolbar, 7);
        VIEW_IDS.put(com.dalveno.distributor.R.id.ll_count, 8);
        VIEW_IDS.put(com.dalveno.distributor.R.id.ll_unit, 9);
        VIEW_IDS.put(com.dalveno.distributor.R.id.ll_amount, 10);
        VIEW_IDS.put(com.dalveno.distributor.R.id.ll_add_secondary_order, 11);
        VIEW_IDS.put(com.dalveno.distributor.R.id.ll_scan, 12);
        VIEW_IDS.put(com.dalveno.distributor.R.id.nested_scroll_view, 13);
        VIEW_IDS.put(com.dalveno.distributor.R.id.recycler_view, 14);
    }
    private final TextView secondaryLabel;
    private final LinearLayout secondaryContainer;
    // Bit mask of the properties whose bound views still need updating.
    private long dirtyFlags = -1L;

    public OrderSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this( bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }



    private OrderSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 7 holds the toolbar include, which is wrapped with ToolbarProfileBinding.bind only
        // when the view was found and is passed as null otherwise. The 2 local fields are slot 0
        // for the order LiveData and slot 1 for the secondary amount LiveData.
        super(bindingComponent, root, 2
            , bindings[7]!=null ? ToolbarProfileBinding.bind((View) bindings[7]) : null, (LinearLayout) bindings[11], (LinearLayout) bindings[10], (LinearLayout) bindings[8], (LinearLayout) bindings[0], (LinearLayout) bindings[12], (LinearLayout) bindings[9], (NestedScrollView) bindings[13], (RecyclerView) bindings[14], (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[5]);
        this.titleText.setTag(null);
        this.secondaryLabel = (TextView) bindings[2];
        this.secondaryLabel.setTag(null);
        this.secondaryContainer = (LinearLayout) bindings[3];
        this.secondaryContainer.setTag(null);
        this.amountText.setTag(null);
        this.secondaryAmountText.setTag(null);
        this.countText.setTag(null);
        this.unitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field ids match the slots used in updateLiveDataRegistration within
                // executeBindings.
                return onOrderChanged((androidx.lifecycle.LiveData<com.dalveno . generic . dto . OrderCountAmountAndUnitDTO>) object, fieldId);
            case 1 :
                return onAmountChanged((androidx.lifecycle.LiveData<java.lang.Double>) object, fieldId);
        }
        return false;
    }

    private boolean onOrderChanged(LiveData<OrderCountAmountAndUnitDTO> order, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Bit 0x1 marks the order data and bit 0x2, below, marks the secondary amount.
                    // Each is set only for a whole-object change, field id 0.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onAmountChanged(LiveData<Double> amount, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(DashboardViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x4 marks a new view model, which invalidates every group.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsTmp = 0L;
        synchronized (this) {
            dirtyFlagsTmp = dirtyFlags;
            dirtyFlags = 0L;
        }

        DashboardViewModel viewModelValue = viewModel;
        Double unit;
        String orderCountString;
        boolean viewModelFenroBexIsVisible;
        String amountOfFenroBex;
        String amountString;

        // 0xf is any of the bits: 0x1 order, 0x2 secondary amount, 0x4 view model, 0x8 refresh.
        // When none is set, every computed value stays null or false and nothing below is written.
        if ((dirtyFlagsTmp & 0xfL) != 0L) {
            // 0xd is the order bit, the view-model bit or the refresh bit, so an emission of the
            // secondary amount alone skips this block.
            if ((dirtyFlagsTmp & 0xdL) != 0L) {
                LiveData<OrderCountAmountAndUnitDTO> orderLiveData;
                if (viewModelValue != null) {
                    orderLiveData = viewModelValue.getOrderCountAmountAndUnit();
                } else {
                    orderLiveData = null;
                }
                // Moves the slot-0 observer to the current order LiveData. With no view model it
                // is null, and count, amount and unit all stay null.
                updateLiveDataRegistration(0, orderLiveData);
                OrderCountAmountAndUnitDTO orderValue;
                if (orderLiveData != null) {
                    orderValue = orderLiveData.getValue();
                } else {
                    orderValue = null;
                }
                Double amount;
                Integer orderCount;
                if (orderValue != null) {
                    amount = orderValue.getAmount();
                    orderCount = orderValue.getCount();
                    unit = orderValue.getUnit();
                } else {
                    unit = null;
                    amount = null;
                    orderCount = null;
                }
                // The amount is formatted first and then placed into the currency string resource.
                // The count becomes a string through a helper that uses the root view's context.
                String amountStringSuper = AmountFormatter.format(amount);
                orderCountString = UiHelper.integerToString(getRoot().getContext(), orderCount);
                amountString = UiHelper.formatWithString(getRoot().getContext(),
                        amountText.getResources().getString(com.dalveno.distributor.R.string.dashboard_value_with_taka_sign),
                        amountStringSuper);
            } else {
                unit = null;
                amountString = null;
                orderCountString = null;
            }
            // 0xc is the view-model bit or the refresh bit. The visibility is a plain getter and
            // not LiveData, so it is read again only when the view model is replaced or everything
            // is invalidated.
            if ((dirtyFlagsTmp & 0xcL) != 0L && viewModelValue != null) {
                viewModelFenroBexIsVisible = viewModelValue.isFenroBexVisible();
            } else {
                viewModelFenroBexIsVisible = false;
            }
            // 0xe is the secondary-amount bit, the view-model bit or the refresh bit. The value
            // goes through the same formatter and string resource as the order amount.
            if ((dirtyFlagsTmp & 0xeL) != 0L) {
                LiveData<Double> amountLiveData;
                if (viewModelValue != null) {
                    amountLiveData = viewModelValue.getFenroBexAmount();
                } else {
                    amountLiveData = null;
                }
                updateLiveDataRegistration(1, amountLiveData);
                String secondaryAmountStringSuper = AmountFormatter.format(amountLiveData != null ? amountLiveData.getValue() : null);
                amountOfFenroBex = UiHelper.formatWithString(getRoot().getContext(),
                        secondaryAmountText.getResources().getString(com.dalveno.distributor.R.string.dashboard_value_with_taka_sign),
                        secondaryAmountStringSuper);
            } else {
                amountOfFenroBex = null;
            }
        } else {
            amountOfFenroBex = null;
            unit = null;
            orderCountString = null;
            viewModelFenroBexIsVisible = false;
            amountString = null;
        }

        // Worked example: a secondary-amount emission sets only 0x2. Then 0x2 & 0xc is 0, so
        // visibility is untouched; 0x2 & 0xd is 0, so the order texts are not written; and 0x2 &
        // 0xe is 2, so only the secondary amount text changes.
        if ((dirtyFlagsTmp & 0xcL) != 0L) {
            BindingAdapters.setVisible(secondaryLabel, viewModelFenroBexIsVisible);
            BindingAdapters.setVisible(secondaryContainer, viewModelFenroBexIsVisible);
        }

        if ((dirtyFlagsTmp & 0xdL) != 0L) {
            this.amountText.setText(amountString);
            this.countText.setText(orderCountString);
            // The unit is a Double and goes through an adapter and not setText, so a null unit
            // takes the adapter's path.
            BindingAdapters.setDoubleText(this.unitText, unit);
        }

        if ((dirtyFlagsTmp & 0xeL) != 0L) {
            this.secondaryAmountText.setText(amountOfFenroBex);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is the full refresh, and every group mask includes it.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
}
