/*
 * Binds the site list screen's recycler view and text view, with every binding hook empty.
 * setViewModel only stores the model, executeBindings writes nothing, and invalidateAll requests
 * no rebind.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.site.ui.SiteListViewModel;

public class SiteListFragmentBinding extends RecyclerTextBaseBinding {
    public SiteListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private SiteListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the recycler view and slot 1 is the text view, and the base constructor takes
        // them in that order.
        super(bindingComponent, root, 0, (RecyclerView) bindings[2], (TextView) bindings[1]);
        setRootTag(root);
    }

    @Override
    public void setViewModel(SiteListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
