/*
 * Shows product serial records in a RecyclerView and narrows them with a text filter.
 * setSourceItems stores the full list and shows all of it. The filter scans that full list on the
 * filter's worker thread for records whose customer name or code, product name or code, or either
 * serial contains the typed text. publishResults then swaps in the displayed list and redraws.
 * Each row is bound through data binding, and the customer and product labels are written as "name
 * (code)".
 */
package app.stock;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProductSerialInfoDTO;

import java.util.ArrayList;
import java.util.List;

import common.ValueUtils;

import app.binding.CustomerSerialWiseStockListItemBinding;

public class SerialStockAdapter extends RecyclerView.Adapter<SerialStockAdapter.SerialViewHolder>
    implements Filterable {

  // wrap our data inside a ViewHolder to avoid constant call for findViewById
  public static class SerialViewHolder extends RecyclerView.ViewHolder {
    CustomerSerialWiseStockListItemBinding binding;

    public SerialViewHolder(CustomerSerialWiseStockListItemBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  private Context context;
  /**
   * Rows are drawn from displayedItems, and filtering always starts from sourceItems. Both are
   * replaced by the lists handed in, so after setSourceItems or an empty filter they refer to the
   * same list object.
   */
  private List<ProductSerialInfoDTO> displayedItems = new ArrayList<>();
  private List<ProductSerialInfoDTO> sourceItems = new ArrayList<>();
  private SerialStockFilter serialFilter;

  public class SerialStockFilter extends Filter {

    /**
     * Checks the fields in a fixed order and returns at the first hit. A null record never
     * matches. A null customer or product only skips that pair of fields.
     */
    private boolean matches(ProductSerialInfoDTO serial, String pattern) {
      if (serial == null) {
        return false;
      }
      if (serial.getCustomer() != null) {
        if (ValueUtils.containsText(serial.getCustomer().getCustomerName(), pattern)) {
          return true;
        }
        if (ValueUtils.containsText(serial.getCustomer().getCustomerCode(), pattern)) {
          return true;
        }
      }
      if (serial.getProduct() != null) {
        if (ValueUtils.containsText(serial.getProduct().getName(), pattern)) {
          return true;
        }
        if (ValueUtils.containsText(serial.getProduct().getCode(), pattern)) {
          return true;
        }
      }
      if (ValueUtils.containsText(serial.getSerialOne(), pattern)) {
        return true;
      }
      if (ValueUtils.containsText(serial.getSerialTwo(), pattern)) {
        return true;
      }
      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
      final FilterResults oReturn = new FilterResults();
      final List<ProductSerialInfoDTO> results = new ArrayList<>();
      int count = 0;
      // An empty or null constraint hands back sourceItems itself rather than a copy, so clearing
      // the search shows the full list again.
      if (constraint == null || constraint.length() == 0) {
        oReturn.values = sourceItems;
        count = sourceItems.size();
      } else {
        String pattern = constraint.toString();
        for (final ProductSerialInfoDTO item : sourceItems) {
          if (matches(item, pattern)) {
            results.add(item);
          }
        }
        oReturn.values = results;
        count = results.size();
      }
      oReturn.count = count;
      return oReturn;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults filterResults) {
      // The unchecked cast holds because performFiltering always stores a list of records in
      // values. A null still falls back to an empty list in setDisplayedItems.
      setDisplayedItems((List<ProductSerialInfoDTO>) filterResults.values);
    }

  }

  public SerialStockAdapter(Context context) {
    this.context = context;
  }

  /**
   * Returns a label only when both parts are non-empty. For example, "Widget" and "P7" give
   * "Widget (P7)". Otherwise it returns null, and setText then shows no text.
   */
  private String formatNameCode(String name, String code) {
    if (ValueUtils.isNotEmpty(name) && ValueUtils.isNotEmpty(code)) {
      return String.format("%s (%s)", name, code);
    }
    return null;
  }

  private void handleItemClick(View view) {
    if (context instanceof Activity) {
    }
  }

  /**
   * A null list becomes an empty one, so getItemCount and onBindViewHolder never dereference null.
   * The whole list is swapped at once, so every row is redrawn.
   */
  private void setDisplayedItems(List<ProductSerialInfoDTO> serials) {
    this.displayedItems = serials;
    if (this.displayedItems == null) {
      this.displayedItems = new ArrayList<>();
    }
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(SerialViewHolder holder, int position) {
    ProductSerialInfoDTO serial = displayedItems.get(position);
    // The binding is run immediately so the row shows this record now. The customer and product
    // texts set after it are written last.
    holder.binding.setProductSerialInfo(serial);
    holder.binding.executePendingBindings();
    // Text is set only when a customer or product is present. Otherwise the view keeps its current
    // text, which for a recycled row can come from an earlier record.
    if (serial.getCustomer() != null) {
      holder.binding.customerText.setText(formatNameCode(serial.getCustomer().getCustomerName(),
              serial.getCustomer().getCustomerCode()));
    }
    if (serial.getProduct() != null) {
      holder.binding.productText.setText(formatNameCode(serial.getProduct().getName(), serial.getProduct().getCode()));
    }
    holder.itemView.setOnClickListener(v -> handleItemClick(v));
  }

  @Override
  public SerialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    CustomerSerialWiseStockListItemBinding binding =
        DataBindingUtil.inflate(
            inflater, R.layout.customer_serial_wise_stock_list_item, parent, false);
    return new SerialViewHolder(binding);
  }

  @Override
  public Filter getFilter() {
    // The filter is created on first request and the same instance is returned afterwards.
    if (serialFilter == null) {
      serialFilter = new SerialStockFilter();
    }
    return serialFilter;
  }

  @Override
  public int getItemCount() {
    return displayedItems.size();
  }

  /**
   * A null list is stored as an empty source. setDisplayedItems receives the original argument and
   * applies the same null fallback.
   */
  public void setSourceItems(List<ProductSerialInfoDTO> serials) {
    this.sourceItems = serials;
    if (this.sourceItems == null) {
      this.sourceItems = new ArrayList<>();
    }
    setDisplayedItems(serials);
  }
}
