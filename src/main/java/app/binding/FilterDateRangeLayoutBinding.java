/*
 * Maps a three-slot layout into the from and to texts of DateRangeLayoutBinding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.dalveno.distributor.R;

public class FilterDateRangeLayoutBinding extends DateRangeLayoutBinding {
    public FilterDateRangeLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Views with ids tv_from_date and tv_to_date are placed in slots 1 and 2, which the
        // private constructor passes on as from and to.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, ids(R.id.tv_from_date, 1, R.id.tv_to_date, 2)));
    }

    private FilterDateRangeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
    }
}
