/*
 * Keeps an EditText and a stored string in step both ways. setText stores the value and
 * invalidates, and bind() copies the string into the field only when the two differ. Every edit
 * copies the field back into the string and notifies property 18.
 */
package app.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/** A titled text field; edits are reported as a change of property 18 (text) for two-way bindings. */
public abstract class TextInputBinding extends FieldBinding {
    public final EditText editText;
    private String text;

    protected TextInputBinding(Object bindingComponent, View root, TextView titleText, EditText editText) {
        super(bindingComponent, root, titleText);
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updating text first means the next bind() finds the field and the string equal
                // and leaves the field alone.
                text = s.toString();
                notifyPropertyChanged(18);
            }
        });
    }

    public void setText(String text) {
        this.text = text;
        invalidateAll();
    }

    /**
     * Reads the widget rather than the stored string, so it reflects typing even before any bind()
     * runs.
     */
    public String getText() {
        return editText.getText().toString();
    }

    @Override
    protected void bind() {
        super.bind();
        // A null text counts as empty. Skipping equal values keeps the cursor where it is and
        // avoids firing the watcher again.
        if (!editText.getText().toString().equals(text == null ? "" : text)) {
            editText.setText(text);
        }
    }
}
