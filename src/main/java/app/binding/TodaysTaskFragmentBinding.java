package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TodaysTaskFragmentBinding extends PlainBinding {
    public TodaysTaskFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
