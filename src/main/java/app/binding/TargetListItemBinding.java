/*
 * Binds one list row. mapBindings fills a five-slot array, and the private constructor casts slots
 * 1 to 4 into fields. Each setter stores its value and calls invalidateAll, and bind() then copies
 * all three values onto the views. Callers fill the two public containers with child rows
 * themselves.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/** A target row: title, optional detail line and the containers of the primary and secondary achievement rows. */
public class TargetListItemBinding extends PlainBinding {
    public final LinearLayout primaryLayout;
    public final LinearLayout secondaryLayout;
    private final TextView titleText;
    private final TextView detailText;
    private String title;
    private String detail;
    private boolean detailVisible;

    public TargetListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The casts below depend on this slot order; a view of another type in a slot throws
        // ClassCastException.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private TargetListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        titleText = (TextView) bindings[1];
        detailText = (TextView) bindings[2];
        primaryLayout = (LinearLayout) bindings[3];
        secondaryLayout = (LinearLayout) bindings[4];
    }

    public void setTitle(String title) {
        this.title = title;
        invalidateAll();
    }

    public void setDetail(String detail) {
        this.detail = detail;
        invalidateAll();
    }

    public void setDetailVisible(boolean detailVisible) {
        this.detailVisible = detailVisible;
        invalidateAll();
    }

    @Override
    protected void bind() {
        titleText.setText(title);
        detailText.setText(detail);
        // GONE, not INVISIBLE, so a hidden detail takes no space. detailVisible starts false, so
        // the line stays hidden until setDetailVisible(true).
        detailText.setVisibility(detailVisible ? View.VISIBLE : View.GONE);
    }
}
