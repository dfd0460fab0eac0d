/*
 * Declares no views or variables; its single constructor passes the component and root through to
 * PlainBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class VelviRenWithSalesAndCollectionListItemBinding extends PlainBinding {
    public VelviRenWithSalesAndCollectionListItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
