/*
 * Declares the contract for a binding that shows one chart value: subclasses take a quantity, a
 * label and a base quantity through the abstract setters and keep them in these protected fields
 * for their own binding pass.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractChartValueBinding extends ViewDataBinding {
    // variables
    protected Double quantity;
    protected String label;
    protected Double baseQuantity;

    protected AbstractChartValueBinding(
            Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setQuantity(Double quantity);

    public abstract void setLabel(String label);

    public abstract void setBaseQuantity(Double baseQuantity);
}
