/*
 * Base for bindings whose layout exposes one LinearLayout container: the constructor stores that
 * view, and subclasses implement setViewModel and can keep the ContainerViewModel in the protected
 * field.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import container.ContainerViewModel;

public abstract class ContainerBaseBinding extends ViewDataBinding {
  public final LinearLayout container;
  
  protected ContainerViewModel viewModel;
  
  protected ContainerBaseBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layout) {
    super(bindingComponent, root, localFieldCount);
    this.container = layout;
  }
  
  public abstract void setViewModel(ContainerViewModel viewModel);
}
