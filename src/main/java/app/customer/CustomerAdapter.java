/*
 * Backs a customer list view: it binds each CustomerDTO into a recycled row showing name, code,
 * phone, address, markets and a circular photo, and narrows the list by keyword search. It keeps
 * two list references. allCustomers is the full set given to the constructor, and customers is
 * what the view currently shows. The filter scores every customer in allCustomers and
 * publishResults replaces only customers, so clearing the query brings the full set back. When the
 * row at the full list's last index is bound and load-more is enabled, the registered
 * LoadMoreListener is told the end was reached.
 */
package app.customer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.squareup.picasso.Picasso;

import app.dashboard.MatchTally;

import common.CircleTransform;
import common.UiHelper;
import common.ValueUtils;

import model.ItemWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Customer adapter
 */
public class CustomerAdapter extends ArrayAdapter<CustomerDTO> {
    /**
     * Rows currently displayed. It starts as the same list object as allCustomers and is replaced
     * by each filter result.
     */
    private List<CustomerDTO> customers;
    /**
     * Full, unfiltered list that CustomerFilter searches and that an empty query restores.
     * Filtering never replaces this reference.
     */
    private List<CustomerDTO> allCustomers;
    /**
     * Customer id to amount. It is never null after construction or after setAmountByCustomer.
     */
    private Map<Long, Double> amountByCustomer = new HashMap<>();
    private Context context;
    private LayoutInflater inflater;

    private CustomerFilter filter;
    /**
     * When true, getView never notifies loadMoreListener.
     */
    private boolean disableLoadMore;
    private LoadMoreListener loadMoreListener;

    /**
     * The list goes to neither ArrayAdapter nor a copy. super gets only the layout, so count and
     * items come from the overrides below, and the adapter shares the caller's list object.
     */
    public CustomerAdapter(Context context, List<CustomerDTO> customers, boolean disableLoadMore) {
        super(context, R.layout.listitem_customer);
        this.context = context;
        this.customers = customers;
        this.allCustomers = customers;
        this.disableLoadMore = disableLoadMore;

        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A null list becomes one empty list shared by both fields, so getCount and filtering need
        // no null checks.
        if (this.customers == null) {
            this.customers = new ArrayList<>();
            this.allCustomers = this.customers;
        }
    }

    @Override
    public int getCount() {
        // Counts the current, possibly filtered list and not ArrayAdapter's own storage, which
        // stays empty.
        return customers.size();
    }

    @Override
    public CustomerDTO getItem(int position) {
        return customers.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row's position in the current list, so the same customer can get a
        // different id after filtering.
        return position;
    }

    /**
     * Set load more listener
     */
    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    /**
     * Set the amount per customer id
     *
     * @param amountByCusto Map from customer id -> amount
     */
    public void setAmountByCustomer(Map<Long, Double> amountByCusto) {
        // A null map is replaced with an empty one so the field is never null.
        this.amountByCustomer = amountByCusto;
        if (this.amountByCustomer == null) this.amountByCustomer = new HashMap<>();
    }

    @Override
    public Filter getFilter() {
        // Created on first request and reused, so later calls return the same filter.
        if (filter == null) {
            filter = new CustomerFilter();
        }
        return filter;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a freshly inflated row looks up its views. The holder is stored as the row's tag
        // and read back when the list hands in a recycled row.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.listitem_customer, null);
            holder = new ViewHolder();
            holder.image = convertView.findViewById(R.id.iv_customer);
            holder.name = convertView.findViewById(R.id.tv_customer_name);
            holder.code = convertView.findViewById(R.id.tv_customer_code);
            holder.phone = convertView.findViewById(R.id.tv_customer_phone);
            holder.market = convertView.findViewById(R.id.tv_market);
            holder.retailerType = convertView.findViewById(R.id.tv_retailer_type_name);
            holder.address = convertView.findViewById(R.id.tv_customer_address);

            holder.planned = convertView.findViewById(R.id.tv_planned);
            holder.today = convertView.findViewById(R.id.tv_today);
            holder.visited = convertView.findViewById(R.id.tv_visited);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        CustomerDTO currentCustomer = getItem(position);
        // Every optional view is hidden and the image is reset first because a recycled row still
        // shows the previous customer's data. Fields are then shown only when this customer has a
        // value. Retailer type, today, planned and visited stay hidden for every customer here.
        holder.name.setVisibility(View.GONE);
        holder.code.setVisibility(View.GONE);
        holder.market.setVisibility(View.GONE);
        holder.retailerType.setVisibility(View.GONE);
        holder.address.setVisibility(View.GONE);

        holder.image.setImageResource(R.drawable.ic_customer);

        holder.today.setVisibility(View.GONE);
        holder.planned.setVisibility(View.GONE);
        holder.visited.setVisibility(View.GONE);

        if (currentCustomer != null) {
            if (ValueUtils.isNotEmpty(currentCustomer.getCustomerName())) {
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(String.format("%s", currentCustomer.getCustomerName()));
            }
            if (ValueUtils.isNotEmpty(currentCustomer.getCustomerCode())) {
                holder.code.setVisibility(View.VISIBLE);
                holder.code.setText(currentCustomer.getCustomerCode());
            }
            // The phone line is never hidden. A null mobile shows the dummy_string resource
            // instead.
            holder.phone.setText(currentCustomer.getMobile() == null ? convertView.getResources().getString(R.string.dummy_string) : currentCustomer.getMobile());
            // Only null hides the address. An empty address string is still shown through the
            // customer_address_tv format.
            if (currentCustomer.getAddress() != null) {
                holder.address.setVisibility(View.VISIBLE);
                holder.address.setText(convertView.getResources().getString(R.string.customer_address_tv, currentCustomer.getAddress()));
            }
            // The market row appears only when at least one non-null market produced text.
            String location = formatMarkets(context, currentCustomer.getMarketList());
            if (ValueUtils.isNotEmpty(location)) {
                holder.market.setVisibility(View.VISIBLE);
                holder.market.setText(location);
            }

            // Picasso shows the customer icon while loading and when loading fails, and it crops
            // the image to a circle with CircleTransform. Loading into a recycled ImageView
            // replaces any earlier request on it.
            Picasso.get().load(ValueUtils.normalize(currentCustomer.getImage())).placeholder(context.getResources().getDrawable(R.drawable.ic_customer)).error(context.getResources().getDrawable(R.drawable.ic_customer)).transform(new CircleTransform()).into(holder.image);
        }
        // Compares the bound position with the last index of allCustomers. loadMoreListener is
        // called without a null check, so a listener must be set whenever load-more is enabled.
        // isScrolledDown is always passed as true.
        if (position == allCustomers.size() - 1 && !disableLoadMore) {
            loadMoreListener.onEndReached(true);
        }
        return convertView;
    }

