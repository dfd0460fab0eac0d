/*
 * Binds the target filter dialog as two included layouts and forwards every binding call to them.
 * executeBindings runs both, the dialog counts as pending when either include is, and
 * invalidateAll invalidates both before requesting a rebind of this binding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.distributor.R;

public class TargetFilterDialogFragmentBinding extends DualViewBaseBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);

    static {
        // Both includes sit in the root, at index 0. filter_top_layout fills slot 1, and
        // filter_month_year_layout fills slot 2.
        INCLUDES.setIncludes(0, new String[]{"filter_top_layout", "filter_month_year_layout"}, new int[]{1, 2},
                new int[]{R.layout.filter_top_layout, R.layout.filter_month_year_layout});
    }

    public TargetFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, null));
    }

    private TargetFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The month/year include from slot 2 is passed before the top include from slot 1,
        // matching the base constructor's parameter types.
        super(bindingComponent, root, 0, (FilterMonthYearBinding) bindings[2], (FilterTopBinding) bindings[1]);
        setContainedBinding(firstView);
        setContainedBinding(secondView);
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
        executeBindingsOn(firstView);
        executeBindingsOn(secondView);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return firstView.hasPendingBindings() || secondView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        firstView.invalidateAll();
        secondView.invalidateAll();
        requestRebind();
    }
}
