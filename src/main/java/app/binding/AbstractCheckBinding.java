/*
 * Base for a checkable row binding. It holds a check box and two text views that a subclass
 * resolves from its layout, plus the checked state and selected item that the subclass setters
 * store for binding.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import model.SelectableItem;

public abstract class AbstractCheckBinding extends ViewDataBinding {
    public final CheckBox checkBox;
    public final TextView titleView;
    public final TextView subtitleView;
    // variables
    protected boolean checked;
    protected SelectableItem selectableItem;

    protected AbstractCheckBinding(
            Object _bindingComponent, View _root, int _localFieldCount
            , CheckBox checkBox
            , TextView titleView
            , TextView subtitleView
    ) {
        // The views are assigned only after super returns and are final, so a subclass must hand
        // over its mapped views here and none can be swapped later.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setChecked(boolean checked);

    public abstract void setSelectableItem(SelectableItem selectableItem);
}
