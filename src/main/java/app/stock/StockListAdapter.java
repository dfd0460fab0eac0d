/*
 * Feeds a ListView of stock rows, each showing a product's name, code, quantity and image.
 * Distributor stock rows also show idle time and safe stock when the user holds the matching
 * permissions. The constructor uses one list as both the source and the displayed list.
 * StockFilter matches the typed text against each product's name and code in the source list, and
 * publishResults swaps in the displayed list. getItem and getCount read only the displayed list,
 * and each row reuses its views through a holder kept as the view's tag.
 */
package app.stock;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DistributorStockDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductStockDTO;
import com.squareup.picasso.Picasso;

import app.dashboard.PermissionChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import common.CircleTransform;
import common.UiHelper;
import common.ValueUtils;

import visit.Permission;

public class StockListAdapter extends ArrayAdapter<ProductStockDTO> {

  public class StockFilter extends Filter {

    @Override
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
      Filter.FilterResults oReturn = new Filter.FilterResults();
      final List<ProductStockDTO> results = new ArrayList<>();
      int count = 0;
      // An empty or null constraint returns the source list itself, so clearing the search
      // restores every row.
      if (constraint == null || constraint.length() == 0) {
        oReturn.values = sourceStocks;
        count = sourceStocks.size();
      } else {
        String pattern = constraint.toString();
        for (final ProductStockDTO item : sourceStocks) {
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

    /**
     * Checks the product name, then the code. A null stock or a stock with no product never
     * matches.
     */
    private boolean matches(ProductStockDTO stock, String pattern) {
      if (stock == null) {
        return false;
      }
      ProductDTO product = stock.getProduct();
      if (product != null) {
        if (ValueUtils.containsText(product.getName(), pattern)) {
          return true;
        }
        if (ValueUtils.containsText(product.getCode(), pattern)) {
          return true;
        }
      }
      return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void publishResults(CharSequence constraint, Filter.FilterResults filterResults) {
      // A null result becomes an empty list so getCount and getItem stay safe.
      displayedStocks = (List<ProductStockDTO>) filterResults.values;
      if (displayedStocks == null) {
        displayedStocks = new ArrayList<>();
      }
      notifyDataSetChanged();
    }
  }

  /**
   * Holds the six child views found once when a row is inflated. It is stored as the row's tag so
   * recycled rows skip findViewById.
   */
  class StockViewHolder {
    ImageView productImage;
    TextView productNameView;
    TextView productCodeView;
    TextView quantityView;
    TextView idleTimeView;
    TextView safeStockView;
  }

  private Context context;
  private LayoutInflater inflater;

  /**
   * Both lists are only read and replaced, never added to, which the wildcard type allows.
   */
  private List<? extends ProductStockDTO> sourceStocks;
  private List<? extends ProductStockDTO> displayedStocks;
  private StockFilter stockFilter;

  /**
   * The permissions are read once in the constructor, so a permission change shows only in a new
   * adapter.
   */
  private boolean showIdleTime;
  private boolean showSafeStock;

  public StockListAdapter(Context context, List<? extends ProductStockDTO> stocks) {
    super(context, R.layout.listitem_stock);
    this.context = context;
    this.displayedStocks = stocks;
    this.sourceStocks = stocks;
    this.showIdleTime =
        PermissionChecker.hasPermission(
            context, Permission.VIEW_IDLE_TIME_WITH_DISTRIBUTOR_STOCK);
    this.showSafeStock =
        PermissionChecker.hasPermission(
            context, Permission.VIEW_SAFE_STOCK_WITH_DISTRIBUTOR_STOCK);
    this.inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // A null stock list leaves both fields sharing one empty list.
    if (displayedStocks == null) {
      this.displayedStocks = this.sourceStocks = new ArrayList<>();
    }
  }

  @Override
  public ProductStockDTO getItem(int position) {
    return displayedStocks.get(position);
  }

  @Override
  public int getCount() {
    return displayedStocks.size();
  }

  @Override
  public Filter getFilter() {
    if (stockFilter == null) {
      stockFilter = new StockFilter();
    }
    return stockFilter;
  }

  @Override
  public long getItemId(int position) {
    // Ids equal positions, so a given id can refer to a different stock after filtering.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    StockViewHolder holder;
    // A row is inflated only when no recycled view is given; otherwise its holder is read back
    // from the tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.listitem_stock, null);
      holder = new StockViewHolder();
      holder.productImage = convertView.findViewById(R.id.iv_product);
      holder.productNameView = convertView.findViewById(R.id.tv_product_name);
      holder.productCodeView = convertView.findViewById(R.id.tv_product_code);
      holder.quantityView = convertView.findViewById(R.id.tv_quantity);
      holder.idleTimeView = convertView.findViewById(R.id.tv_idle_time);
      holder.safeStockView = convertView.findViewById(R.id.tv_safe_stock);
      convertView.setTag(holder);
    } else {
      holder = (StockViewHolder) convertView.getTag();
    }

    ProductStockDTO stock = getItem(position);

    // reset views
    holder.productNameView.setVisibility(View.GONE);
    holder.productCodeView.setVisibility(View.GONE);
    holder.productImage.setImageResource(R.drawable.ic_product);
    UiHelper.setVisible(holder.idleTimeView, showIdleTime);
    UiHelper.setVisible(holder.safeStockView, showSafeStock);
    holder.quantityView.setText("");
    holder.idleTimeView.setText("");
    holder.safeStockView.setText("");

    if (stock != null) {
      ProductDTO product = stock.getProduct();
      if (product != null) {
        String productName = product.getName();
        if (ValueUtils.isNotEmpty(productName)) {
          holder.productNameView.setVisibility(View.VISIBLE);
          holder.productNameView.setText(String.format("%s", productName));
        }
        String productCode = product.getCode();
        if (ValueUtils.isNotEmpty(productCode)) {
          holder.productCodeView.setVisibility(View.VISIBLE);
          holder.productCodeView.setText(
              String.format(
                  convertView.getResources().getString(R.string.product_code_tv),
                  productCode));
        }
      }

      if (stock.getQuantity() != null) {
        // Formatting with "%.0f" and Locale.US gives a whole number with plain digits. For
        // example, 12.6 becomes "13".
        holder.quantityView.setText(String.format(Locale.US, "%.0f", stock.getQuantity()));
      }
      // Idle time and safe stock exist only on DistributorStockDTO, so plain ProductStockDTO rows
      // leave those texts empty.
      if (stock instanceof DistributorStockDTO) {
        holder.idleTimeView.setText(
            UiHelper.formatResourceString(
                context,
                R.string.stock_idle_time_tv,
                UiHelper.toStringOrDummy(context, ((DistributorStockDTO) stock).getIdleFor())));
        holder.safeStockView.setText(
            UiHelper.formatResourceString(
                context,
                R.string.stock_safe_stock_tv,
                UiHelper.formatDoubleAsInt(
                    context, ((DistributorStockDTO) stock).getSafeQuantity())));
      }

      // The default product icon shows while the image loads and if loading fails.
      Picasso.get()
          .load("a")
          .placeholder(context.getResources().getDrawable(R.drawable.ic_product))
          .error(context.getResources().getDrawable(R.drawable.ic_product))
          .transform(new CircleTransform())
          .into(holder.productImage);
    }
    return convertView;
  }
}
