package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base that holds two included bindings, the top filter and the status filter, supplied by the
 * subclass constructor.
 */
public abstract class DualViewBaseBinding extends ViewDataBinding {
  public final FilterTopBinding filterTop;
  
  public final FilterStatusBinding filterStatus;
  
  protected DualViewBaseBinding(Object bindingComponent, View root, int localFieldCount, FilterTopBinding filterTopBinding, FilterStatusBinding filterStatusBinding) {
    super(bindingComponent, root, localFieldCount);
    this.filterTop = filterTopBinding;
    this.filterStatus = filterStatusBinding;
  }
}
