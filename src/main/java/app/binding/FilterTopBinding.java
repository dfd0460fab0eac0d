package app.binding;

import android.view.View;
import android.widget.Button;

/** Header of a filter dialog with its cancel and apply buttons. */
public abstract class FilterTopBinding extends PlainBinding {
    public final Button cancelButton;
    public final Button applyButton;

    protected FilterTopBinding(Object bindingComponent, View root, Button cancelButton, Button applyButton) {
        super(bindingComponent, root);
        this.cancelButton = cancelButton;
        this.applyButton = applyButton;
    }
}
