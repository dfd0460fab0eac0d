/*
 * Holds a filter screen's parts: a top bar with cancel and apply buttons, a status spinner, three
 * filter spinners and a fragment container. statusFilter is typed as a SpinnerBaseBinding rather
 * than a FilterSpinnerBinding. It extends ViewDataBinding directly and, unlike
 * FilterMonthYearBinding, registers none of its sub-bindings as contained bindings; subclasses
 * supply the views and the local field count.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class FilterBaseBinding extends ViewDataBinding {
    public final FilterSpinnerBinding consultantFilter;
    public final SpinnerBaseBinding statusFilter;
    public final FilterTopBinding topFilter;
    public final FragmentContainerView marketFragmentContainer;
    public final FilterSpinnerBinding siteOwnerTypeFilter;
    public final FilterSpinnerBinding siteTypeFilter;

    protected FilterBaseBinding(Object bindingComponent, View root, int localFieldCount, FilterSpinnerBinding consultantFilter,
            SpinnerBaseBinding statusFilter, FilterTopBinding topFilter, FragmentContainerView marketFragmentContainer,
            FilterSpinnerBinding siteOwnerTypeFilter, FilterSpinnerBinding siteTypeFilter) {
        super(bindingComponent, root, localFieldCount);
        this.consultantFilter = consultantFilter;
        this.statusFilter = statusFilter;
        this.topFilter = topFilter;
        this.marketFragmentContainer = marketFragmentContainer;
        this.siteOwnerTypeFilter = siteOwnerTypeFilter;
        this.siteTypeFilter = siteTypeFilter;
    }
}
