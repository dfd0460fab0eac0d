/*
 * Binds a layout whose root is a LinearLayout holding one spinner, found by its id, and passes
 * that spinner to SpinnerBaseBinding. It binds no variables and observes no fields, so its dirty
 * flag only records that a first binding pass is still pending. executeBindings clears that flag
 * and changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalveno.distributor.R;

public class ApprovalStatusBinding extends SpinnerBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  
  private static final SparseIntArray viewsWithIds;
  
  private final LinearLayout rootLayout;
  
  private long dirtyFlags;
  
  static {
    includes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewsWithIds = sparseIntArray;
    // Slot 1 of the two-slot array filled by mapBindings receives the spinner, and slot 0 holds
    // the root layout.
    sparseIntArray.put(R.id.spinner_approval_status, 1);
  }
  
  public ApprovalStatusBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
  }
  
  private ApprovalStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Spinner)bindings[1]);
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
      // Bit 0x1 is the only flag, and hasPendingBindings reports true from here until
      // executeBindings runs.
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
}
