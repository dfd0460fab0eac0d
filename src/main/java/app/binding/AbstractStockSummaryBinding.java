package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.ProductStockSummaryDTO;

/**
 * Base for a stock summary row. The concrete binding supplies productNameView from its mapped views, and
 * its setter stores stockSummary.
 */
public abstract class AbstractStockSummaryBinding extends ViewDataBinding {
    public final TextView productNameView;
    // variables
    protected ProductStockSummaryDTO stockSummary;

    protected AbstractStockSummaryBinding(
            Object _bindingComponent, View _root, int _localFieldCount, TextView productNameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productNameView = productNameView;
    }

    public abstract void setStockSummary(ProductStockSummaryDTO stockSummary);
}
