/*
 * Maps a four-slot row. An included sub-layout in slot 1 is bound as SalesCollectionBinding and
 * registered as a contained binding, a target text sits in slot 2 and a save button in slot 3. It
 * has no setters or bind logic of its own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.distributor.R;

/** A market's self target row: the market and the inputs (market_sales_and_collection_add_list_item), the saved figures and a save button. */
public class ForecastListItemBinding extends PlainBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);

    static {
        // The root, slot 0, includes the layout into slot 1.
        INCLUDES.setIncludes(0, new String[]{"market_sales_and_collection_add_list_item"}, new int[]{1},
                new int[]{R.layout.market_sales_and_collection_add_list_item});
    }

    public final SalesCollectionBinding salesCollection;
    public final TextView tvTarget;
    public final Button btnSave;

    public ForecastListItemBinding(DataBindingComponent bindingComponent, View root) {
        // The target text and the save button are found by id and put into slots 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, ids(R.id.tv_target, 2, R.id.btn_save, 3)));
    }

    private ForecastListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        salesCollection = (SalesCollectionBinding) bindings[1];
        tvTarget = (TextView) bindings[2];
        btnSave = (Button) bindings[3];
        setContainedBinding(salesCollection);
    }
}
