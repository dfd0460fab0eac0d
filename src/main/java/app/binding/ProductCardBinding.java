/*
 * Binds a product card with a name line and either a code line or an icon, driven by two string
 * variables held in the base class. Bits: 1 for name, 2 for subtitle, 4 for a full rebind; each
 * setter sets its bit, notifies listeners and requests a rebind, and executeBindings updates only
 * the views whose mask meets the pending bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import common.ValueUtils;

public class ProductCardBinding extends BaseCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    @NonNull
    private final CardView cardView;
    @NonNull
    private final TextView codeView;
    @NonNull
    private final TextView nameView;

    private long dirtyFlags;

    static {
        // No includes and no id-only views: all four slots (0 card, 1 name, 2 code, 3 icon) come
        // from tagged views.
        includes = null;
        viewsWithIds = null;
    }

    public ProductCardBinding(
            @NonNull DataBindingComponent _bindingComponent, @NonNull View _root) {
        this(_bindingComponent, _root, mapBindings(
                _bindingComponent, _root, 4, includes, viewsWithIds));
    }

    private ProductCardBinding(
            DataBindingComponent _bindingComponent, View _root, Object[] _bindingObjects) {
        // Local field count 0: nothing here is observed, which is why onFieldChange always returns
        // false.
        super(_bindingComponent, _root, 0
                , (ImageView) _bindingObjects[3]
        );
        this.dirtyFlags = -1L;
        this.iconView.setTag(null);
        this.cardView = (CardView) _bindingObjects[0];
        this.cardView.setTag(null);
        this.nameView = (TextView) _bindingObjects[1];
        this.nameView.setTag(null);
        this.codeView = (TextView) _bindingObjects[2];
        this.codeView.setTag(null);
        this.setRootTag(_root);
        this.invalidateAll();
    }

    @Override
    public void setName(@Nullable String name) {
        this.name = name;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String name = this.name;
        String subtitle = this.subtitle;
        boolean subtitleNonEmpty = false;
        boolean subtitleEmpty = false;

        // Mask 6 is subtitle or full rebind. Both flags come from the same string, so the icon is
        // given the empty flag and the code view the non-empty one, and the two switch together.
        if ((dirtyFlags & 6L) != 0L) {
            subtitleNonEmpty = ValueUtils.isNotEmpty(subtitle);
            subtitleEmpty = ValueUtils.isEmpty(subtitle);
        }

        // Example: setSubtitle("A12") leaves dirty at 2; 2 & 6 is non-zero, so visibility and code
        // text update, while 2 & 5 is zero and the name view is left as it is.
        if ((dirtyFlags & 6L) != 0L) {
            BindingAdapters.setVisible(this.iconView, subtitleEmpty);
            BindingAdapters.setVisible(this.codeView, subtitleNonEmpty);
            BindingAdapters.setText(this.codeView, subtitle);
        }

        // Mask 5 is name or full rebind.
        if ((dirtyFlags & 5L) != 0L) {
            BindingAdapters.setText(this.nameView, name);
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
            // Bit 4 lies in both masks, so a full rebind refreshes every view.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
