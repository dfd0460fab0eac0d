/*
 * Tracks its own dirty state: every setter stores a value inherited from IconStateBinding and
 * calls invalidateAll, which marks the binding dirty and requests a rebind. executeBindings then
 * clears the flag and writes the label, the primary icon's selection and the visibility of the
 * other two icons. With no observed fields, onFieldChange reports no change.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class ImageAddLayoutBinding extends IconStateBinding {
    private final TextView labelText;
    /**
     * Starts true, so hasPendingBindings reports work before anything has been set.
     */
    private boolean dirty = true;

    public ImageAddLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private ImageAddLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[2], (ImageView) bindings[3]);
        labelText = (TextView) bindings[4];
        setRootTag(root);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        invalidateAll();
    }

    @Override
    public void setVisible(boolean visible) {
        this.visible = visible;
        invalidateAll();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        invalidateAll();
    }

    @Override
    public void setRequired(boolean required) {
        this.required = required;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        dirty = false;
        // Follows the same rule as FieldBinding: "Photo" shows "Photo *" when required, and a null
        // label stays null.
        labelText.setText(required && label != null ? label + " *" : label);
        primaryIcon.setSelected(selected);
        // The secondary and tertiary icons share the one visible flag.
        secondaryIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        tertiaryIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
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
