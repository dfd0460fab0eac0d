package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class BarChartDashboardLayoutBinding extends PlainBinding {
    public BarChartDashboardLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
