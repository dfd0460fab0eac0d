/*
 * Abstract base for the stock filter dialog binding. It holds the dialog's button, the icons, the
 * product text and the included date-range binding as final view references, and it keeps the
 * filter view model in a protected field that a subclass's setter writes and its executeBindings
 * reads.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.stock.StockFilterViewModel;

public abstract class FilterDialogBinding extends ViewDataBinding {



    public final TextView btnDone;
    /**
     * Binding of the included date-range layout. The subclass registers it as a contained binding
     * and passes the lifecycle owner and invalidation on to it.
     */
    public final DateRangeLayoutBinding dateRangeLayout;
    protected StockFilterViewModel filterData;
    public final ImageView cancelIcon;
    public final ImageView addIcon;
    public final ImageView removeIcon;
    public final TextView productText;

    protected FilterDialogBinding(Object bindingComponent, View root, int localFieldCount, TextView btnDone, DateRangeLayoutBinding dateRangeLayout, ImageView cancelIcon, ImageView addIcon, ImageView removeIcon, LinearLayout productLayout, TextView productText) {
        super(bindingComponent, root, localFieldCount);
        this.btnDone = btnDone;
        this.dateRangeLayout = dateRangeLayout;
        this.cancelIcon = cancelIcon;
        this.addIcon = addIcon;
        this.removeIcon = removeIcon;
        this.productText = productText;
    }

    /**
     * An implementation must store the value in filterData and schedule a rebind for it to take
     * effect.
     */
    public abstract void setFilterData(StockFilterViewModel data);
}