    /**
     * Joins each non-null market as "solnoToName: marketName", with ", " between entries. For
     * example, markets North/A and B with no solnoTo give "North: A, <dummy_string>: B". A missing
     * solnoTo uses the dummy_string resource, and each name passes through UiHelper.stringOrDummy.
     */
    private String formatMarkets(Context context, List<MarketDTO> markets) {
        StringBuilder output = new StringBuilder();
        if (!ValueUtils.isNotEmpty(markets)) return output.toString();
        for (MarketDTO market : markets) {
            if (market == null) continue;
            String marketData = String.format(
                    "%s: %s",
                    market.getSolnoTo() != null ? UiHelper.stringOrDummy(context, market.getSolnoTo().getSolnoToName()) : context.getResources().getString(R.string.dummy_string),
                    UiHelper.stringOrDummy(context, market.getMarketName())
            );
            // The separator goes only before entries after the first, so skipped null markets
            // leave no stray commas.
            if (output.length() > 0) output.append(", ");
            output.append(marketData);
        }
        return output.toString();
    }

    /**
     * Caches a row's views so findViewById runs once per inflated row rather than on every bind.
     */
    class ViewHolder {
        ImageView image;
        TextView name;
        TextView code;
        TextView phone;
        TextView market;
        TextView retailerType;
        TextView address;
        TextView today;
        TextView planned;
        TextView visited;
    }

    /**
     * Filter
     */
    public class CustomerFilter extends Filter {

        /**
         * Runs on Filter's worker thread. A non-empty query is split on single spaces into
         * keywords, and each customer in allCustomers is scored by matchScore. Customers scoring
         * 0.0 are dropped, and the rest are sorted by ItemWrapper's ordering and unwrapped by
         * MatchTally.extractValues. A null or empty query returns allCustomers itself.
         */
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<?> filteredResults;
            if (constraint != null && constraint.length() != 0) {
                List<ItemWrapper<CustomerDTO>> matches = new ArrayList<>();
                String[] keywords = constraint.toString().split(" ");
                for (CustomerDTO customer : allCustomers) {
                    double matchScore = matchScore(customer, keywords);
                    if (!ValueUtils.isEqual(matchScore, 0.0))
                        matches.add(new ItemWrapper<>(customer, matchScore));
                }
                Collections.sort(matches);
                filteredResults = MatchTally.extractValues(matches);
                results.values = filteredResults;
            } else {
                results.values = allCustomers;
                filteredResults = allCustomers;
            }
            // count follows whichever list was chosen, so an empty query reports the full size.
            results.count = filteredResults.size();
            return results;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Runs on the UI thread. Only customers changes, so the next filter still searches the
            // full list. A null result becomes an empty list so getCount and getItem keep working.
            customers = (List<CustomerDTO>) results.values;
            if (customers == null) customers = new ArrayList<>();
            notifyDataSetChanged();
        }

        /**
         * Builds a fresh MatchTally from the keywords for each customer, so scores never carry
         * over between customers. Only name, code and mobile are matched. A null customer gets the
         * total of an untouched tally.
         */
        private double matchScore(CustomerDTO item, String[] keywords) {
            MatchTally matchTally = new MatchTally(keywords);
            if (item == null) return matchTally.getTotal();
            matchTally.addMatches(item.getCustomerName(), item.getCustomerCode(), item.getMobile());
            return matchTally.getTotal();
        }
    }
}
