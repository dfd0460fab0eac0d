/*
 * Base for a filter screen binding that exposes two included child bindings, a top section and a
 * month-year section, which the subclass passes in once they are mapped from its layout.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractFilterBinding extends ViewDataBinding {
    public final FilterTopBinding filterTop;
    public final FilterMonthYearBinding filterMonthYear;

    protected AbstractFilterBinding(
            Object _bindingComponent, View _root, int _localFieldCount
            , FilterTopBinding filterTop
            , FilterMonthYearBinding filterMonthYear
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterTop = filterTop;
        this.filterMonthYear = filterMonthYear;
    }
}
