package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class ProfileInfoFragmentBinding extends PlainBinding {
    public ProfileInfoFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
