/*
 * Base for bindings with a RecyclerView and a title TextView, both stored as public fields by the
 * constructor. Subclasses implement setViewModel and can keep the SiteListViewModel in the
 * protected field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.site.ui.SiteListViewModel;

public abstract class RecyclerTextBaseBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;
  
  public final TextView titleText;
  
  protected SiteListViewModel viewModel;
  
  protected RecyclerTextBaseBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }
  
  public abstract void setViewModel(SiteListViewModel viewModel);
}
