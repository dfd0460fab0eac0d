/*
 * Shows a distributor's stock summary by product, with the distributor's name and address above a
 * searchable list. A fragment-scoped StockSummaryViewModel holds the flat list of product rows,
 * and an activity-scoped StockFilterViewModel holds the date filter and two boolean flags shared
 * with the filter dialog. On first creation the filter is set to the current month so far and one
 * request is made through DistributorStockSummaryPresenter. The grouped response comes back in
 * onResult, is flattened into product rows, stored in the view model and passed by its observer to
 * the adapter.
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

import app.binding.DistributorStockSummaryFragmentBinding;
import app.dashboard.PermissionChecker;
import app.filter.ProductDateFilter;
import app.stock.ProductStockSummaryAdapter;
import app.stock.StockFilterDialogFragment;
import app.stock.StockFilterViewModel;
import app.stock.StockSummaryViewModel;
import app.stock.presenter.DistributorStockSummaryPresenter;
import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.dto.ProductGroupStockSummaryReportDTO;
import com.dalveno.generic.dto.ProductStockSummaryDTO;
import com.dalveno.generic.response.DistributorStockSummaryByProductAndGroupResponseData;
import common.UiHelper;
import common.ValueUtils;
import base.EmptyResult;
import base.ResultEvent;
import base.ResultListener;
import visit.Permission;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DistributorStockSummaryFragment extends Fragment implements ResultListener {

	private DistributorStockSummaryFragmentBinding binding;
	private Context context;
	private StockSummaryViewModel summaryViewModel;
	private ProductStockSummaryAdapter adapter;
	private StockFilterViewModel stockViewModel;

	/**
	 * Survives view recreation, so a rebuilt view keeps the user's date range and reuses the
	 * stored rows instead of resetting to the current month and reloading.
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
				R.layout.distributor_stock_summary_fragment,
				container,
				false
		);
		binding.setLifecycleOwner(this);
		return binding.getRoot();
	}

	/**
	 * Concatenates each group's product rows in group order, so groups of 2 and 3 rows give one
	 * list of 5. A null group list yields null, and a group whose row list is null adds nothing.
	 */
	private List<ProductStockSummaryDTO> flattenSummaries(List<ProductGroupStockSummaryReportDTO> groups) {
		if (groups == null) return null;
		List<ProductStockSummaryDTO> items = new ArrayList<>();
		for (ProductGroupStockSummaryReportDTO group : groups) {
			if (group.getProductStockSummaryList() != null) {
				items.addAll(group.getProductStockSummaryList());
			}
		}
		return items;
	}

	/**
	 * Gives "name - code" only when both parts are non-empty, e.g. "North Depot" and "D01" become
	 * "North Depot - D01". If either part is missing the result is an empty string, not just the
	 * other part.
	 */
	private String joinNameAndCode(String name, String code) {
		String text = "";
		if (ValueUtils.isNotEmpty(name) && ValueUtils.isNotEmpty(code)) {
			text = String.format("%s - %s", name, code);
		}
		return text;
	}

	/**
	 * Only on first creation: the range runs from day 1 of the current month to now. Both ends
	 * keep the current clock time, so opening on day 17 gives day 1 at that time through day 17 at
	 * that time. The same Calendar objects go into both the filter and the view model's start and
	 * end dates.
	 */
	private void initDateRange() {
		if (!initialized) {
			Calendar fromDate = Calendar.getInstance();
			Calendar toDate = Calendar.getInstance();

			ProductDateFilter filter = new ProductDateFilter();
			fromDate.set(Calendar.DAY_OF_MONTH, 1);
			filter.setFromDate(fromDate);
			filter.setToDate(toDate);
			stockViewModel.setStartDate(fromDate);
			stockViewModel.setEndDate(toDate);
			stockViewModel.setSelectedFilter(filter);
		}
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		summaryViewModel = new ViewModelProvider(this).get(StockSummaryViewModel.class);
		// Activity scope lets StockFilterDialogFragment, shown as a child fragment, share this
		// instance, its selected filter and its flags.
		stockViewModel = new ViewModelProvider(requireActivity()).get(StockFilterViewModel.class);

		initDateRange();
		setupListeners();
		setupRecyclerView();

		if (!initialized) {
			refreshSummary();
		}

		observeViewModels();

		initialized = true;
	}

	private void setupListeners() {
		binding.searchLayout.filterButton.setOnClickListener(this::onFilterClick);
		// Each edit sends the full current text to the adapter's Filter, which narrows the loaded
		// rows without a new request.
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

	private void refreshSummary() {
		loadSummary();
	}

	private void onFilterClick(View view) {
		showFilterDialog();
	}

	/**
	 * Bound to getIsFiltering. When it turns true the summary reloads, and the flag is set back to
	 * false so a recreated view's new observer does not receive true again and repeat the load.
	 */
	private void onRefreshFlagChanged(Boolean state) {
		if (state) {
			refreshSummary();
			stockViewModel.setIsFiltering(false);
		}
	}

	/**
	 * Bound to getIsLoading and cleared with setIsLoading(false) after the reload, following the
	 * same pattern.
	 */
	private void onApplyFlagChanged(Boolean state) {
		if (state) {
			refreshSummary();
			stockViewModel.setIsLoading(false);
		}
	}

	/**
	 * A null distributor leaves the header as it was. The address falls back to
	 * UiHelper.stringOrDummy's placeholder when empty, while the name line may end up blank
	 * through joinNameAndCode.
	 */
	private void showDistributor(DistributorDTO distributor) {
		if (distributor == null) return;
		binding.tvName.setText(joinNameAndCode(distributor.getName(), distributor.getCode()));
		binding.tvAddress.setText(UiHelper.stringOrDummy(context, distributor.getAddress()));
	}

	private void setupRecyclerView() {
		LinearLayoutManager llm = new LinearLayoutManager(context);
		llm.setOrientation(RecyclerView.VERTICAL);
		binding.recyclerView.setLayoutManager(llm);

		adapter = new ProductStockSummaryAdapter(context);
		binding.recyclerView.setAdapter(adapter);
	}

	private void loadSummary() {
		// Without this permission no request is sent and the screen keeps its current content.
		if (PermissionChecker.hasPermission(context, Permission.REPORT_DEALER_STOCK_SUMMARY_BY_PRODUCT_AND_GROUP)) {
			DistributorStockSummaryPresenter presenter = new DistributorStockSummaryPresenter(context, this);
			presenter.setFilter(stockViewModel.getSelectedFilter());
			presenter.fetchStockSummary();
		}
	}

	private void showFilterDialog() {
		FragmentTransaction ft = getChildFragmentManager().beginTransaction();
		StockFilterDialogFragment dialog = StockFilterDialogFragment.newInstance();
		dialog.show(ft, "filter");
	}

	private void observeViewModels() {
		observeSummaryList(summaryViewModel.getStockSummaries());
		observeApplyFlag(stockViewModel.getIsLoading());
		observeRefreshFlag(stockViewModel.getIsFiltering());
	}

	private void observeRefreshFlag(LiveData<Boolean> refreshFlag) {
		refreshFlag.observe(getViewLifecycleOwner(), newRefreshFlag -> onRefreshFlagChanged(newRefreshFlag));
	}

	private void observeApplyFlag(LiveData<Boolean> applyFlag) {
		applyFlag.observe(getViewLifecycleOwner(), newApplyFlag -> onApplyFlagChanged(newApplyFlag));
	}

	private void observeSummaryList(LiveData<List<ProductStockSummaryDTO>> items) {
		items.observe(
				getViewLifecycleOwner(),
				summaries -> showSummaries(summaries)
		);
	}

	private void showSummaries(List<ProductStockSummaryDTO> summaries) {
		if (adapter != null) {
			adapter.setItems(summaries);
		}
	}

	/**
	 * Handles only results tagged with DistributorStockSummaryPresenter.requestId. An EmptyResult
	 * is thrown into the catch so nothing changes. Otherwise the groups are flattened and stored
	 * before the distributor header is filled. Any exception from the cast or the data stops at
	 * the catch, leaving the remaining steps undone.
	 */
	@Override public void onResult(ResultEvent result) {
		if (result == null) return;
		Integer taskId = result.getTag();
		if (ValueUtils.isEqual(taskId, DistributorStockSummaryPresenter.requestId)) {
			try {
				if (result.getResult() instanceof EmptyResult) {
					throw new Exception();
				}
				DistributorStockSummaryByProductAndGroupResponseData data = (DistributorStockSummaryByProductAndGroupResponseData) result.getResult();
				List<ProductGroupStockSummaryReportDTO> groups = data.getContent();
				List<ProductStockSummaryDTO> summaries = flattenSummaries(groups);
				summaryViewModel.setStockSummaries(summaries);
				showDistributor(data.getDistributor());
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
