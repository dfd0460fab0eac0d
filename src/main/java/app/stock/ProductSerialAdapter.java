/*
 * Binds product serial records to list rows and filters them by text. Each row shows the product
 * name, code and brand, both serial numbers, a return marker and a product image. As in the
 * engagement adapter, the constructor stores one list as both the full and the shown set.
 * ProductSerialFilter searches the full set and replaces only the shown one, which getView,
 * getItem and getCount read. Each bind first resets the optional views and then shows only those
 * with a value, so a recycled row never shows an earlier item's data.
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
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ProductSerialInfoDTO;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import common.CircleTransform;
import common.UiHelper;
import common.ValueUtils;

public class ProductSerialAdapter extends ArrayAdapter<ProductSerialInfoDTO> {
    /**
     * Rows currently shown; each filter result replaces this list.
     */
    private List<ProductSerialInfoDTO> items;
    /**
     * Full list that every search scans.
     */
    private List<ProductSerialInfoDTO> allItems;
    private LayoutInflater inflater;
    private ProductSerialFilter filter;
    private Context context;

    public ProductSerialAdapter(Context context, List<ProductSerialInfoDTO> items) {
        // The superclass gets only the layout; data access goes through items via the overridden
        // getItem and getCount.
        super(context, R.layout.listitem_product_serial_based_stock);
        this.context = context;
        this.items = items;
        this.allItems = items;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes one shared empty list, so counting and filtering never see null.
        if (this.items == null) {
            this.items = this.allItems = new ArrayList<>();
        }
    }

    @Override
    public ProductSerialInfoDTO getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so ids shift when the filter changes the list.
        return position;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ProductSerialFilter();
        }
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        View view = convertView;
        final ProductSerialViewHolder productViewHolder;
        // A new row caches its views in a holder stored as its tag, and recycled rows read the
        // holder back.
        if (convertView == null) {
            view = inflater.inflate(R.layout.listitem_product_serial_based_stock, null);
            productViewHolder = new ProductSerialViewHolder();
            productViewHolder.productImage = view.findViewById(R.id.iv_product);
            productViewHolder.nameView = view.findViewById(R.id.tv_product_name);
            productViewHolder.codeView = view.findViewById(R.id.tv_product_code);
            productViewHolder.serialOneView = view.findViewById(R.id.tv_serial_one);
            productViewHolder.serialTwoView = view.findViewById(R.id.tv_serial_two);
            productViewHolder.brandView = view.findViewById(R.id.tv_brand);
            productViewHolder.returnStockImage = view.findViewById(R.id.iv_return_stock);
            view.setTag(productViewHolder);
        } else {
            productViewHolder = (ProductSerialViewHolder) view.getTag();
        }

        ProductSerialInfoDTO info = getItem(position);
        // Reset on every bind: name, code and brand are hidden and the default product drawable is
        // set, so a row shows only the values the current item has.
        productViewHolder.nameView.setVisibility(View.GONE);
        productViewHolder.codeView.setVisibility(View.GONE);
        productViewHolder.productImage.setImageResource(R.drawable.ic_product);
        productViewHolder.brandView.setVisibility(View.GONE);

        if (info != null) {
            ProductDTO productDTO = info.getProduct();
            if (productDTO != null) {
                String productName = productDTO.getName();
                if (ValueUtils.isNotEmpty(productName)) {
                    productViewHolder.nameView.setVisibility(View.VISIBLE);
                    productViewHolder.nameView.setText(String.format("%s", productName));
                }

                String code = productDTO.getCode();
                if (ValueUtils.isNotEmpty(code)) {
                    productViewHolder.codeView.setVisibility(View.VISIBLE);
                    // The code goes into the product_code_tv format string taken from the row's
                    // resources.
                    productViewHolder.codeView.setText(String.format(view.getResources().getString(R.string.product_code_tv), code));
                }

                // The brand comes from the product line name and shows only when the line exists
                // and its name is not empty.
                if (productDTO.getProductLine() != null) {
                    String brand = productDTO.getProductLine().getName();
                    if (ValueUtils.isNotEmpty(brand)) {
                        productViewHolder.brandView.setVisibility(View.VISIBLE);
                        productViewHolder.brandView.setText(brand);
                    }
                }
            }

            // The marker shows only when the item has a return id and its approval flag is true;
            // an id with approval null or false, or no id at all, hides it.
            UiHelper.setVisible(productViewHolder.returnStockImage, !(info.getCustomerReturnId() == null || !ValueUtils.isTrue(info.getCustomerReturnApproved())));

            // Serial texts are set on every bind that has a non-null item, so they need no reset
            // above.
            productViewHolder.serialOneView.setText(UiHelper.formatResourceString(context, R.string.delivery_serial_one_tv, info.getSerialOne()));
            productViewHolder.serialTwoView.setText(UiHelper.formatResourceString(context, R.string.delivery_serial_two_tv, info.getSerialTwo()));
            // load product image
            Picasso.get()
                    .load("a")
                    .placeholder(context.getResources().getDrawable(R.drawable.ic_product))
                    .error(context.getResources().getDrawable(R.drawable.ic_product))
                    .transform(new CircleTransform())
                    .into(productViewHolder.productImage);
        }
        return view;
    }

    class ProductSerialViewHolder {
        ImageView productImage;
        TextView nameView;
        TextView codeView;
        TextView serialOneView;
        TextView serialTwoView;
        TextView brandView;
        ImageView returnStockImage;
    }

    public class ProductSerialFilter extends Filter {

        /**
         * Tries the product name, then the product code, then the first and second serial, and
         * stops at the first hit; a null entry never matches, and a missing product skips only its
         * two checks.
         */
        private boolean matchesSerial(ProductSerialInfoDTO serial, String input) {
            if (serial == null) {
                return false;
            }
            ProductDTO product = serial.getProduct();
            if (product != null) {
                if (ValueUtils.containsText(product.getName(), input)) {
                    return true;
                }
                if (ValueUtils.containsText(product.getCode(), input)) {
                    return true;
                }
            }
            if (ValueUtils.containsText(serial.getSerialOne(), input)) {
                return true;
            }
            if (ValueUtils.containsText(serial.getSerialTwo(), input)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            FilterResults results = new FilterResults();
            // An empty or null query returns the full list object itself.
            if (charSequence == null || charSequence.length() == 0) {
                results.values = allItems;
                results.count = allItems.size();
            } else {
                List<ProductSerialInfoDTO> resultList = new ArrayList<>();
                for (ProductSerialInfoDTO serial : allItems) {
                    if (matchesSerial(serial, charSequence.toString())) {
                        resultList.add(serial);
                    }
                }
                results.values = resultList;
                results.count = resultList.size();
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // Null results become an empty list so getCount stays valid, and the list view then
            // redraws.
            items = (List<ProductSerialInfoDTO>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            }
            notifyDataSetChanged();
        }
    }
}
