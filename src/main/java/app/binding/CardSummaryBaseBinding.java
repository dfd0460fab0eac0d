/*
 * Abstract base holding the title and subtitle values; each subclass implements both setters and
 * decides how they reach its views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardSummaryBaseBinding extends ViewDataBinding {
    protected String title;
    protected String subtitle;

    protected CardSummaryBaseBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setTitle(String title);

    public abstract void setSubtitle(String subtitle);
}
