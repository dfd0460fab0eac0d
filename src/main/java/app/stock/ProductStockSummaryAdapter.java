/*
 * Shows product stock summaries in a RecyclerView through data binding and filters them by product
 * name or code. setItems stores the full list and shows it. StockSummaryFilter searches that full
 * list and passes its result to displayItems, which swaps the shown list and redraws. Both lists
 * start empty, so the adapter works before any data arrives.
 */
package app.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProductStockSummaryDTO;

import java.util.ArrayList;
import java.util.List;

import app.binding.AbstractStockSummaryBinding;
import common.ValueUtils;

public class ProductStockSummaryAdapter
  extends RecyclerView.Adapter<ProductStockSummaryAdapter.StockSummaryViewHolder>
  implements Filterable {

  private List<ProductStockSummaryDTO> items = new ArrayList<>();
  private StockSummaryFilter filter;
  private Context context;
  private List<ProductStockSummaryDTO> allItems = new ArrayList<>();

  public ProductStockSummaryAdapter(Context context) {
    this.context = context;
  }

  /**
   * Joins the parts as the name followed by the code in parentheses, so "Bolt" and "B12" give
   * "Bolt (B12)"; if either is empty the result is null, and the name view then shows no text.
   */
  private String formatNameWithCode(String name, String code) {
    return (
      ValueUtils.isNotEmpty(name) && ValueUtils.isNotEmpty(code) ? name + " (" + code + ")" : null
    );
  }

  private void onItemClick(View view) {
  }

  /**
   * Only place where the shown list changes; null becomes an empty list so getItemCount never
   * fails.
   */
  private void displayItems(List<ProductStockSummaryDTO> items) {
    this.items = items;
    if (this.items == null) {
      this.items = new ArrayList<>();
    }
    this.notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(StockSummaryViewHolder holder, int position) {
    ProductStockSummaryDTO item = items.get(position);
    holder.binding.setStockSummary(item);
    // Runs the pending bindings now, so the name text set just after is applied on top of them and
    // not replaced by a later binding pass.
    holder.binding.executePendingBindings();
    if (item.getProduct() != null) {
      holder.binding.productNameView.setText(
        formatNameWithCode(item.getProduct().getName(), item.getProduct().getCode())
      );
    }
    holder.itemView.setOnClickListener(view -> onItemClick(view));
  }

  @Override
  public StockSummaryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    AbstractStockSummaryBinding binding = DataBindingUtil.inflate(
      LayoutInflater.from(parent.getContext()),
      R.layout.distributor_stock_summary_list_item,
      parent,
      false
    );
    return new StockSummaryViewHolder(binding);
  }

  @Override
  public Filter getFilter() {
    if (filter == null) {
      filter = new StockSummaryFilter();
    }
    return filter;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * The same list is kept as the search source and shown unfiltered; a null result from a later
   * filter pass is still guarded in displayItems.
   */
  public void setItems(List<ProductStockSummaryDTO> items) {
    this.allItems = items;
    if (this.allItems == null) {
      this.allItems = new ArrayList<>();
    }
    displayItems(items);
  }

  public static class StockSummaryViewHolder extends RecyclerView.ViewHolder {

    AbstractStockSummaryBinding binding;

    public StockSummaryViewHolder(AbstractStockSummaryBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  public class StockSummaryFilter extends Filter {

    /**
     * Tries the product name, then the product code; an entry without a product never matches.
     */
    private boolean matchesStock(ProductStockSummaryDTO stock, String input) {
      if (stock == null) {
        return false;
      }
      if (stock.getProduct() != null) {
        if (ValueUtils.containsText(stock.getProduct().getName(), input)) {
          return true;
        }
        if (ValueUtils.containsText(stock.getProduct().getCode(), input)) {
          return true;
        }
      }
      return false;
    }

    @Override
    protected FilterResults performFiltering(CharSequence charSequence) {
      FilterResults results = new FilterResults();
      // An empty query gives back the full list object itself.
      if (charSequence == null || charSequence.length() == 0) {
        results.values = allItems;
        results.count = allItems.size();
      } else {
        List<ProductStockSummaryDTO> resultList = new ArrayList<>();
        String text = charSequence.toString();
        for (ProductStockSummaryDTO stock : allItems) {
          if (matchesStock(stock, text)) {
            resultList.add(stock);
          }
        }
        results.values = resultList;
        results.count = resultList.size();
      }
      return results;
    }

    @Override
    protected void publishResults(CharSequence charSequence, FilterResults results) {
      displayItems((List<ProductStockSummaryDTO>) results.values);
    }
  }
}
