/*
 * Abstract base for list layouts that exposes one linear layout, llData, and holds an item-list
 * view model. Each concrete subclass decides how setViewModel stores the model and applies it.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import itemlist.ItemListViewModel;

public abstract class NoDataListBaseBinding extends ViewDataBinding {
    /**
     * Public, so callers can reach this container directly.
     */
    public final LinearLayout llData;
    protected ItemListViewModel viewModel;

    protected NoDataListBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout llData) {
        super(bindingComponent, root, localFieldCount);
        this.llData = llData;
    }

    public abstract void setViewModel(ItemListViewModel viewModel);
}
