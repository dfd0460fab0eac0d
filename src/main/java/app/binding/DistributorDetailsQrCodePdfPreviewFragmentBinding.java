/*
 * Adds nothing beyond PlainBinding: the constructor only hands over the component and root, and
 * maps no views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class DistributorDetailsQrCodePdfPreviewFragmentBinding extends PlainBinding {
    public DistributorDetailsQrCodePdfPreviewFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
