/*
 * Lets the user browse the product serial numbers held in retailer stock, with a text search and a
 * filter dialog. A fragment-scoped SerialListViewModel holds the loaded list, and an
 * activity-scoped StockFilterViewModel2 holds the filter plus apply and reset flags that the
 * dialog can raise. Data flows from loadSerials, through RetailerSerialStockTask with the current
 * filter, to onResult. From there it goes to serialViewModel and then, via a LiveData observer, to
 * the adapter. onActivityCreated must set the filter before the first load, and it observes only
 * after the adapter exists.
 */
package com.dalveno.generic.ui.stock;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.CustomerSerialWiseStockListFragmentBinding;
import app.dashboard.PermissionChecker;
import app.filter.CustomerProductFilter;
import app.stock.CustomerProductFilterDialog;
import app.stock.SerialListViewModel;
import app.stock.SerialStockAdapter;
import app.stock.StockFilterViewModel2;
import common.ValueUtils;
import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ProductSerialInfoDTO;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import productstock.RetailerSerialStockTask;
import visit.Permission;

import java.util.List;

public class CustomerSerialWiseStockListFragment extends Fragment implements ResultListener {

	private CustomerSerialWiseStockListFragmentBinding binding;
	private Context context;
	private SerialListViewModel serialViewModel;
	private SerialStockAdapter adapter;
	private StockFilterViewModel2 stockViewModel;

	/**
	 * Kept on the fragment instance, not the view, so when only the view is rebuilt,
	 * onActivityCreated runs again with this true. It then neither resets the shared filter nor
	 * reloads; the fragment-scoped view model hands its last list to the new observer instead.
	 */
	private boolean initialized = false;

	@Override
	public void onAttach(@NonNull Context context) {
		super.onAttach(context);
		this.context = context;
	}

	@Override
	public View onCreateView(
			@NonNull LayoutInflater inflater,
			@Nullable ViewGroup container,
			@Nullable Bundle savedInstanceState
	) {
		binding = DataBindingUtil.inflate(
				inflater,
				R.layout.customer_serial_wise_stock_list_fragment,
				container,
				false
		);
		binding.setLifecycleOwner(this);

		return binding.getRoot();
	}

	/**
	 * Runs only on first creation and replaces whatever filter the activity-scoped view model held
	 * with a fresh CustomerProductFilter. It has to run before refreshSerials, because loadSerials
	 * sends stockViewModel.getFilter() with the request.
	 */
	private void loadSerialStockRequest() {
		if (!initialized) {
			CustomerProductFilter filter = new CustomerProductFilter();
			stockViewModel.setFilter(filter);
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		serialViewModel = new ViewModelProvider(this).get(SerialListViewModel.class);
		// Scoped to the activity so the filter dialog, shown through the child fragment manager,
		// can reach this same instance and flip the flags observed below.
		stockViewModel = new ViewModelProvider(requireActivity()).get(StockFilterViewModel2.class);

		loadSerialStockRequest();
		setupListeners();
		setupRecyclerView();

		if (!initialized) {
			refreshSerials();
		}

		observeViewModels();

		initialized = true;
	}

	private void setupListeners() {
		binding.searchLayout.filterButton.setOnClickListener(this::onFilterClick);
		// Each edit passes the whole current text to the adapter's own Filter, so searching
		// narrows what is already loaded and sends no new request.
		binding.searchLayout.searchInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if (adapter != null) {
					adapter.getFilter().filter(s.toString());
				}
			}
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	private void refreshSerials() {
		loadSerials();
	}

	private void onFilterClick(View v) {
		showFilterDialog();
	}

	/**
	 * Reloads when the reset flag turns true, then writes false back. LiveData gives its latest
	 * value to every newly registered observer, so a flag left true would reload again each time
	 * the view is recreated. The false write reaches this observer too and does nothing.
	 */
	private void onRefreshFlagChanged(Boolean state) {
		if (state) {
			refreshSerials();
			stockViewModel.setResetRequested(false);
		}
	}

	/**
	 * Same pattern as the reset flag, driven by the apply flag.
	 */
	private void onApplyFlagChanged(Boolean state) {
		if (state) {
			refreshSerials();
			stockViewModel.setApplyRequested(false);
		}
	}

	private void setupRecyclerView() {
		LinearLayoutManager llm = new LinearLayoutManager(context);
		llm.setOrientation(RecyclerView.VERTICAL);
		binding.recyclerView.setLayoutManager(llm);

		adapter = new SerialStockAdapter(context);
		binding.recyclerView.setAdapter(adapter);
	}

	private void loadSerials() {
		// Without this permission no task starts and the list keeps whatever it last showed.
		if (PermissionChecker.hasPermission(context, Permission.VIEW_PRODUCT_SERIAL_INFO_OF_RETAILER_STOCK)) {
			RetailerSerialStockTask task = new RetailerSerialStockTask(context, this);
			task.setFilter(stockViewModel.getFilter());
			task.load();
		}
	}

	private void showFilterDialog() {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		CustomerProductFilterDialog dialog = CustomerProductFilterDialog.newInstance();
		dialog.show(ft, "filter");
	}

	private void observeViewModels() {
		observeSerialList(serialViewModel.getSerials());
		observeApplyFlag(stockViewModel.getApplyRequested());
		observeRefreshFlag(stockViewModel.getResetRequested());
	}

	private void observeRefreshFlag(LiveData<Boolean> refreshFlag) {
		refreshFlag.observe(getViewLifecycleOwner(), newRefreshFlag -> onRefreshFlagChanged(newRefreshFlag));
	}

	private void observeApplyFlag(LiveData<Boolean> applyFlag) {
		applyFlag.observe(getViewLifecycleOwner(), newApplyFlag -> onApplyFlagChanged(newApplyFlag));
	}

	private void observeSerialList(LiveData<List<ProductSerialInfoDTO>> items) {
		items.observe(
				getViewLifecycleOwner(),
				serials -> showSerials(serials)
		);
	}

	private void showSerials(List<ProductSerialInfoDTO> serials) {
		if (adapter != null) {
			adapter.setSourceItems(serials);
		}
	}

	/**
	 * Acts only on results tagged with RetailerSerialStockTask.taskId. An EmptyResult is turned
	 * into an exception so the catch skips the update and the current list stays. Any other result
	 * is cast to a serial list and stored in the view model, whose observer pushes it to the
	 * adapter.
	 */
	@Override public void onResult(ResultEvent result) {
		if (result == null) return;
		Integer taskId = result.getTag();
		if (ValueUtils.isEqual(taskId, RetailerSerialStockTask.taskId)) {
			try {
				if (result.getResult() instanceof EmptyResult) {
					throw new Exception();
				}
				List<ProductSerialInfoDTO> serials = (List<ProductSerialInfoDTO>) result.getResult();
				serialViewModel.setSerials(serials);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
