/*
 * Abstract binding for a layout with three image views and four bindable values: selected,
 * visible, label and required. A subclass implements each setter and turns the protected field
 * values into view state.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class IconStateBinding extends ViewDataBinding{

  protected boolean selected;
  protected boolean visible;
  protected String label;
  protected boolean required;
  public final ImageView primaryIcon;
  public final ImageView secondaryIcon;
  public final ImageView tertiaryIcon;

  protected IconStateBinding(Object bindingComponent, View root, int localFieldCount, ImageView primaryIcon, ImageView secondaryIcon, ImageView tertiaryIcon) {
    super(bindingComponent, root, localFieldCount);
    this.primaryIcon = primaryIcon;
    this.secondaryIcon = secondaryIcon;
    this.tertiaryIcon = tertiaryIcon;
  }

  /**
   * Each setter's value lives in the protected field of the same name, which is read when bindings
   * run.
   */
  public abstract void setSelected(boolean selected);

  public abstract void setVisible(boolean visible);

  public abstract void setLabel(String label);

  public abstract void setRequired(boolean required);

}
