/*
 * Abstract base for chart bindings. It keeps the quantity and market-name views, and the values a
 * chart needs: quantity, base amount, market, product and product group. The values sit in
 * protected fields, and each subclass implements the setters and decides when its views are
 * rewritten.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductGroupDTO;

public abstract class BaseChartBinding extends ViewDataBinding {
    public final TextView quantityView;
    public final TextView marketNameView;
    protected Double quantity;
    protected Double baseAmount;
    protected MarketDTO market;
    protected ProductDTO product;
    protected ProductGroupDTO productGroup;

    protected BaseChartBinding(Object bindingComponent, View root, int localFieldCount, TextView quantityView,
            TextView marketNameView) {
        // The subclass maps the layout first and passes in the resolved views, so both are set
        // before any setter can run.
        super(bindingComponent, root, localFieldCount);
        this.quantityView = quantityView;
        this.marketNameView = marketNameView;
    }

    public abstract void setQuantity(Double quantity);

    public abstract void setMarket(MarketDTO market);

    public abstract void setProduct(ProductDTO product);

    public abstract void setProductGroup(ProductGroupDTO productGroup);

    public abstract void setBaseAmount(Double baseAmount);
}
