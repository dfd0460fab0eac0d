/*
 * Lists product returns in one of two forms chosen once at construction from a permission: with
 * serialViewEnabled each row is a single ReturnedProductDTO, otherwise each row is a ReturnDTO.
 * distributorMode decides which permission is checked and, in the per-product form, whether the
 * customer name is shown. Each form keeps a full list and a displayed list, and getCount, getItem,
 * getView and ReturnFilter all branch on serialViewEnabled to use the matching pair. ReturnFilter
 * keeps the entries where any of several text fields contains the query, and publishResults swaps
 * the displayed list for the active form.
 */
package app.returns;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductDTO;
import com.dalveno.generic.dto.ReturnDTO;
import com.dalveno.generic.dto.ReturnedProductDTO;

import app.dashboard.PermissionChecker;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import common.UiHelper;
import common.ValueUtils;

import visit.Permission;

public class ReturnAdapter extends ArrayAdapter {

    /**
     * Holds the six row views on the row's tag so a recycled row skips findViewById.
     */
    class ReturnViewHolder {
        TextView customerName;
        TextView productName;
        TextView status;
        TextView createdAt;
        TextView approved;
        TextView quantity;
    }

    private ReturnFilter filter;
    private LayoutInflater inflater;
    private Context context;
    /**
     * returns and allReturns serve the non-serial form, returnedProducts and allReturnedProducts
     * the serial form; the all lists are the unfiltered sources and the other two are what is
     * displayed.
     */
    private List<? extends ReturnDTO> returns;
    private List<? extends ReturnDTO> allReturns;
    private List<ReturnedProductDTO> returnedProducts;
    private List<ReturnedProductDTO> allReturnedProducts;
    private boolean distributorMode;
    /**
     * Set only in the constructor, so the form of the list stays fixed for the adapter's life and
     * filter results always hold the list type for that form.
     */
    private boolean serialViewEnabled;

    /**
     * The superclass gets no list, so its own storage stays empty and getCount and getItem read
     * these fields instead. Each null list becomes an empty ArrayList shared by its full and
     * displayed fields.
     */
    public ReturnAdapter(Context context, boolean distributorMode, List<? extends ReturnDTO> returns, List<ReturnedProductDTO> returnedProducts) {
        super(context, R.layout.listitem_return);
        this.context = context;
        this.distributorMode = distributorMode;
        this.returns = returns;
        this.allReturns = returns;
        this.returnedProducts = returnedProducts;
        this.allReturnedProducts = returnedProducts;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (this.returns == null) {
            this.returns = new ArrayList<>();
            this.allReturns = this.returns;
        }
        if (this.returnedProducts == null) {
            this.returnedProducts = new ArrayList<>();
            this.allReturnedProducts = this.returnedProducts;
        }
        // For example, with distributorMode true the check is VIEW_DISTRIBUTOR_RETURN_BY_SERIAL;
        // if it is granted, rows are per returned product.
        serialViewEnabled = PermissionChecker.hasPermission(context, distributorMode ? Permission.VIEW_DISTRIBUTOR_RETURN_BY_SERIAL : Permission.VIEW_CUSTOMER_RETURN_BY_SERIAL);
    }

