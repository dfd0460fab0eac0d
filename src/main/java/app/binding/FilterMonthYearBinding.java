/*
 * Stores the month and year spinner bindings passed in by a subclass and registers both as
 * contained bindings of this one.
 */
package app.binding;

import android.view.View;

/** A month and a year spinner. */
public abstract class FilterMonthYearBinding extends PlainBinding {
    public final FilterSpinnerBinding monthLayout;
    public final FilterSpinnerBinding yearLayout;

    protected FilterMonthYearBinding(Object bindingComponent, View root, FilterSpinnerBinding monthLayout,
            FilterSpinnerBinding yearLayout) {
        super(bindingComponent, root);
        this.monthLayout = monthLayout;
        this.yearLayout = yearLayout;
        // Registration happens in the constructor, so both spinners are linked as soon as this
        // binding exists.
        setContainedBinding(monthLayout);
        setContainedBinding(yearLayout);
    }
}
