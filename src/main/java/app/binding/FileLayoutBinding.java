/*
 * Binds a file field whose five setters each store one value and invalidate the whole binding,
 * after which bind writes all of them at once. The constructor reads the views in slots 1 to 3 and
 * the included text input in slot 4, which it registers as a contained binding. visible shows or
 * hides the pick button, hasFile shows or hides the file name, and value goes into the text input.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.distributor.R;

/** A file field: a label, the picked file's name, a pick button and a text input holding the file's path. */
public class FileLayoutBinding extends PlainBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(5);

    static {
        // The root view, slot 0, includes one text_input_layout, which is mapped into slot 4.
        INCLUDES.setIncludes(0, new String[]{"text_input_layout"}, new int[]{4}, new int[]{R.layout.text_input_layout});
    }

    public final Button pickButton;
    public final TextInputBinding input;
    private final TextView labelText;
    private final TextView fileNameText;
    private String label;
    /**
     * visible and hasFile both start false, so the pick button and the file name stay hidden until
     * they are set.
     */
    private boolean visible;
    private String value;
    private boolean hasFile;
    private String fileName;

    public FileLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, INCLUDES, null));
    }

    private FileLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        labelText = (TextView) bindings[1];
        fileNameText = (TextView) bindings[2];
        pickButton = (Button) bindings[3];
        input = (TextInputBinding) bindings[4];
        setContainedBinding(input);
    }

    public void setLabel(String label) {
        this.label = label;
        invalidateAll();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        invalidateAll();
    }

    public void setValue(String value) {
        this.value = value;
        invalidateAll();
    }

    public void setHasFile(boolean hasFile) {
        this.hasFile = hasFile;
        invalidateAll();
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
        invalidateAll();
    }

    @Override
    protected void bind() {
        labelText.setText(label);
        pickButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        fileNameText.setText(fileName);
        fileNameText.setVisibility(hasFile ? View.VISIBLE : View.GONE);
        input.setText(value);
    }
}
