/*
 * Base for bindings around a single button: it stores the button and declares setters for an
 * enabled flag and a ButtonState, with protected fields where subclasses can keep them.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import state.ButtonState;

public abstract class ButtonBaseBinding extends ViewDataBinding {
  public final Button button;
  
  protected boolean enabled;
  
  protected ButtonState state;
  
  protected ButtonBaseBinding(Object bindingComponent, View root, int localFieldCount, Button button) {
    super(bindingComponent, root, localFieldCount);
    this.button = button;
  }
  
  public abstract void setEnabled(boolean enabled);
  
  public abstract void setState(ButtonState state);
}
