/*
 * Extends the text layout with a description text and a file button: TextLayoutBinding takes the
 * same five-slot array, and this class reads slots 3 and 4 after it.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class FileDisplayLayoutBinding extends TextLayoutBinding {
    public final Button fileButton;
    private final TextView descriptionText;
    private String description;

    public FileDisplayLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private FileDisplayLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        descriptionText = (TextView) bindings[3];
        fileButton = (Button) bindings[4];
    }

    public void setDescription(String description) {
        this.description = description;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // The parent's bind runs first and the description is written after it; setDescription
        // invalidates the whole binding.
        super.bind();
        descriptionText.setText(description);
    }
}
