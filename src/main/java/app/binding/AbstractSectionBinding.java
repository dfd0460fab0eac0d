/*
 * Base for a section binding that exposes one content layout for callers to fill, and keeps the
 * section model that the subclass setter stores for its binding pass.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import container.ContainerViewModel;

public abstract class AbstractSectionBinding extends ViewDataBinding {
    public final LinearLayout contentLayout;
    // variables
    protected ContainerViewModel section;

    protected AbstractSectionBinding(
            Object _bindingComponent, View _root, int _localFieldCount, LinearLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
    }

    public abstract void setSection(ContainerViewModel section);
}
