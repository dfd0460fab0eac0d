/*
 * Adds an image to the text layout: TextLayoutBinding takes the four-slot array, and slot 3
 * becomes the image.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

public class ImageLayoutBinding extends TextLayoutBinding {
    public final ImageView image;

    public ImageLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private ImageLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, bindings);
        image = (ImageView) bindings[3];
    }
}
