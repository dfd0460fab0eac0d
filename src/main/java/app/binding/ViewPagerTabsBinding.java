/*
 * Binds a layout whose root view is itself a ViewPager, together with a TabLayout found by id, and
 * passes both to TabBaseBinding. No variables are bound, so the dirty flag only marks the first
 * pending pass, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dalveno.distributor.R;
import com.google.android.material.tabs.TabLayout;

public class ViewPagerTabsBinding extends TabBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  
  private static final SparseIntArray viewsWithIds;
  
  private long dirtyFlags;
  
  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewsWithIds = sparseIntArray;
    // The TabLayout fills slot 1 of the two-slot array. Slot 0 is the root, here the ViewPager,
    // which is why no separate root field is kept.
    sparseIntArray.put(R.id.tab_layout, 1);
  }
  
  public ViewPagerTabsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  
  private ViewPagerTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TabLayout)bindings[1], (ViewPager)bindings[0]);
    this.dirtyFlags = -1L;
    // The root's tag is cleared through viewPager because the pager is the root view.
    this.viewPager.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
      return;
    } 
  }
  
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
      return false;
    } 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
}
