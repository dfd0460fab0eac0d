/*
 * Base for order details bindings: it holds protected fields for an OrderDetailsBaseDTO, an
 * enabled flag and a DetailsState, and leaves the two abstract setters to subclasses.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalveno.generic.dto.OrderDetailsBaseDTO;
import order.DetailsState;

public abstract class OrderDetailsBaseBinding extends ViewDataBinding {
  protected OrderDetailsBaseDTO orderDetails;
  
  protected boolean enabled;
  
  protected DetailsState state;
  
  protected OrderDetailsBaseBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }
  
  public abstract void setState(DetailsState state);
  
  public abstract void setOrderDetails(OrderDetailsBaseDTO orderDetails);
}
