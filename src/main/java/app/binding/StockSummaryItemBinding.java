/*
 * Binds one stock summary row: it reads six amounts from the summary object and writes them into
 * six text views, five of them paired with a label string from resources. Bit 1 means a new
 * summary was set and bit 2 a full rebind; either one runs the whole update, since every view
 * depends on the same object.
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
import com.dalveno.generic.dto.ProductStockSummaryDTO;

import adapters.BindingAdapters;

public class StockSummaryItemBinding extends AbstractStockSummaryBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView valueText;
    @NonNull
    private final TextView openingText;
    @NonNull
    private final TextView receivedText;
    @NonNull
    private final TextView issuedText;
    @NonNull
    private final TextView adjustmentText;
    @NonNull
    private final TextView closingText;
    private long dirtyFlags;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The product name view is only id-mapped, to slot 7, and reaches the base as productNameView.
        // It is a different view from valueText in slot 1, and nothing here binds text to it.
        viewsWithIds.put(R.id.tv_product_name_and_code, 7);
    }

    public StockSummaryItemBinding(
            @NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        // Eight slots: 0 the root layout, 1 to 6 the tagged amount views, and 7 the product name
        // view found by id.
        this(_bindingComponent, _root, mapBindings(
                _bindingComponent, _root, 8, includes, viewsWithIds));
    }

    private StockSummaryItemBinding(
            DataBindingComponent _bindingComponent, View _root, Object[] _bindingObjects) {
        // Local field count 0: nothing is observed, so onFieldChange always returns false.
        super(_bindingComponent, _root, 0
                , (TextView) _bindingObjects[7]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) _bindingObjects[0];
        this.rootLayout.setTag(null);
        this.valueText = (TextView) _bindingObjects[1];
        this.valueText.setTag(null);
        this.openingText = (TextView) _bindingObjects[2];
        this.openingText.setTag(null);
        this.receivedText = (TextView) _bindingObjects[3];
        this.receivedText.setTag(null);
        this.issuedText = (TextView) _bindingObjects[4];
        this.issuedText.setTag(null);
        this.adjustmentText = (TextView) _bindingObjects[5];
        this.adjustmentText.setTag(null);
        this.closingText = (TextView) _bindingObjects[6];
        this.closingText.setTag(null);
        this.setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void setStockSummary(@Nullable ProductStockSummaryDTO stockSummary) {
        // Bit 1 plus requestRebind schedules the next pass; several calls before it runs end in
        // one update using the last summary stored.
        this.stockSummary = stockSummary;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(65);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProductStockSummaryDTO stockSummary = this.stockSummary;
        Double closingAmount = null;
        Double openingAmount = null;
        Double valueAmount = null;
        Double adjustmentAmount = null;
        Double issuedAmount = null;
        Double receivedAmount = null;
        // Mask 3 is new summary or full rebind. With a null summary all six amounts stay null, and
        // null is still passed to each adapter call below.
        if ((dirtyFlags & 3L) != 0L) {
            if (stockSummary != null) {
                openingAmount = stockSummary.getOpening();
                issuedAmount = stockSummary.getIssued();
                adjustmentAmount = stockSummary.getAdjustment();
                receivedAmount = stockSummary.getReceived();
                closingAmount = stockSummary.getClosing();
                valueAmount = stockSummary.getValue();
            }
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The value amount goes out without a label; the other five pair a string resource,
            // read from each view's own resources at bind time, with their amount.
            BindingAdapters.setDoubleText(this.valueText, valueAmount);
            // Example: after setStockSummary(s) dirty is 1, 1 & 3 is non-zero, so all six getters
            // are read once and every view gets its label and amount in one pass.
            BindingAdapters.setLabeledAmount(this.openingText, this.openingText.getResources().getString(R.string.distributor_stock_opening_tv), openingAmount);
            BindingAdapters.setLabeledAmount(this.receivedText, this.receivedText.getResources().getString(R.string.distributor_stock_received_tv), receivedAmount);
            BindingAdapters.setLabeledAmount(this.issuedText, this.issuedText.getResources().getString(R.string.distributor_stock_issued_tv), issuedAmount);
            BindingAdapters.setLabeledAmount(this.adjustmentText, this.adjustmentText.getResources().getString(R.string.distributor_stock_adjustment_tv), adjustmentAmount);
            BindingAdapters.setLabeledAmount(this.closingText, this.closingText.getResources().getString(R.string.distributor_stock_closing_tv), closingAmount);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 falls within mask 3, so a full rebind refreshes all six views from the current
            // summary.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
