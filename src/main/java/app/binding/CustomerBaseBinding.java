/*
 * Base for bindings that show a CustomerDTO in three text views: title, subtitle and details. The
 * constructor stores those views as public fields, and subclasses implement setCustomer and can
 * keep the customer in the protected field.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.CustomerDTO;

public abstract class CustomerBaseBinding extends ViewDataBinding {
  protected CustomerDTO customer;
  
  public final TextView tvTitle;
  
  public final TextView tvSubtitle;
  
  public final TextView tvDetails;
  
  protected CustomerBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageView imageView, TextView titleView, TextView subtitleView, TextView detailsView) {
    super(bindingComponent, root, localFieldCount);
    this.tvTitle = titleView;
    this.tvSubtitle = subtitleView;
    this.tvDetails = detailsView;
  }
  
  public abstract void setCustomer(CustomerDTO customer);
}
