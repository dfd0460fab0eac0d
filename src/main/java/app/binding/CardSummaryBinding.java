/*
 * Binds a title and a subtitle string to two text views inside a card. Each setter stores its
 * value, sets its own bit in dirtyFlags and schedules a rebind. executeBindings takes a snapshot
 * of the bits, clears them, and rewrites only the text views whose bit, or the full-refresh bit,
 * is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;

public class CardSummaryBinding extends CardSummaryBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts INCLUDES =null;
    private static final SparseIntArray VIEW_IDS =null;

    private final CardView cardView;
    private final TextView titleView;
    private final TextView subtitleView;
    // Bit mask of the properties whose bound views still need updating.
    private long dirtyFlags = -1L;

    public CardSummaryBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects 3 views: index 0 is the root card and 1 and 2 are the title and
        // subtitle views. Both tables are null because no view is found by id and no layout is
        // included.
        this( bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
    }



    private CardSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.cardView = (CardView) bindings[0];
        // Clears the binding tag that mapBindings used to locate the view.
        this.cardView.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with the full-refresh bit 0x4 alone and schedules
        // the first bind, so both texts are written once.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and no change callback can
        // arrive.
        return false;
    }


    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized (this) {
            // Bit 0x1 marks the title and bit 0x2 marks the subtitle. Writing under the lock means
            // a flag set while executeBindings runs is kept for the next pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String titleValue = null;
        String subtitleValue = null;

        long dirtyFlagsTmp = 0L;
        synchronized (this) {
            // Taking and clearing the flags together, under the lock, keeps a setter called during
            // this pass from losing its bit.
            dirtyFlagsTmp = dirtyFlags;
            dirtyFlags = 0L;
        }

        titleValue = title;
        subtitleValue = subtitle;

        // 0x6 is the subtitle bit 0x2 or the refresh bit 0x4, and 0x5 on the next line is the
        // title bit 0x1 or 0x4. After setSubtitle alone the flags are 0x2. Then 0x2 & 0x5 is 0, so
        // the title view is left untouched, while 0x2 & 0x6 is 2, so the subtitle is rewritten.
        long changedPropertiesMask = dirtyFlagsTmp & 0x6L;
        boolean titleChanged = (dirtyFlagsTmp & 0x5L) != 0;


        if (titleChanged) {
            BindingAdapters.setText(this.titleView, titleValue);
        }

        if (changedPropertiesMask != 0) {
            BindingAdapters.setText(this.subtitleView, subtitleValue);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
