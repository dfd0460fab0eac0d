/*
 * Holds the amount, count and name texts for a distributor summary row and leaves setSummary
 * abstract, so each subclass decides how the protected summary field is stored and shown. It
 * extends ViewDataBinding directly rather than PlainBinding, passing localFieldCount through.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import model.DistributorSummary;

public abstract class DistributorBaseBinding extends ViewDataBinding {
    public final TextView tvAmount;
    public final TextView tvCount;
    public final TextView tvName;
    protected DistributorSummary summary;

    protected DistributorBaseBinding(Object bindingComponent, View root, int localFieldCount, TextView tvAmount,
            TextView tvCount, TextView tvName) {
        super(bindingComponent, root, localFieldCount);
        this.tvAmount = tvAmount;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    public abstract void setSummary(DistributorSummary summary);
}
