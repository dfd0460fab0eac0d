/*
 * Binds a layout whose LinearLayout root holds a RecyclerView found by id, and passes that view to
 * RecyclerBaseBinding. No view depends on a variable, so the dirty flag only marks a pending first
 * pass, and executeBindings just clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;
import app.customer.CustomerListViewModel;

public class RecyclerViewBinding extends RecyclerBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  
  private static final SparseIntArray viewsWithIds;
  
  private final LinearLayout rootLayout;
  
  private long dirtyFlags;
  
  static {
    includes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewsWithIds = sparseIntArray;
    // The id map puts the RecyclerView in slot 1 of the two-slot array from mapBindings. Slot 0 is
    // the root layout, which is kept in rootLayout with its tag cleared.
    sparseIntArray.put(R.id.recycler_view, 1);
  }
  
  public RecyclerViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  
  private RecyclerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (RecyclerView)bindings[1]);
    this.dirtyFlags = -1L;
    LinearLayout linearLayout = (LinearLayout)bindings[0];
    this.rootLayout = linearLayout;
    linearLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void setViewModel(CustomerListViewModel viewModel) {}
  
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
      // Bit 0x2 is the only value set here, and any non-zero value makes hasPendingBindings report
      // true until the next executeBindings.
      this.dirtyFlags = 2L;
    } 
    requestRebind();
  }
}
