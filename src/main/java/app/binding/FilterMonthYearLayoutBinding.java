/*
 * Maps a three-slot layout whose root includes two copies of filter_spinner_layout, passing the
 * first as the month spinner and the second as the year spinner.
 */
package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.distributor.R;

public class FilterMonthYearLayoutBinding extends FilterMonthYearBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(3);

    static {
        // Both includes sit in the root, slot 0, and fill slots 1 and 2 in the order the
        // constructor reads them.
        INCLUDES.setIncludes(0, new String[]{"filter_spinner_layout", "filter_spinner_layout"}, new int[]{1, 2},
                new int[]{R.layout.filter_spinner_layout, R.layout.filter_spinner_layout});
    }

    public FilterMonthYearLayoutBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, INCLUDES, null));
    }

    private FilterMonthYearLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FilterSpinnerBinding) bindings[1], (FilterSpinnerBinding) bindings[2]);
    }
}
