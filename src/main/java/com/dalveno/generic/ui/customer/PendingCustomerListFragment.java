/*
 * Loads pending customers through CustomerListLoader with this fragment as the listener. The
 * loader's result arrives in onResult, which stores the list in the view model, and the LiveData
 * observer pushes it to the adapter. Returning from request 4001 repeats the load.
 */
package com.dalveno.generic.ui.customer;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.distributor.R;
import com.dalveno.generic.response.CustomerListResponseData;

import app.binding.RecyclerBaseBinding;
import app.customer.CustomerListViewModel;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import common.ValueUtils;
import customer.CustomerListLoader;

/**
 * The customers waiting for approval (dest_pending_customer_list, Report > Pending > Customer),
 * shown through CustomerListAdapter. A row opens the customer's details (request 4001); the list
 * is loaded again when they return.
 */
public class PendingCustomerListFragment extends Fragment implements ResultListener {
    private CustomerListViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerBaseBinding binding = DataBindingUtil.inflate(inflater, R.layout.pending_customer_list_fragment, container, false);
        // The view model is scoped to this fragment, so the customer list it holds is kept when
        // the view is recreated.
        viewModel = new ViewModelProvider(this).get(CustomerListViewModel.class);
        binding.setViewModel(viewModel);
        CustomerListAdapter adapter = new CustomerListAdapter(requireContext(), this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.recyclerView.setAdapter(adapter);
        // Observed with the view's lifecycle, so updates stop when the view is destroyed while the
        // fragment lives on.
        viewModel.getCustomers().observe(getViewLifecycleOwner(), adapter::updateCustomers);
        loadCustomers();
        return binding.getRoot();
    }

    private void loadCustomers() {
        CustomerListLoader loader = new CustomerListLoader(requireContext(), this);
        loader.setApproveFilter("PENDING");
        loader.loadList();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result code, including a cancelled return, since an approval or rejection
        // may have changed which customers are pending.
        if (requestCode == 4001) loadCustomers();
    }

    @Override
    public void onResult(ResultEvent event) {
        // Ignores a null event, an EmptyResult, or a result that arrives once the fragment is no
        // longer added to its activity.
        if (event == null || event.getResult() instanceof EmptyResult || !isAdded()) return;
        if (ValueUtils.isEqual(event.getTag(), CustomerListLoader.tag)) {
            viewModel.setCustomers(((CustomerListResponseData) event.getResult()).getContent());
        }
    }
}
