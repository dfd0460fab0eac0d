/*
 * Carries no view references, variables or bind() override; construction just hands both arguments
 * to PlainBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class UserSalesAndCollectionReportListFragmentBinding extends PlainBinding {
    public UserSalesAndCollectionReportListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
