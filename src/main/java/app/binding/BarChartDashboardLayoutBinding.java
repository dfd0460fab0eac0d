/*
 * Setters store into the inherited fields and call `invalidateAll`, which marks this binding dirty
 * and asks for a rebind. `executeBindings` then writes the texts, works out the bar's ratio, sets
 * it on the included bar binding, and runs the bar's bindings in the same pass.
 * `hasPendingBindings` stays true while either this binding or the bar still has work.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.distributor.R;

import adapters.BindingAdapters;

/**
 * One row of a dashboard bar chart: the label, the quantity as an amount, and the included bar filled to
 * quantity / base quantity; without a base quantity the bar is hidden.
 */
public class BarChartDashboardLayoutBinding extends AbstractChartValueBinding {
    /**
     * Sized for four slots; the static block puts the included bar layout at slot 3 of the root's
     * entry (0).
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);

    static {
        INCLUDES.setIncludes(0, new String[]{"bar_chart_item_layout"}, new int[]{3}, new int[]{R.layout.bar_chart_item_layout});
    }

    public final TextView labelText;
    public final TextView quantityText;
    private final BarChartItemBinding bar;
    private boolean dirty = true;

    public BarChartDashboardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, null));
    }

    private BarChartDashboardLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        labelText = (TextView) bindings[1];
        quantityText = (TextView) bindings[2];
        bar = (BarChartItemBinding) bindings[3];
        // Registers the bar as a child of this binding, so the two are bound together rather than
        // on their own.
        setContainedBinding(bar);
        setRootTag(root);
        // Marks the binding dirty from the start, so the first pass writes the views even if no
        // setter is ever called.
        invalidateAll();
    }

    @Override
    public void setQuantity(Double quantity) {
        this.quantity = quantity;
        invalidateAll();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        invalidateAll();
    }

    @Override
    public void setBaseQuantity(Double baseQuantity) {
        this.baseQuantity = baseQuantity;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The dirty flag is cleared first, so a setter called while the views are being written
        // marks the binding dirty again and is not lost.
        dirty = false;
        BindingAdapters.setText(labelText, label);
        BindingAdapters.setAmount(quantityText, quantity);
        BindingAdapters.setVisible(bar.getRoot(), baseQuantity != null);
        double base = safeUnbox(baseQuantity);
        // Null values unbox to 0, and a zero or negative base gives ratio 0, which avoids dividing
        // by zero. Quantity 30 with base 120 gives 0.25; a null quantity with base 50 gives 0.
        bar.setRatio(base > 0 ? safeUnbox(quantity) / base : 0d);
        // Runs the bar's own bind now, so its progress matches this pass.
        executeBindingsOn(bar);
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty || bar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the field count is 0), so there is never a field
        // change to react to.
        return false;
    }
}
