/*
 * Binds the QR print layout by its root, and PlainBinding's pass has nothing to write.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public class QrPrintLayoutBinding extends PlainBinding {
    public QrPrintLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
