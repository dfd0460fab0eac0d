/*
 * Binds a label string to the text view in a sales and collection form. The two edit fields are
 * handed to the base class without any binding expressions. setLabel sets bit 0x1 and schedules a
 * rebind, and executeBindings writes the label when that bit or the refresh bit is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.distributor.R;
import com.google.android.material.textfield.TextInputEditText;

import adapters.BindingAdapters;

public class SalesCollectionBinding extends SalesCollectionBaseBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    /**
     * The two edit fields are located by id at indexes 2 and 3. Index 0 is the root and index 1 is
     * the tagged label view.
     */
    private static final SparseIntArray VIEW_IDS =
            new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.et_sales, 2);
        VIEW_IDS.put(R.id.et_collection, 3);
    }

    private final LinearLayout container;
    private final TextView labelText;
    // Bit mask of the properties whose bound views still need updating.
    private long dirtyFlags = -1L;

    public SalesCollectionBinding(DataBindingComponent bindingComponent, View root) {
        this(
                bindingComponent,
                root,
                ViewDataBinding.mapBindings(
                        bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private SalesCollectionBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The base constructor takes the collection field at index 3 before the sales field at
        // index 2.
        super(bindingComponent, root, 0
                , (TextInputEditText) bindings[3], (TextInputEditText) bindings[2]);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.labelText = (TextView) bindings[1];
        this.labelText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is ever registered.
        return false;
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String labelValue = null;

        long dirtyFlagsTmp = 0L;
        synchronized (this) {
            dirtyFlagsTmp = dirtyFlags;
            dirtyFlags = 0L;
        }

        labelValue = label;

        // 0x3 is the label bit 0x1 or the refresh bit 0x2. A setLabel call or an invalidateAll
        // both rewrite the label.
        long changedPropertiesMask = dirtyFlagsTmp & 0x3L;


        if (changedPropertiesMask != 0) {
            BindingAdapters.setText(this.labelText, labelValue);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with only the refresh bit, so the first pass
            // writes the label.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
