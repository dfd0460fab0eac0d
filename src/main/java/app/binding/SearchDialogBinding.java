/*
 * Binds a search dialog layout with a cancel button, a done button, a SearchView and a
 * RecyclerView, all found by id under a LinearLayout root, and hands them to SearchBaseBinding. It
 * binds no variables, so the single dirty bit only tracks the first pending pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;

public class SearchDialogBinding extends SearchBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes;
  
  private static final SparseIntArray viewsWithIds;
  
  private final LinearLayout rootLayout;
  
  private long dirtyFlags;
  
  static {
    includes = null;
    SparseIntArray sparseIntArray = new SparseIntArray();
    viewsWithIds = sparseIntArray;
    // The ids map to slots 1 to 4 of a five-slot array, with slot 0 holding the root. The super
    // call takes them in the order cancel, done, recycler view, search view, which differs from
    // slot order.
    sparseIntArray.put(R.id.btn_cancel, 1);
    viewsWithIds.put(R.id.btn_done, 2);
    viewsWithIds.put(R.id.search_view, 3);
    viewsWithIds.put(R.id.recycler_view, 4);
  }
  
  public SearchDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  
  private SearchDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (Button)bindings[1], (Button)bindings[2], (RecyclerView)bindings[4], (SearchView)bindings[3]);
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
      // Setting bit 0x1 and requesting a rebind means the next executeBindings clears it again.
      this.dirtyFlags = 1L;
    } 
    requestRebind();
  }
}
