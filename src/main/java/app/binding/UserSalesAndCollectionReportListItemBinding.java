/*
 * Row binding with no view fields or variables of its own; construction is delegated entirely to
 * PlainBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class UserSalesAndCollectionReportListItemBinding extends PlainBinding {
    public UserSalesAndCollectionReportListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
