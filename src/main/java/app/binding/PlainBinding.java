package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the bindings whose layout has no observed fields: a variable setter stores its value and calls invalidateAll,
 * and bind() writes the views on the next binding pass, followed by the included bindings.
 */
public abstract class PlainBinding extends ViewDataBinding {
    private final List<ViewDataBinding> included = new ArrayList<>();
    private boolean dirty = true;

    protected PlainBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    /** Pairs of view id and binding slot. */
    protected static SparseIntArray ids(int... pairs) {
        SparseIntArray ids = new SparseIntArray();
        for (int i = 0; i < pairs.length; i += 2) {
            ids.put(pairs[i], pairs[i + 1]);
        }
        return ids;
    }

    protected void bind() {
    }

    @Override
    protected void setContainedBinding(ViewDataBinding binding) {
        super.setContainedBinding(binding);
        included.add(binding);
    }

    @Override
    protected final void executeBindings() {
        dirty = false;
        bind();
        for (ViewDataBinding binding : included) {
            executeBindingsOn(binding);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        for (ViewDataBinding binding : included) {
            if (binding.hasPendingBindings()) {
                return true;
            }
        }
        return dirty;
    }

    @Override
    public void invalidateAll() {
        dirty = true;
        requestRebind();
    }
}
