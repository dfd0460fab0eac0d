/*
 * Abstract binding that holds final references to two image views, a progress bar and a message
 * text view in one layout. It declares no bindable variables.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImagePairProgressBinding extends ViewDataBinding{

  public final ImageView primaryImage;
  public final ImageView secondaryImage;
  public final ProgressBar progressBar;
  public final TextView messageText;

  /**
   * localFieldCount is passed through to ViewDataBinding unchanged and sets how many observables a
   * subclass can register.
   */
  protected ImagePairProgressBinding(Object bindingComponent, View root, int localFieldCount, ImageView primaryImage, ImageView secondaryImage, ProgressBar progressBar, TextView messageText) {
    super(bindingComponent, root, localFieldCount);
    this.primaryImage = primaryImage;
    this.secondaryImage = secondaryImage;
    this.progressBar = progressBar;
    this.messageText = messageText;
  }
}
