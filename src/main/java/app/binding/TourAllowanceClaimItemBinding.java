/*
 * Binds one TourAllowanceClaimDTO to three text views under a LinearLayout root, showing amount,
 * date and approval status. setClaim stores the claim, marks bit 0x1 and requests a rebind, while
 * invalidateAll marks bit 0x2. executeBindings copies and clears the flags under the lock, and
 * refreshes all three views when either bit was set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.dalveno.generic.dto.TourAllowanceClaimDTO;
import common.DateUtils;

public class TourAllowanceClaimItemBinding extends TourClaimBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  
  private static final SparseIntArray viewsWithIds = null;
  
  private final LinearLayout rootLayout;
  
  private long dirtyFlags;
  
  public TourAllowanceClaimItemBinding(DataBindingComponent bindingComponent, View root) {
    // With no id map, the four views are located from their layout tags, with the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
  }
  
  private TourAllowanceClaimItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView)bindings[3], (TextView)bindings[1], (TextView)bindings[2]);
    this.dirtyFlags = -1L;
    LinearLayout linearLayout = (LinearLayout)bindings[0];
    this.rootLayout = linearLayout;
    linearLayout.setTag(null);
    this.tvAmount.setTag(null);
    this.tvDate.setTag(null);
    this.tvStatus.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void setClaim(TourAllowanceClaimDTO claim) {
    this.claim = claim;
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
    } 
    notifyPropertyChanged(61);
    super.requestRebind();
  }
  
  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    TourAllowanceClaimDTO tourAllowanceClaimDTO = this.claim;
    // Mask 0x3 joins the setter and invalidate bits. For example, flags 0x2 right after
    // construction still refresh the views even though no claim has been set.
    long changed = flags & 0x3L;
    String date = null;
    Double amount = null;
    Boolean isApproved;
    String formattedDate;
    if (changed != 0L) {
      // With a null claim, date stays null and is still passed to DateUtils.formatDate, while
      // amount and isApproved stay null for the adapters.
      if (tourAllowanceClaimDTO != null) {
        isApproved = tourAllowanceClaimDTO.getIsApproved();
        amount = tourAllowanceClaimDTO.getAmount();
        date = tourAllowanceClaimDTO.getDate();
      } else {
        isApproved = null;
        amount = null;
      } 
      formattedDate = DateUtils.formatDate(date);
    } else {
      formattedDate = null;
      isApproved = null;
    } 
    if (changed != 0L) {
      BindingAdapters.setAmount(this.tvAmount, amount);
      BindingAdapters.setText(this.tvDate, formattedDate);
      // The Boolean approval flag, which may be null, is passed to the adapter as it is.
      BindingAdapters.setApprovalStatus(this.tvStatus, isApproved);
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
