/*
 * Abstract base for the dashboard binding. The subclass maps the layout and passes in the included
 * profile header, the cards and buttons, the menu recycler and the count, unit and amount texts.
 * It implements `setViewModel`, which sets the protected `viewModel` field for its own binding
 * code.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import viewmodel.DashboardViewModel;

/**
 * Binding of fragment_dashboard. The top card's amount is also the dashboard's title figure (titleText).
 */
public abstract class DashboardBinding extends ViewDataBinding {
    public final ToolbarProfileBinding header;
    public final LinearLayout customerButton;
    public final LinearLayout topCard;
    public final LinearLayout leftCard;
    public final LinearLayout rootLayout;
    public final LinearLayout scanButton;
    public final LinearLayout rightCard;
    public final RecyclerView menuRecyclerView;
    public final TextView countText;
    public final TextView unitText;
    public final TextView amountText;
    public final TextView secondaryAmountText;
    public final TextView titleText;
    protected DashboardViewModel viewModel;

    protected DashboardBinding(Object bindingComponent, View root, int localFieldCount, ToolbarProfileBinding header,
            LinearLayout customerButton, LinearLayout topCard, LinearLayout leftCard, LinearLayout rootLayout,
            LinearLayout scanButton, LinearLayout rightCard, NestedScrollView scrollView, RecyclerView menuRecyclerView,
            TextView countText, TextView unitText, TextView amountText, TextView secondaryAmountText) {
        super(bindingComponent, root, localFieldCount);
        this.header = header;
        this.customerButton = customerButton;
        this.topCard = topCard;
        this.leftCard = leftCard;
        this.rootLayout = rootLayout;
        this.scanButton = scanButton;
        this.rightCard = rightCard;
        this.menuRecyclerView = menuRecyclerView;
        this.countText = countText;
        this.unitText = unitText;
        this.amountText = amountText;
        this.secondaryAmountText = secondaryAmountText;
        // Both fields point to one view, so text written through `titleText` replaces the amount,
        // and the reverse.
        this.titleText = amountText;
    }

    public abstract void setViewModel(DashboardViewModel viewModel);
}
