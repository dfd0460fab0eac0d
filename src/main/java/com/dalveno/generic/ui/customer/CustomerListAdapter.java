/*
 * Shows a list of customers in a RecyclerView and narrows it with a search filter that scores each
 * customer against the words of the query. The adapter keeps two lists: allCustomers, the full set
 * given to updateCustomers, and customers, the rows on screen. The filter reads the first list and
 * publishes into the second. A tap on a row opens CustomerDetailsActivity through the owning
 * fragment, so the result returns to that fragment.
 */
package com.dalveno.generic.ui.customer;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerDTO;

import app.binding.CustomerBaseBinding;
import app.dashboard.MatchTally;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import common.ValueUtils;

import model.ItemWrapper;

/**
 * A recycler view adapter which lists customers and filters them by name, code or mobile number
 */
public class CustomerListAdapter extends RecyclerView.Adapter<CustomerListAdapter.CustomerViewHolder> implements Filterable {

    private Context context;
    private Fragment fragment;
    private CustomerFilter filter;
    /**
     * Rows currently shown; replaced by the filter's published result or by updateCustomers, and
     * never left null.
     */
    private List<CustomerDTO> customers = new ArrayList<>();
    /**
     * Full, unfiltered list that every filter pass starts from; it is the caller's list held by
     * reference, not a copy.
     */
    private List<CustomerDTO> allCustomers = new ArrayList<>();

    CustomerListAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    private void openCustomerDetails(CustomerDTO customer, View view) {
        Intent intent = new Intent(context, CustomerDetailsActivity.class);
        // Passes the customer under the same key that ViewCustomerLocationActivity reads back with
        // getSerializable.
        intent.putExtra("CUSTOMER_DETAILS_KEY", customer);
        // request code for viewing customer details
        fragment.startActivityForResult(intent, 4001);
    }

    /**
     * @see RecyclerView.Adapter#onCreateViewHolder(ViewGroup, int)
     */
    @Override
    public CustomerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomerBaseBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()),
                R.layout.pending_customer_list_item,
                parent,
                false);
        return new CustomerViewHolder(binding);

    }

    /**
     * @see RecyclerView.Adapter#onBindViewHolder(RecyclerView.ViewHolder, int)
     */
    @Override
    public void onBindViewHolder(CustomerViewHolder holder, int position) {
        CustomerDTO customer = customers.get(position);
        holder.binding.setCustomer(customer);
        // Forces the binding to apply now rather than on the next frame, so a recycled row never
        // briefly shows the previous customer.
        holder.binding.executePendingBindings();
        // The listener is set again on every bind so it captures this position's customer, not the
        // one the recycled view held before.
        holder.itemView.setOnClickListener(view -> openCustomerDetails(customer, view));
    }

    /**
     * @see RecyclerView.Adapter#getItemCount()
     */
    @Override
    public int getItemCount() {
        return customers.size();
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new CustomerFilter();
        }
        return filter;
    }

    public void updateCustomers(List<CustomerDTO> customers) {
        // A null argument becomes an empty list here and again in setCustomers, so both fields
        // stay non-null; showing the full list also drops any active filter until it runs again.
        allCustomers = customers;
        if (allCustomers == null) {
            allCustomers = new ArrayList<>();
        }
        setCustomers(customers);
    }

    private void setCustomers(List<CustomerDTO> customers) {
        this.customers = customers;
        if (this.customers == null) {
            this.customers = new ArrayList<>();
        }
        notifyDataSetChanged();
    }

    /**
     * @see RecyclerView.ViewHolder
     */
    public class CustomerViewHolder extends RecyclerView.ViewHolder {
        CustomerBaseBinding binding;

        public CustomerViewHolder(CustomerBaseBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Filter class for customer list.
     *
     * @see Filter
     */
    public class CustomerFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            List<CustomerDTO> filteredCustomers;

            // A null or empty query returns the full list itself as the result.
            if (constraint == null || constraint.length() == 0) {
                results.values = allCustomers;
                filteredCustomers = allCustomers;
            } else {
                List<ItemWrapper<CustomerDTO>> wrappedCustomers = new ArrayList<>();
                // Each space-separated word becomes a token, e.g. "ravi 98" gives ["ravi", "98"];
                // all tokens go into one MatchTally per customer.
                String[] queryTokens = constraint.toString().split(" ");
                for (CustomerDTO customer : allCustomers) {
                    double score = scoreCustomer(customer, queryTokens);
                    // Keeps only customers that ValueUtils.isGreater reports as scoring above
                    // zero, each wrapped with its score.
                    if (ValueUtils.isGreater(score, 0.0)) {
                        wrappedCustomers.add(new ItemWrapper<>(customer, score));
                    }
                }
                // Orders the wrappers by ItemWrapper's own ordering before
                // MatchTally.extractValues turns them back into plain customers.
                Collections.sort(wrappedCustomers);
                filteredCustomers = MatchTally.extractValues(wrappedCustomers);
                results.values = filteredCustomers;
            }
            results.count = filteredCustomers.size();
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Android runs performFiltering on a worker thread and this method on the UI thread; a
            // null result is shown as an empty list.
            customers = (List<CustomerDTO>) results.values;
            if (customers == null) {
                customers = new ArrayList<>();
            }
            notifyDataSetChanged();
        }

        private double scoreCustomer(
                CustomerDTO customer,
                String[] tokens) {
            // A null customer adds no matches, so its score is whatever getTotal reports for an
            // untouched tally.
            MatchTally tally = new MatchTally(tokens);
            if (customer != null) {
                // Name, code and mobile number are the only fields compared against the tokens.
                tally.addMatches(customer.getCustomerName(), customer.getCustomerCode(), customer.getMobile());
            }
            return tally.getTotal();
        }
    }
}
