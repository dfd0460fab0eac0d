/*
 * Binding for a filter dialog with a customer row and a product row. Each row has a name text plus
 * open and clear buttons, and the dialog has cancel and apply buttons. The nine mapped slots fill
 * the fields from index 1 to 8 in that order, so the layout's tags must match. Nothing in this
 * class writes the name texts; whoever holds the public fields sets them. `setFragment` only
 * stores the dialog and requests no rebind.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import app.stock.CustomerProductFilterDialog;

public class CustomerSerialWiseStockListFilterDialogFragmentBinding extends PlainBinding {
    public final TextView customerNameText;
    public final Button openCustomerButton;
    public final Button clearCustomerButton;
    public final TextView productNameText;
    public final Button openProductButton;
    public final Button clearProductButton;
    public final Button cancelButton;
    public final Button applyButton;
    private CustomerProductFilterDialog fragment;

    public CustomerSerialWiseStockListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // Index 0 is left out; the constructor reads indices 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private CustomerSerialWiseStockListFilterDialogFragmentBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root);
        customerNameText = (TextView) bindings[1];
        openCustomerButton = (Button) bindings[2];
        clearCustomerButton = (Button) bindings[3];
        productNameText = (TextView) bindings[4];
        openProductButton = (Button) bindings[5];
        clearProductButton = (Button) bindings[6];
        cancelButton = (Button) bindings[7];
        applyButton = (Button) bindings[8];
    }

    public void setFragment(CustomerProductFilterDialog fragment) {
        this.fragment = fragment;
    }
}
