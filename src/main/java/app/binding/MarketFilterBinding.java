/*
 * Binds a filter screen made of a scroll view, an inner LinearLayout holding five included filter
 * layouts (top, status and three spinner filters) and a fragment container. Each included binding
 * is registered as contained, so its rebind requests are scheduled on this binding, and every
 * executeBindings pass runs each child's pending bindings in turn. Bits 0x1 to 0x10 of the dirty
 * flags record changes reported by the five children, and bit 0x40 marks a full invalidate; 0x40
 * is the only bit that sets the three spinner titles.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import androidx.lifecycle.LifecycleOwner;

import com.dalveno.distributor.R;

public class MarketFilterBinding extends FilterBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  private static final SparseIntArray viewsWithIds;
  
  private final NestedScrollView scrollView;
  
  private final LinearLayout contentLayout;
  
  private long dirtyFlags;
  
  static {
    ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(8);
    includes = includedLayouts;
    // The five includes sit inside the view in slot 1 and fill slots 2 to 6 in the order given.
    // Slot 7 is the fragment container found by id and slot 0 is the scroll view root, which makes
    // eight slots.
    includedLayouts.setIncludes(1, new String[] { "filter_top_layout", "filter_status_layout", "filter_spinner_layout", "filter_spinner_layout", "filter_spinner_layout" }, new int[] { 2, 3, 4, 5, 6 }, new int[] { R.layout.filter_top_layout, R.layout.filter_status_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout, R.layout.filter_spinner_layout });
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewsWithIds = sparseIntArray;
    sparseIntArray.put(R.id.market_fragment_container, 7);
  }
  
  public MarketFilterBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
  }
  
  private MarketFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 5, (FilterSpinnerBinding)bindings[6], (SpinnerBaseBinding)bindings[3], (FilterTopBinding)bindings[2], (FragmentContainerView)bindings[7], (FilterSpinnerBinding)bindings[5], (FilterSpinnerBinding)bindings[4]);
    // Every bit is set first, and then invalidateAll narrows the flags to 0x40 and invalidates
    // each child before the first rebind.
    this.dirtyFlags = -1L;
    setContainedBinding(this.consultantFilter);
    setContainedBinding(this.statusFilter);
    setContainedBinding(this.topFilter);
    NestedScrollView nestedScrollView = (NestedScrollView)bindings[0];
    this.scrollView = nestedScrollView;
    nestedScrollView.setTag(null);
    LinearLayout linearLayout = (LinearLayout)bindings[1];
    this.contentLayout = linearLayout;
    linearLayout.setTag(null);
    setContainedBinding(this.siteOwnerTypeFilter);
    setContainedBinding(this.siteTypeFilter);
    setRootTag(root);
    invalidateAll();
  }
  
  private boolean onChangeThirdSpinnerFilter(FilterSpinnerBinding binding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeStatusFilter(SpinnerBaseBinding binding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeTopFilter(FilterTopBinding binding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeFirstSpinnerFilter(FilterSpinnerBinding binding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onChangeSecondSpinnerFilter(FilterSpinnerBinding binding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids 0 to 4 map to the children in the order first spinner, second spinner, top,
    // status and third spinner. Each one sets its own bit, 0x1, 0x2, 0x4, 0x8 or 0x10, and any
    // other id is ignored. A true result, which comes only for field id 0, makes ViewDataBinding
    // request a rebind.
    switch (localFieldId) {
      case 0:
        return onChangeFirstSpinnerFilter((FilterSpinnerBinding)object, fieldId);
      case 1:
        return onChangeSecondSpinnerFilter((FilterSpinnerBinding)object, fieldId);
      case 2:
        return onChangeTopFilter((FilterTopBinding)object, fieldId);
      case 3:
        return onChangeStatusFilter((SpinnerBaseBinding)object, fieldId);
      case 4:
        return onChangeThirdSpinnerFilter((FilterSpinnerBinding)object, fieldId);
      default:
        return false;
    }
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Each included binding receives the same owner, so the children observe with the same
    // lifecycle as this binding.
    super.setLifecycleOwner(lifecycleOwner);
    this.topFilter.setLifecycleOwner(lifecycleOwner);
    this.statusFilter.setLifecycleOwner(lifecycleOwner);
    this.siteTypeFilter.setLifecycleOwner(lifecycleOwner);
    this.siteOwnerTypeFilter.setLifecycleOwner(lifecycleOwner);
    this.consultantFilter.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    // titles are set once, after invalidateAll
    if ((flags & 0x40L) != 0L) {
      String title = getRoot().getResources().getString(R.string.consultant);
      this.consultantFilter.setTitle(title);
      title = getRoot().getResources().getString(R.string.site_owner_type);
      this.siteOwnerTypeFilter.setTitle(title);
      title = getRoot().getResources().getString(R.string.site_type);
      this.siteTypeFilter.setTitle(title);
    } 
    // Each child's bindings run on every pass, not only when the title bit is set, so work that
    // the children queued through this binding is carried out here.
    ViewDataBinding.executeBindingsOn(this.topFilter);
    ViewDataBinding.executeBindingsOn(this.statusFilter);
    ViewDataBinding.executeBindingsOn(this.siteTypeFilter);
    ViewDataBinding.executeBindingsOn(this.siteOwnerTypeFilter);
    ViewDataBinding.executeBindingsOn(this.consultantFilter);
  }
  
  @Override
  public boolean hasPendingBindings() {
    // Pending work counts if this binding or any of the five children still has dirty flags,
    // because child rebinds are routed through this binding.
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.topFilter.hasPendingBindings() || this.statusFilter.hasPendingBindings() || this.siteTypeFilter.hasPendingBindings() || this.siteOwnerTypeFilter.hasPendingBindings() || this.consultantFilter.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 0x40 is set, so the next pass refreshes the titles. Each child is invalidated
      // before requestRebind so that a single pass covers them all.
      this.dirtyFlags = 64L;
    } 
    this.topFilter.invalidateAll();
    this.statusFilter.invalidateAll();
    this.siteTypeFilter.invalidateAll();
    this.siteOwnerTypeFilter.invalidateAll();
    this.consultantFilter.invalidateAll();
    requestRebind();
  }
}
