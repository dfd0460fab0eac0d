/*
 * Maps a QR generator screen's views and binds no data: its work is handing two input fields, two
 * buttons and two image views to the base class, so callers drive those views directly. The dirty
 * flags only record whether a pass is owed, and a pass just clears them.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.distributor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public class QrGeneratorBinding extends BaseQrBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    static {
        includes = null;
        // Six child views are found by id into slots 1 to 6, with slot 0 the root layout; the base
        // receives them in the order its constructor declares, not in slot order.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.et_code_input, 1);
        viewsWithIds.put(R.id.et_url_input, 2);
        viewsWithIds.put(R.id.btn_generate, 3);
        viewsWithIds.put(R.id.iv_code_qr, 4);
        viewsWithIds.put(R.id.iv_url_qr, 5);
        viewsWithIds.put(R.id.btn_generate_pdf, 6);
    }

    public QrGeneratorBinding(
            @NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(
                _bindingComponent, _root, 7, includes, viewsWithIds));
    }

    private QrGeneratorBinding(
            DataBindingComponent _bindingComponent, View _root, Object[] _bindingObjects) {
        // Local field count 0 means nothing is observed, so onFieldChange always returns false.
        super(_bindingComponent, _root, 0
                , (MaterialButton) _bindingObjects[3]
                , (MaterialButton) _bindingObjects[6]
                , (TextInputEditText) _bindingObjects[1]
                , (TextInputEditText) _bindingObjects[2]
                , (ImageView) _bindingObjects[4]
                , (ImageView) _bindingObjects[5]
        );
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout) _bindingObjects[0];
        this.rootLayout.setTag(null);
        this.setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit ever set; the next pass clears it with nothing else to update.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
