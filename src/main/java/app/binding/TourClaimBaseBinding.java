/*
 * Abstract base that extends ViewDataBinding directly. A subclass passes in the amount, date and
 * status TextViews and its local field count, implements setClaim, and has a protected claim field
 * to work with.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.TourAllowanceClaimDTO;

public abstract class TourClaimBaseBinding extends ViewDataBinding {
    public final TextView tvAmount;
    public final TextView tvDate;
    public final TextView tvStatus;
    protected TourAllowanceClaimDTO claim;

    protected TourClaimBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView tvAmount,
            TextView tvDate, TextView tvStatus) {
        super(bindingComponent, root, localFieldCount);
        this.tvAmount = tvAmount;
        this.tvDate = tvDate;
        this.tvStatus = tvStatus;
    }

    public abstract void setClaim(TourAllowanceClaimDTO claim);
}
