/*
 * Shows or hides a single text by the noData flag: setNoData invalidates the binding, and bind
 * sets the text's visibility.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public class NoDataLayoutBinding extends PlainBinding {
    private final TextView noDataText;
    private boolean noData;

    public NoDataLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
        // Unlike the other bindings, the two-slot map is built after super runs, inside this one
        // constructor.
        Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        noDataText = (TextView) bindings[1];
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
        invalidateAll();
    }

    @Override
    protected void bind() {
        noDataText.setVisibility(noData ? View.VISIBLE : View.GONE);
    }
}
