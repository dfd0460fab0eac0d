/*
 * Abstract base that exposes the sales and collection input fields and holds a label string, which
 * subclasses store through setLabel.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SalesCollectionBaseBinding extends ViewDataBinding {
    public final TextInputEditText etCollection;
    public final TextInputEditText etSales;
    protected String label;

    /**
     * Collection comes before sales in the arguments. Both have the same type, so swapping them
     * would still compile.
     */
    protected SalesCollectionBaseBinding(Object bindingComponent, View root, int localFieldCount,
            TextInputEditText etCollection, TextInputEditText etSales) {
        super(bindingComponent, root, localFieldCount);
        this.etCollection = etCollection;
        this.etSales = etSales;
    }

    public abstract void setLabel(String label);
}
