/*
 * Maps two slots and hands the progress bar in slot 1 to `BarChartItemBinding`, which scales the
 * ratio onto it.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

public class BarChartItemLayoutBinding extends BarChartItemBinding {
    public BarChartItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The layout must tag its progress bar as the second mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private BarChartItemLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ProgressBar) bindings[1]);
    }
}
