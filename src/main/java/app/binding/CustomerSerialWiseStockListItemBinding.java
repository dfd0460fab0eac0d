/*
 * List row for one serial-wise stock entry. `setProductSerialInfo` stores the entry and calls
 * `invalidateAll`, and `bind` then writes the row. Slots 1 to 3 hold the serial, customer and
 * product texts.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.generic.dto.ProductSerialInfoDTO;

public class CustomerSerialWiseStockListItemBinding extends PlainBinding {
    public final TextView serialText;
    public final TextView customerText;
    public final TextView productText;
    private ProductSerialInfoDTO productSerialInfo;

    public CustomerSerialWiseStockListItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private CustomerSerialWiseStockListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        serialText = (TextView) bindings[1];
        customerText = (TextView) bindings[2];
        productText = (TextView) bindings[3];
    }

    public void setProductSerialInfo(ProductSerialInfoDTO productSerialInfo) {
        this.productSerialInfo = productSerialInfo;
        invalidateAll();
    }

    @Override
    protected void bind() {
        ProductSerialInfoDTO info = productSerialInfo;
        // With no entry the text is null; with no second serial only the first is shown; otherwise
        // both are joined. Serials "S1" and "S2" give "S1 / S2".
        serialText.setText(info == null ? null : info.getSerialTwo() == null ? info.getSerialOne()
                : info.getSerialOne() + " / " + info.getSerialTwo());
        // The customer and product texts are cleared on every bind, so a recycled row never keeps
        // the text of the item it showed before.
        customerText.setText(null);
        productText.setText(null);
    }
}
