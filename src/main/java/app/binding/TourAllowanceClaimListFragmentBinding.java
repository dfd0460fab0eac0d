/*
 * Gives the list screen its RecyclerView as a public field. mapBindings gets a two-slot size and
 * the recycler_view id paired with 1, and the private constructor casts slot 1.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;

public class TourAllowanceClaimListFragmentBinding extends PlainBinding {
    public final RecyclerView recyclerView;

    public TourAllowanceClaimListFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, ids(R.id.recycler_view, 1)));
    }

    private TourAllowanceClaimListFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        recyclerView = (RecyclerView) bindings[1];
    }
}
