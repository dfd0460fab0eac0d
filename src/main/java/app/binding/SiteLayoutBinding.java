/*
 * Root-only binding for the site layout, with no variables to store or write.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class SiteLayoutBinding extends PlainBinding {
    public SiteLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
