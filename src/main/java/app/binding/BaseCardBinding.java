/*
 * Abstract base binding for a card: it holds the icon view plus name and subtitle values. Each
 * subclass implements the two setters and decides how those values reach its views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseCardBinding extends ViewDataBinding {
    public final ImageView iconView;
    protected String name;
    protected String subtitle;

    protected BaseCardBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }

    public abstract void setName(String name);

    public abstract void setSubtitle(String subtitle);
}
