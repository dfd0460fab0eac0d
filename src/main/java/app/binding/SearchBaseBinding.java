/*
 * Abstract base that exposes a search screen's cancel and done buttons, result list and search
 * view. It declares no variable setter, so subclasses choose their own binding behaviour.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SearchBaseBinding extends ViewDataBinding {
    public final Button btnCancel;
    public final Button btnDone;
    public final RecyclerView recyclerView;
    public final SearchView searchView;

    /**
     * Cancel comes before done, and both are Button, so a swap would compile silently.
     */
    protected SearchBaseBinding(Object bindingComponent, View root, int localFieldCount, Button btnCancel, Button btnDone,
            RecyclerView recyclerView, SearchView searchView) {
        super(bindingComponent, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnDone = btnDone;
        this.recyclerView = recyclerView;
        this.searchView = searchView;
    }
}
