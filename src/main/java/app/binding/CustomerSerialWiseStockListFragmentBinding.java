/*
 * Binding for the serial-wise stock list: a search bar above a recycler view. The included search
 * layout is found by id and wrapped in its own `SearchLayoutBinding`.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;

public class CustomerSerialWiseStockListFragmentBinding extends PlainBinding {
    public final SearchLayoutBinding searchLayout;
    public final RecyclerView recyclerView;

    public CustomerSerialWiseStockListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // `ids(R.id.search_layout, 1)` puts the view with that id into slot 1, so the constructor
        // can read it from there even though it carries no tag of its own.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, ids(R.id.search_layout, 1)));
    }

    private CustomerSerialWiseStockListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // The slot holds the search layout's root view, which `SearchLayoutBinding.bind` turns
        // into its own child binding.
        searchLayout = SearchLayoutBinding.bind((LinearLayout) bindings[1]);
        recyclerView = (RecyclerView) bindings[2];
    }
}
