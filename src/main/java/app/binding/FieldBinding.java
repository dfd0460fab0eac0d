/*
 * Stores a title and a required flag; each setter invalidates the binding, and bind rebuilds the
 * title text from both.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

/** An input row with a title; a required field shows " *" after it. */
public abstract class FieldBinding extends PlainBinding {
    protected final TextView titleText;
    private String title;
    private boolean required;

    protected FieldBinding(Object bindingComponent, View root, TextView titleText) {
        super(bindingComponent, root);
        this.titleText = titleText;
    }

    public void setTitle(String title) {
        this.title = title;
        invalidateAll();
    }

    public void setRequired(boolean required) {
        this.required = required;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // For example, title "Name" shows "Name *" when required; a null title stays null even
        // when required, and a title that is not required is shown as is.
        titleText.setText(required && title != null ? title + " *" : title);
    }
}
