/*
 * Binds one product chart row: market, product and group labels, each with a divider shown only
 * when its object is present, two amount texts, and an included bar chart item that receives
 * quantity divided by base amount. Each setter sets its own dirty bit (base amount 1, product 2,
 * market 4, group 8, quantity 16), and 32 means a full rebind. executeBindings computes values per
 * mask, then writes views, and runs the bar chart child last.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductGroupDTO;

import adapters.BindingAdapters;

public class ProductChartBinding extends BaseChartBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    private final View marketDivider;
    private final TextView productNameView;
    private final View productDivider;
    private final TextView groupNameView;
    private final View groupDivider;
    private final TextView baseAmountView;
    @NonNull
    private final LinearLayout chartLayout;
    private final BarChartItemBinding barChartItem;
    @NonNull
    private final LinearLayout rowsLayout;
    private long dirtyFlags;

    static {
        // Eleven slots: 0 the chart layout, 1 the rows layout, 2 to 9 the tagged labels and
        // dividers, and 10 the included bar chart item nested inside slot 1.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(1, new String[]{"bar_chart_item_layout"}, new int[]{10}, new int[]{R.layout.bar_chart_item_layout});
        viewsWithIds = null;
    }

    public ProductChartBinding(
            @NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(
                _bindingComponent, _root, 11, includes, viewsWithIds));
    }

    private ProductChartBinding(
            DataBindingComponent _bindingComponent, View _root, Object[] _bindingObjects) {
        // Slots 9 and 2 go to the base class, which exposes them as the quantityView and
        // marketNameView used below.
        super(_bindingComponent, _root, 0
                , (TextView) _bindingObjects[9]
                , (TextView) _bindingObjects[2]
        );
        this.dirtyFlags = -1L;
        this.chartLayout = (LinearLayout) _bindingObjects[0];
        this.chartLayout.setTag(null);
        this.rowsLayout = (LinearLayout) _bindingObjects[1];
        this.rowsLayout.setTag(null);
        this.barChartItem = (BarChartItemBinding) _bindingObjects[10];
        // Links the bar chart child to this binding so its rebinds are routed through this one.
        this.setContainedBinding(this.barChartItem);
        this.marketDivider = (View) _bindingObjects[3];
        this.marketDivider.setTag(null);
        this.productNameView = (TextView) _bindingObjects[4];
        this.productNameView.setTag(null);
        this.productDivider = (View) _bindingObjects[5];
        this.productDivider.setTag(null);
        this.groupNameView = (TextView) _bindingObjects[6];
        this.groupNameView.setTag(null);
        this.groupDivider = (View) _bindingObjects[7];
        this.groupDivider.setTag(null);
        this.baseAmountView = (TextView) _bindingObjects[8];
        this.baseAmountView.setTag(null);
        this.quantityView.setTag(null);
        this.marketNameView.setTag(null);
        this.setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void setQuantity(@Nullable Double quantity) {
        // Quantity feeds both the ratio (mask 49) and the quantity text (mask 48), so this one bit
        // triggers two updates.
        this.quantity = quantity;
        synchronized (this) {
            this.dirtyFlags |= 16L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setMarket(@Nullable MarketDTO market) {
        this.market = market;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        this.notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setProduct(@Nullable ProductDTO product) {
        this.product = product;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setProductGroup(@Nullable ProductGroupDTO productGroup) {
        this.productGroup = productGroup;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setBaseAmount(@Nullable Double baseAmount) {
        // Base amount likewise feeds both the ratio (mask 49) and the base amount text (mask 33).
        this.baseAmount = baseAmount;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(58);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Double baseAmount = this.baseAmount;
        ProductDTO product = this.product;
        MarketDTO market = this.market;
        ProductGroupDTO productGroup = this.productGroup;
        Double quantity = this.quantity;
        double barRatio = 0.0;
        String productName = null;
        String marketName = null;
        boolean productIsNotNull = false;
        boolean marketIsNotNull = false;
        boolean groupIsNotNull = false;
        String groupName = null;
        // Mask 49 is 32 | 16 | 1, so the ratio is redone for base amount, quantity or a full
        // rebind. safeUnbox turns a null Double into 0.0. Example: quantity 30.0 over base 120.0
        // gives 0.25; a null or zero base gives Infinity, or NaN when the quantity is also 0,
        // since double division does not throw.
        if ((dirtyFlags & 49L) != 0L) {
            double baseQuantity = ViewDataBinding.safeUnbox(baseAmount);
            double quantityD = ViewDataBinding.safeUnbox(quantity);
            barRatio = quantityD / baseQuantity;
        }

        // Mask 34 is product or full rebind; with no product the name stays null and the flag
        // false, which hides the name and its divider.
        if ((dirtyFlags & 34L) != 0L) {
            if (product != null) {
                productName = product.getName();
            }

            productIsNotNull = product != null;
        }

        // Mask 36 is market or full rebind.
        if ((dirtyFlags & 36L) != 0L) {
            marketIsNotNull = market != null;
            if (market != null) {
                marketName = market.getMarketName();
            }
        }

        // Mask 40 is group or full rebind.
        if ((dirtyFlags & 40L) != 0L) {
            groupIsNotNull = productGroup != null;
            if (productGroup != null) {
                groupName = productGroup.getName();
            }
        }

        if ((dirtyFlags & 49L) != 0L) {
            this.barChartItem.setRatio(barRatio);
        }

        if ((dirtyFlags & 36L) != 0L) {
            // The market divider and market name share one flag, so they show and hide together.
            BindingAdapters.setVisible(this.marketDivider, marketIsNotNull);
            BindingAdapters.setVisible(this.marketNameView, marketIsNotNull);
            BindingAdapters.setText(this.marketNameView, marketName);
        }

        if ((dirtyFlags & 34L) != 0L) {
            BindingAdapters.setVisible(this.productNameView, productIsNotNull);
            BindingAdapters.setText(this.productNameView, productName);
            BindingAdapters.setVisible(this.productDivider, productIsNotNull);
        }

        if ((dirtyFlags & 40L) != 0L) {
            BindingAdapters.setVisible(this.groupNameView, groupIsNotNull);
            BindingAdapters.setText(this.groupNameView, groupName);
            BindingAdapters.setVisible(this.groupDivider, groupIsNotNull);
        }

        // Mask 33 re-renders the base amount text only for its own bit or a full rebind.
        if ((dirtyFlags & 33L) != 0L) {
            BindingAdapters.setAmount(this.baseAmountView, baseAmount);
        }

        if ((dirtyFlags & 48L) != 0L) {
            BindingAdapters.setAmount(this.quantityView, quantity);
        }

        // Runs the child's pass after setRatio so the bar binds the ratio just set.
        ViewDataBinding.executeBindingsOn(this.barChartItem);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.barChartItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 32 lies in every mask above, so a full rebind recomputes all values; the bar chart
            // child is invalidated as well.
            this.dirtyFlags = 32L;
        }
        this.barChartItem.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
