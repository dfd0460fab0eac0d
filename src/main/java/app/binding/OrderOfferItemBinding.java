/*
 * Binds one OrderOfferDTO to four text views under a LinearLayout root: product name, offer
 * amount, quantity and discount. setOrderOffer stores the offer and marks bit 0x1, and
 * invalidateAll marks bit 0x2. executeBindings copies and clears the flags under the lock before
 * it reads the offer. During that pass it adds bit 0x8 or 0x4 locally to record whether the
 * campaign offer is a percentage, and that choice decides whether the offer amount is read at all.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import adapters.BindingAdapters;
import com.dalveno.generic.dto.CampaignOfferDTO;
import com.dalveno.generic.dto.OrderOfferDTO;
import com.dalveno.generic.dto.ProductDTO;

public class OrderOfferItemBinding extends OrderOfferBaseBinding {
  private static final ViewDataBinding.IncludedLayouts includes = null;
  
  private static final SparseIntArray viewsWithIds = null;
  
  private final LinearLayout rootLayout;
  
  private final TextView tvProductName;
  
  private final TextView tvOfferAmount;
  
  private final TextView tvQuantity;
  
  private final TextView tvDiscount;
  
  private long dirtyFlags;
  
  public OrderOfferItemBinding(DataBindingComponent bindingComponent, View root) {
    // Without an id map, the five views (the root plus four text views) are found from their
    // layout tags.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
  }
  
  private OrderOfferItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.dirtyFlags = -1L;
    LinearLayout linearLayout = (LinearLayout)bindings[0];
    this.rootLayout = linearLayout;
    linearLayout.setTag(null);
    TextView textView = (TextView)bindings[1];
    this.tvProductName = textView;
    textView.setTag(null);
    textView = (TextView)bindings[2];
    this.tvOfferAmount = textView;
    textView.setTag(null);
    textView = (TextView)bindings[3];
    this.tvQuantity = textView;
    textView.setTag(null);
    textView = (TextView)bindings[4];
    this.tvDiscount = textView;
    textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
  
  @Override
  public void setOrderOffer(OrderOfferDTO orderOffer) {
    this.orderOffer = orderOffer;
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
    boolean isPercentage = false;
    OrderOfferDTO orderOfferDTO = this.orderOffer;
    // Both the setter bit and the invalidate bit count as a change; when neither is set, every
    // value stays null and no view is touched.
    long changed = flags & 0x3L;
    Double offerAmount = null;
    Double quantity;
    CampaignOfferDTO offer;
    String productName;
    Double discount;
    if (changed != 0L) {
      ProductDTO product;
      if (orderOfferDTO != null) {
        discount = orderOfferDTO.getDiscount();
        quantity = orderOfferDTO.getQuantity();
        offer = orderOfferDTO.getOffer();
        product = orderOfferDTO.getProduct();
      } else {
        discount = null;
        product = null;
        quantity = null;
        offer = null;
      } 
      // A null DTO, offer or product gives a null percentage or name, and safeUnbox then turns a
      // null percentage into false.
      Boolean percentage = (offer != null) ? offer.getPercentage() : null;
      productName = (product != null) ? product.getName() : null;
      isPercentage = ViewDataBinding.safeUnbox(percentage);
      if (changed != 0L) {
        // For example, an offer with percentage true and amount 10.0 adds 0x8, so amount becomes
        // 10.0. With percentage false or null, 0x4 is added instead, amount stays null and a null
        // offer amount is passed on.
        if (isPercentage) {
          flags |= 0x8L;
        } else {
          flags |= 0x4L;
        } 
      } 
    } else {
      discount = null;
      productName = null;
      quantity = null;
      offer = null;
    } 
    Double amount = ((0x8L & flags) != 0L && offer != null) ? offer.getAmount() : null;
    long changedAfterOffer = 0x3L & flags;
    // the offer amount is shown only for percentage offers
    if (changedAfterOffer != 0L && isPercentage)
      offerAmount = amount; 
    // All four views are refreshed together, and null values are passed to BindingAdapters
    // unchanged.
    if (changedAfterOffer != 0L) {
      BindingAdapters.setText(this.tvProductName, productName);
      BindingAdapters.setAmount(this.tvOfferAmount, offerAmount);
      BindingAdapters.setCount(this.tvQuantity, quantity);
      BindingAdapters.setAmount(this.tvDiscount, discount);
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
