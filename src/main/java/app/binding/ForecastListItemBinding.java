package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ForecastListItemBinding extends PlainBinding {
    public ForecastListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
