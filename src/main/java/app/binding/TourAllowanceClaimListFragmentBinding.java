package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class TourAllowanceClaimListFragmentBinding extends PlainBinding {
    public TourAllowanceClaimListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