    @Override
    public int getCount() {
        // Counts only the list of the active form; the other list is kept but not shown.
        return serialViewEnabled ? returnedProducts.size() : returns.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new ReturnFilter();
        }
        return filter;
    }

    @Override
    public Object getItem(int position) {
        // Returns Object because the element type depends on the form; getView casts to the type
        // matching serialViewEnabled.
        return serialViewEnabled ? returnedProducts.get(position) : returns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in the current filtered list, so they shift when a query changes the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReturnViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_return, null);
            holder = new ReturnViewHolder();
            holder.customerName = convertView.findViewById(R.id.tv_customer);
            holder.productName = convertView.findViewById(R.id.tv_product);
            holder.status = convertView.findViewById(R.id.tv_status);
            holder.createdAt = convertView.findViewById(R.id.tv_created_at);
            holder.approved = convertView.findViewById(R.id.tv_approved);
            holder.quantity = convertView.findViewById(R.id.tv_quantity);
            convertView.setTag(holder);
        } else holder = (ReturnViewHolder) convertView.getTag();
        if (serialViewEnabled) {
            ReturnedProductDTO returnedProduct = (ReturnedProductDTO) getItem(position);
            if (returnedProduct != null) {

                String dummy;
                dummy = context.getResources().getString(R.string.dummy_string);

                // In distributor mode the customer view is not touched here.
                if (!distributorMode) {
                    // Customer Name
                    CustomerDTO customer = returnedProduct.getCustomer();
                    String customerName = customer != null && ValueUtils.isNotEmpty(customer.getCustomerName()) ? customer.getCustomerName() : dummy;
                    holder.customerName.setVisibility(View.VISIBLE);
                    holder.customerName.setText(String.format("%s", customerName));
                }
                // Created At
                holder.createdAt.setText(UiHelper.formatResourceString(context, R.string.return_created_at, returnedProduct.getCreatedAt()));
                // Product Name
                ProductDTO product = returnedProduct.getProduct();
                if (product != null) {
                    holder.productName.setText(String.format("%s", product.getName()));
                } else {
                    holder.productName.setText("");
                }
                // Status
                holder.status.setText(String.format("%s", returnedProduct.getStatus()));
                // Approve
                if (returnedProduct.getIsApproved() == null) {
                    holder.approved.setText(String.format("%s", context.getResources().getString(R.string.payment_status_pending)));
                } else if (returnedProduct.getIsApproved()) {
                    holder.approved.setText(String.format("%s", context.getResources().getString(R.string.payment_status_approved)));
                } else {
                    holder.approved.setText(String.format("%s", context.getResources().getString(R.string.payment_status_rejected)));
                }
                // Quantity
                holder.quantity.setVisibility(View.GONE);
            }
        } else {
            ReturnDTO aReturn = (ReturnDTO) getItem(position);
            if (aReturn != null) {
                String dummy;
                dummy = context.getResources().getString(R.string.dummy_string);

                // Customer Name
                if (aReturn instanceof CustomerReturnDTO) {
                    CustomerDTO customer = ((CustomerReturnDTO) aReturn).getCustomer();
                    String customerName = customer != null && ValueUtils.isNotEmpty(customer.getCustomerName()) ? customer.getCustomerName() : dummy;
                    holder.customerName.setVisibility(View.VISIBLE);
                    holder.customerName.setText(String.format("%s", customerName));
                }
                // Product Name
                ProductDTO product = aReturn.getProduct();
                if (product != null) {
                    holder.productName.setText(String.format("%s", product.getName()));
                } else {
                    holder.productName.setText("");
                }
                // Status
                holder.status.setText(String.format("%s", aReturn.getStatus()));

                // Approve
                if (aReturn.getIsApproved() == null) {
                    holder.approved.setText(String.format("%s", context.getResources().getString(R.string.payment_status_pending)));
                } else if (aReturn.getIsApproved()) {
                    holder.approved.setText(String.format("%s", context.getResources().getString(R.string.payment_status_approved)));
                } else {
                    holder.approved.setText(String.format("%s", context.getResources().getString(R.string.payment_status_rejected)));
                }

                // Quantity
                holder.quantity.setText(String.format(Locale.US, "%.0f", aReturn.getQuantity()));
            }
        }
        return convertView;
    }

    // Filters returns by:
    // 1) Distributor Name
    // 2) Customer Name
    // 3) Product Name
    // 4) Reason
    // 5) Status
    // If any one of the above fields match against the input
    // then it is included in the search results
    public class ReturnFilter extends Filter {

        /**
         * Checks the fields in the listed order and stops at the first hit; a null return never
         * matches. The whole constraint is handed to ValueUtils.containsText as one string, not
         * split into words as the bank account filter does.
         */
        private boolean matchesReturn(ReturnDTO aReturn, String constraint) {
            if (aReturn == null) return false;
            // 1) Distributor Name
            DistributorDTO distributor = aReturn.getDistributor();
            if (distributor != null && ValueUtils.containsText(distributor.getName(), constraint)) {
                return true;
            }
            // 2) Customer Name
            if (aReturn instanceof CustomerReturnDTO) {
                CustomerDTO customer = ((CustomerReturnDTO) aReturn).getCustomer();
                if (customer != null && ValueUtils.containsText(customer.getCustomerName(), constraint)) {
                    return true;
                }
            }
            // 3) Product Name
            if (aReturn.getProduct() != null && ValueUtils.containsText(aReturn.getProduct().getName(), constraint)) {
                return true;
            }
            // 4) Reason
            if (aReturn.getReason() != null && ValueUtils.containsText(aReturn.getReason().getReason(), constraint)) {
                return true;
            }
            // 5) Status
            if (ValueUtils.containsText(aReturn.getStatus(), constraint)) {
                return true;
            }
            return false;
        }


        /**
         * Same checks as matchesReturn, except the customer comes straight from the returned
         * product with no type test.
         */
        private boolean matchesReturnedProduct(ReturnedProductDTO returnedProduct, String constraint) {
            if (returnedProduct == null) return false;
            // 1) Distributor Name
            DistributorDTO distributor = returnedProduct.getDistributor();
            if (distributor != null && ValueUtils.containsText(distributor.getName(), constraint)) {
                return true;
            }
            // 2) Customer Name
            CustomerDTO customer = returnedProduct.getCustomer();
            if (customer != null && ValueUtils.containsText(customer.getCustomerName(), constraint)) {
                return true;
            }
            // 3) Product Name
            if (returnedProduct.getProduct() != null && ValueUtils.containsText(returnedProduct.getProduct().getName(), constraint)) {
                return true;
            }
            // 4) Reason
            if (returnedProduct.getReason() != null && ValueUtils.containsText(returnedProduct.getReason().getReason(), constraint)) {
                return true;
            }
            // 5) Status
            if (ValueUtils.containsText(returnedProduct.getStatus(), constraint)) {
                return true;
            }
            return false;
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            int count = 0;
            if (constraint != null && constraint.length() != 0) {
                if (serialViewEnabled) {
                    List<ReturnedProductDTO> list = new ArrayList<>();
                    for (ReturnedProductDTO returnedProduct : allReturnedProducts) {
                        if (matchesReturnedProduct(returnedProduct, constraint.toString()))
                            list.add(returnedProduct);
                    }
                    filterResults.values = list;
                    count = list.size();
                } else {
                    List<ReturnDTO> list = new ArrayList<>();
                    for (ReturnDTO aReturn : allReturns) {
                        if (matchesReturn(aReturn, constraint.toString()))
                            list.add(aReturn);
                    }
                    filterResults.values = list;
                    count = list.size();
                }
            } else {
                // An empty or null query returns the full list itself, so the displayed list
                // becomes the same object as the master list.
                if (serialViewEnabled) {
                    filterResults.values = allReturnedProducts;
                    count = allReturnedProducts.size();
                } else {
                    filterResults.values = allReturns;
                    count = allReturns.size();
                }
            }
            filterResults.count = count;
            return filterResults;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Assigns only the displayed list of the active form, matching the list type
            // performFiltering placed in the results.
            if (serialViewEnabled) {
                returnedProducts = (List<ReturnedProductDTO>) results.values;
            } else {
                returns = (List<? extends ReturnDTO>) results.values;
            }
            // These guards keep getCount and getItem from failing when the results carried a null
            // list.
            if (returnedProducts == null) returnedProducts = new ArrayList<>();
            if (returns == null) returns = new ArrayList<>();
            ReturnAdapter.this.notifyDataSetChanged();
        }
    }
}
