/*
 * Holds a ratio. `setRatio` calls `invalidateAll`, and `bind` then turns the ratio into progress
 * scaled to the bar's maximum. Subclasses pass in the progress bar.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

/** A horizontal bar filled to the given ratio (0 to 1). */
public abstract class BarChartItemBinding extends PlainBinding {
    public final ProgressBar bar;
    private Double ratio;

    protected BarChartItemBinding(Object bindingComponent, View root, ProgressBar bar) {
        super(bindingComponent, root);
        this.bar = bar;
    }

    public void setRatio(Double ratio) {
        this.ratio = ratio;
        invalidateAll();
    }

    @Override
    protected void bind() {
        // Rounded to the nearest step: ratio 0.25 with max 100 gives 25, and a null ratio gives 0.
        bar.setProgress(ratio == null ? 0 : (int) Math.round(ratio * bar.getMax()));
    }
}
