package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base that holds two included bindings, the month and year filter and the top filter with its
 * buttons, supplied by the subclass constructor.
 */
public abstract class DualViewBaseBinding extends ViewDataBinding {
  public final FilterMonthYearBinding firstView;
  
  public final FilterTopBinding secondView;
  
  protected DualViewBaseBinding(Object bindingComponent, View root, int localFieldCount, FilterMonthYearBinding firstViewBinding, FilterTopBinding secondViewBinding) {
    super(bindingComponent, root, localFieldCount);
    this.firstView = firstViewBinding;
    this.secondView = secondViewBinding;
  }
}
