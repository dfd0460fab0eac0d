package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TodaysTaskTourPlanItemBinding extends PlainBinding {
    public TodaysTaskTourPlanItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
