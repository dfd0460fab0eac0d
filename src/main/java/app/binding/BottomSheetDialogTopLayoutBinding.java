/*
 * Header bar of a bottom sheet dialog. Slots 1 and 2, a button and an image, go to
 * `BottomSheetTopBinding`, and slot 3 is the header text. `setHeader` stores the text and calls
 * `invalidateAll`, which marks the binding dirty and asks for a rebind. `executeBindings` then
 * clears the flag and writes the header; `hasPendingBindings` reports that flag.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class BottomSheetDialogTopLayoutBinding extends BottomSheetTopBinding {
    private final TextView headerText;
    private boolean dirty = true;

    public BottomSheetDialogTopLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private BottomSheetDialogTopLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed, which is why `onFieldChange` always
        // returns false.
        super(bindingComponent, root, 0, (Button) bindings[1], (ImageView) bindings[2]);
        headerText = (TextView) bindings[3];
        setRootTag(root);
    }

    @Override
    public void setHeader(String header) {
        this.header = header;
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before writing, so a `setHeader` during the write marks the binding
        // dirty again.
        dirty = false;
        headerText.setText(header);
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
