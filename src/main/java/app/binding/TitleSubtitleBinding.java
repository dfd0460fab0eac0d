/*
 * Abstract binding holding protected title and subtitle strings, with both setters left to a
 * subclass, which writes the values into its views.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TitleSubtitleBinding extends ViewDataBinding {

  protected String title;
  protected String subtitle;

  protected TitleSubtitleBinding(Object bindingComponent, View root, int localFieldCount) {
    super(bindingComponent, root, localFieldCount);
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

}
