/*
 * Binds one DistributorSummary to three text views under a LinearLayout root, for amount, count
 * and distributor name. setSummary stores the summary, marks bit 0x1 and asks for a rebind, while
 * invalidateAll marks bit 0x2. executeBindings copies and clears the flags under the lock, then
 * reads the summary and passes the three values to BindingAdapters whenever either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.dalveno.generic.dto.DistributorDTO;
import model.DistributorSummary;

public class DistributorItemBinding extends DistributorBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  
  private static final SparseIntArray viewsWithIds = null;
  
  private final LinearLayout rootLayout;
  
  private long dirtyFlags;
  
  public DistributorItemBinding(DataBindingComponent bindingComponent, View root) {
    // With no id map, mapBindings locates all four views from their layout tags, and slot 0 holds
    // the root.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  
  private DistributorItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView)bindings[3], (TextView)bindings[2], (TextView)bindings[1]);
    this.dirtyFlags = -1L;
    LinearLayout linearLayout = (LinearLayout)bindings[0];
    this.rootLayout = linearLayout;
    linearLayout.setTag(null);
    this.tvAmount.setTag(null);
    this.tvCount.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void setSummary(DistributorSummary summary) {
    this.summary = summary;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(65);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    DistributorSummary distributorSummary = this.summary;
    // Mask 0x3 covers both the setter bit and the invalidate bit. Flags 0x1 after setSummary or
    // 0x2 after invalidateAll both give a non-zero value and refresh all three views, while flags
    // 0 skips them.
    long changed = flags & 0x3L;
    String name = null;
    double amount = 0.0D;
    double count = 0.0D;
    if (changed != 0L) {
      DistributorDTO distributorDTO;
      // A null summary leaves amount and count at 0.0 and name null, and these defaults are still
      // passed to the adapters.
      if (distributorSummary != null) {
        count = distributorSummary.getCount();
        amount = distributorSummary.getAmount();
        distributorDTO = distributorSummary.getDistributor();
      } else {
        distributorDTO = null;
      } 
      if (distributorDTO != null)
        name = distributorDTO.getName(); 
    } 
    if (changed != 0L) {
      BindingAdapters.setAmount(this.tvAmount, amount);
      BindingAdapters.setCount(this.tvCount, count);
      BindingAdapters.setText(this.tvName, name);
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
      this.dirtyFlags = 2L;
    } 
    requestRebind();
  }
}
