/*
 * Shows a pending customer's name, code and address in the base class's title, subtitle and
 * details views. It keeps its own dirty flag: setCustomer and invalidateAll set the flag and
 * request a rebind, and executeBindings clears it before writing the three texts. A null customer
 * empties all three views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.generic.dto.CustomerDTO;

public class PendingCustomerListItemBinding extends CustomerBaseBinding {
    /**
     * Starts true so that the first binding pass writes the views even before a customer is set.
     */
    private boolean dirty = true;

    public PendingCustomerListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The array has five slots, and slots 1 to 4 are passed to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private PendingCustomerListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        setRootTag(root);
    }

    @Override
    public void setCustomer(CustomerDTO customer) {
        this.customer = customer;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        tvTitle.setText(customer == null ? null : customer.getCustomerName());
        tvSubtitle.setText(customer == null ? null : customer.getCustomerCode());
        tvDetails.setText(customer == null ? null : customer.getAddress());
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }
}
