/*
 * Base that stores one Spinner, supplied by the subclass, in a public field; ApprovalStatusBinding
 * passes its approval status spinner here.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

public abstract class SpinnerBaseBinding extends ViewDataBinding {
  public final Spinner spinnerApprovalStatus;
  
  protected SpinnerBaseBinding(Object bindingComponent, View root, int localFieldCount, Spinner spinner) {
    super(bindingComponent, root, localFieldCount);
    this.spinnerApprovalStatus = spinner;
  }
}
