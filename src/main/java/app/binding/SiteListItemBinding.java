/*
 * Shows a site's name, code and address. setSite stores the site and requests a rebind, and bind()
 * copies the three texts, emptying them when the site is null. The image view is public, and
 * bind() does not write it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import model.Site;

public class SiteListItemBinding extends PlainBinding {
    public final ImageView image;
    private final TextView nameText;
    private final TextView codeText;
    private final TextView addressText;
    private Site site;

    public SiteListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 1 to 4 are the image and the three text views, so the array is sized five.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private SiteListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        image = (ImageView) bindings[1];
        nameText = (TextView) bindings[2];
        codeText = (TextView) bindings[3];
        addressText = (TextView) bindings[4];
    }

    public void setSite(Site site) {
        this.site = site;
        invalidateAll();
    }

    @Override
    protected void bind() {
        nameText.setText(site == null ? null : site.getName());
        codeText.setText(site == null ? null : site.getCode());
        addressText.setText(site == null ? null : site.getAddress());
    }
}
