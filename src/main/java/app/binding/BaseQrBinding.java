/*
 * Abstract base binding for the QR generator screen. It exposes two text inputs, two QR image
 * views, and generate and save-PDF buttons for the handler fragment to wire up. Subclasses read
 * the `handler` field in their own binding code.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.ui.qr.QrCodeGeneratorFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public abstract class BaseQrBinding extends ViewDataBinding {
    public final MaterialButton btnGenerate;
    public final MaterialButton btnSavePdf;
    public final TextInputEditText etFirstText;
    public final TextInputEditText etSecondText;
    public final ImageView ivFirstQrCode;
    public final ImageView ivSecondQrCode;
    protected QrCodeGeneratorFragment handler;

    protected BaseQrBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton btnGenerate,
            MaterialButton btnSavePdf, TextInputEditText etFirstText, TextInputEditText etSecondText,
            ImageView ivFirstQrCode, ImageView ivSecondQrCode) {
        super(bindingComponent, root, localFieldCount);
        this.btnGenerate = btnGenerate;
        this.btnSavePdf = btnSavePdf;
        this.etFirstText = etFirstText;
        this.etSecondText = etSecondText;
        this.ivFirstQrCode = ivFirstQrCode;
        this.ivSecondQrCode = ivSecondQrCode;
    }

    /**
     * This setter only stores the fragment; it does not call `invalidateAll`, so it schedules no
     * rebind.
     */
    public void setHandler(QrCodeGeneratorFragment handler) {
        this.handler = handler;
    }
}
