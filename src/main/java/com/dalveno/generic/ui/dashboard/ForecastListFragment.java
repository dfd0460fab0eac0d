/*
 * Lists daily targets through a BindingListAdapter whose rows show each market's saved sales and
 * collection targets in editable fields. Loading and saving both go through
 * DailySelfVelviRenController with this fragment as the listener. onResult tells the two replies
 * apart by tag: it fills the adapter on LIST_TAG, and on a TRUE reply under TAG it shows a toast
 * and loads the list again.
 */
package com.dalveno.generic.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.generic.dto.MarketDTO;
import com.dalveno.generic.ui.common.BindingListAdapter;

import java.util.List;

import app.binding.ForecastListFragmentBinding;
import app.binding.ForecastListItemBinding;
import app.dallaria.DailySelfVelviRenController;
import app.dashboard.PermissionChecker;
import base.ResultEvent;
import base.ResultListener;
import common.AmountFormatter;
import common.UiHelper;
import common.ValueUtils;
import visit.Permission;

/**
 * The user's markets with today's self sales and collection targets; a row's save button sets the
 * typed targets through DailySelfVelviRenController, and the list is read again.
 */
public class ForecastListFragment extends Fragment implements ResultListener {
    private DailySelfVelviRenController controller;
    private final BindingListAdapter<DailySelfVelviRenRequestDTO, ForecastListItemBinding> adapter = new BindingListAdapter<>(R.layout.forecast_list_item) {
        @Override
        protected void bind(ForecastListItemBinding row, DailySelfVelviRenRequestDTO target) {
            MarketDTO market = target.getMarket();
            // Without a market the label is empty; otherwise it is the market name with the code
            // in brackets, such as "North (N01)".
            row.salesCollection.setLabel(market == null ? "" : market.getMarketName() + " (" + market.getMarketCode() + ")");
            // A null target leaves the field blank rather than showing the text "null".
            row.salesCollection.etSales.setText(target.getSalesTarget() == null ? "" : String.valueOf(target.getSalesTarget()));
            row.salesCollection.etCollection.setText(target.getCollectionTarget() == null ? "" : String.valueOf(target.getCollectionTarget()));
            // Each field is editable only with its own permission, but save still sends whatever
            // text both fields hold.
            row.salesCollection.etSales.setEnabled(PermissionChecker.hasPermission(requireContext(), Permission.SET_SELF_MARKET_RETAILER_SALES_TARGET));
            row.salesCollection.etCollection.setEnabled(PermissionChecker.hasPermission(requireContext(), Permission.SET_SELF_MARKET_RETAILER_COLLECTION_TARGET));
            row.tvTarget.setText(getString(R.string.self_target_figures, AmountFormatter.format(target.getSalesTarget()),
                    AmountFormatter.format(target.getCollectionTarget())));
            // The listener is set on every bind because a recycled row must save the target it now
            // shows.
            row.btnSave.setOnClickListener(v -> save(target, row));
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ForecastListFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.forecast_list_fragment, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        controller = new DailySelfVelviRenController(getContext(), this);
        controller.loadDailySelfVelviRen();
        return binding.getRoot();
    }

    private void save(DailySelfVelviRenRequestDTO target, ForecastListItemBinding row) {
        DailySelfVelviRenRequestDTO request = new DailySelfVelviRenRequestDTO();
        // The new request keeps the target's market and date and takes both amounts from the
        // fields' current text, not from the bound target.
        request.setMarket(target.getMarket());
        request.setDate(target.getDate());
        request.setSalesTarget(ValueUtils.toDouble(String.valueOf(row.salesCollection.etSales.getText())));
        request.setCollectionTarget(ValueUtils.toDouble(String.valueOf(row.salesCollection.etCollection.getText())));
        controller.submitDailySelfVelviRen(request);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResultEvent event) {
        // The list result is untyped, so the instanceof check guards the unchecked cast.
        if (ValueUtils.isEqual(event.getTag(), DailySelfVelviRenController.LIST_TAG) && event.getResult() instanceof List) {
            adapter.setItems((List<DailySelfVelviRenRequestDTO>) event.getResult());
        } else if (ValueUtils.isEqual(event.getTag(), DailySelfVelviRenController.TAG) && Boolean.TRUE.equals(event.getResult())) {
            UiHelper.showToastRes(requireContext(), R.string.submit_successful);
            // Reloading after a save refreshes the tvTarget figures, which bind takes from the
            // stored targets.
            controller.loadDailySelfVelviRen();
        }
    }
}
