/*
 * Base for a list header with a nested RecyclerView: two icons and title, subtitle and count texts
 * sit with the list, and a subclass stores the item model through setItemModel for its binding
 * pass.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import item.ItemModel;

public abstract class AbstractRecyclerBinding extends ViewDataBinding {
    public final ImageView iconLeft;
    public final ImageView iconRight;
    public final TextView countView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final RecyclerView recyclerView;
    // variables
    protected ItemModel itemModel;

    /**
     * Parameter names differ from the field names: headerTitle is kept as titleView and subtitle
     * as subtitleView, so a subclass passing views by position must follow this declared order.
     */
    protected AbstractRecyclerBinding(
            Object _bindingComponent, View _root, int _localFieldCount, ImageView iconLeft, ImageView iconRight, LinearLayout layout,
            RecyclerView recyclerView, TextView headerTitle, TextView subtitle, TextView countView, TextView emptyText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.recyclerView = recyclerView;
        this.titleView = headerTitle;
        this.subtitleView = subtitle;
        this.countView = countView;
    }

    public abstract void setItemModel(ItemModel itemModel);
}
