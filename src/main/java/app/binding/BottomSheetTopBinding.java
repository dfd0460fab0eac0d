/*
 * Abstract data binding for the bottom-sheet header layout. It exposes the close button and the
 * drag handle, leaves the header text setter to a subclass, and offers static methods that attach
 * a binding to a view that has already been inflated.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalveno.distributor.R;

public abstract class BottomSheetTopBinding extends ViewDataBinding {

    public final Button closeButton;
    public final ImageView dragHandle;
    protected String header;

    protected BottomSheetTopBinding(Object bindingComponent, View root, int localFieldCount, Button closeButton, ImageView dragHandle) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.dragHandle = dragHandle;
    }

    public abstract void setHeader(String header);

    public static BottomSheetTopBinding bind(View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BottomSheetTopBinding bindWithComponent(View view, Object component) {
        // The cast holds only for a view inflated from the bottom-sheet top layout.
        // ViewDataBinding.bind looks up the binding for that layout id through the given
        // component, and bind(View) reaches it with the default component.
        return (BottomSheetTopBinding) ViewDataBinding.bind(component, view, R.layout.bottom_sheet_dialog_top_layout);
    }
}
