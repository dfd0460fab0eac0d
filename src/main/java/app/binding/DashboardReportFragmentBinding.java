package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DashboardReportFragmentBinding extends PlainBinding {
    public DashboardReportFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
