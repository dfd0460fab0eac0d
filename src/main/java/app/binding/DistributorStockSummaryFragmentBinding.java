/*
 * Maps a five-slot layout into a name text, an address text, a search sub-binding and a recycler
 * list, with no state of its own to bind.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;

public class DistributorStockSummaryFragmentBinding extends PlainBinding {
    public final TextView tvName;
    public final TextView tvAddress;
    public final SearchLayoutBinding searchLayout;
    public final RecyclerView recyclerView;

    public DistributorStockSummaryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // The id pair puts the view with id search_layout into slot 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, ids(R.id.search_layout, 3)));
    }

    private DistributorStockSummaryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        tvName = (TextView) bindings[1];
        tvAddress = (TextView) bindings[2];
        // The search layout is wrapped by SearchLayoutBinding.bind on the mapped view instead of
        // through IncludedLayouts, and it is not registered as a contained binding.
        searchLayout = SearchLayoutBinding.bind((LinearLayout) bindings[3]);
        recyclerView = (RecyclerView) bindings[4];
    }
}
