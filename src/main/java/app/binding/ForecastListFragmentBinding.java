package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ForecastListFragmentBinding extends PlainBinding {
    public ForecastListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
