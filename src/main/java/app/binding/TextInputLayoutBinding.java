/*
 * Concrete text field binding: mapBindings fills a three-slot array, and slots 1 and 2 become the
 * title TextView and the EditText given to TextInputBinding.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class TextInputLayoutBinding extends TextInputBinding {
    public TextInputLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private TextInputLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (EditText) bindings[2]);
    }
}
