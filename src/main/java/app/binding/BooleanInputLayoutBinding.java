/*
 * Binding for a labelled yes/no choice. It maps the label, radio group and the two radio buttons
 * from slots 1 to 4. `setLabel` stores the text and calls `invalidateAll`, and `bind` writes the
 * text. This class never touches the radio buttons; callers read or set their checked state
 * through the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class BooleanInputLayoutBinding extends PlainBinding {
    public final RadioGroup radioGroup;
    public final RadioButton yesRadio;
    public final RadioButton noRadio;
    private final TextView labelText;
    private String label;

    public BooleanInputLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots are mapped, index 0 unused here; the layout must tag its views in the order
        // label, group, yes, no.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private BooleanInputLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        labelText = (TextView) bindings[1];
        radioGroup = (RadioGroup) bindings[2];
        yesRadio = (RadioButton) bindings[3];
        noRadio = (RadioButton) bindings[4];
    }

    public void setLabel(String label) {
        this.label = label;
        invalidateAll();
    }

    @Override
    protected void bind() {
        labelText.setText(label);
    }
}
