/*
 * Binds the site details screen by its root only, and its binding pass writes nothing.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SiteDetailsFragmentBinding extends PlainBinding {
    public SiteDetailsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
