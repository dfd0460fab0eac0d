/*
 * Stores a title and a subtitle through setters that call invalidateAll, and bind() copies both
 * onto the two TextViews.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/** A title over a value; the base of the image and file field rows. */
public class TextLayoutBinding extends PlainBinding {
    private final TextView titleText;
    private final TextView subtitleText;
    private String title;
    private String subtitle;

    public TextLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    /**
     * Takes a mapped array rather than views, so a subclass can map its own array and pass it
     * here. Only slots 1 and 2 are read, so a subclass must keep those two for these TextViews.
     */
    protected TextLayoutBinding(Object bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        titleText = (TextView) bindings[1];
        subtitleText = (TextView) bindings[2];
    }

    public void setTitle(String title) {
        this.title = title;
        invalidateAll();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        invalidateAll();
    }

    @Override
    protected void bind() {
        titleText.setText(title);
        subtitleText.setText(subtitle);
    }
}
