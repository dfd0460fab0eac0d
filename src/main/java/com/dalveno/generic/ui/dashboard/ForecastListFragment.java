package com.dalveno.generic.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.generic.dto.MarketDTO;

import java.util.ArrayList;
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
    private final List<DailySelfVelviRenRequestDTO> targets = new ArrayList<>();
    private DailySelfVelviRenController controller;
    private final RecyclerView.Adapter<Row> adapter = new RecyclerView.Adapter<Row>() {
        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.forecast_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row holder, int position) {
            DailySelfVelviRenRequestDTO target = targets.get(position);
            ForecastListItemBinding row = holder.binding;
            MarketDTO market = target.getMarket();
            row.salesCollection.setLabel(market == null ? "" : market.getMarketName() + " (" + market.getMarketCode() + ")");
            row.salesCollection.etSales.setText(target.getSalesTarget() == null ? "" : String.valueOf(target.getSalesTarget()));
            row.salesCollection.etCollection.setText(target.getCollectionTarget() == null ? "" : String.valueOf(target.getCollectionTarget()));
            row.salesCollection.etSales.setEnabled(PermissionChecker.hasPermission(requireContext(), Permission.SET_SELF_MARKET_RETAILER_SALES_TARGET));
            row.salesCollection.etCollection.setEnabled(PermissionChecker.hasPermission(requireContext(), Permission.SET_SELF_MARKET_RETAILER_COLLECTION_TARGET));
            row.tvTarget.setText(getString(R.string.self_target_figures, AmountFormatter.format(target.getSalesTarget()),
                    AmountFormatter.format(target.getCollectionTarget())));
            row.btnSave.setOnClickListener(v -> save(target, row));
            row.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return targets.size();
        }
    };

    private static class Row extends RecyclerView.ViewHolder {
        final ForecastListItemBinding binding;

        Row(ForecastListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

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
        request.setMarket(target.getMarket());
        request.setDate(target.getDate());
        request.setSalesTarget(ValueUtils.toDouble(String.valueOf(row.salesCollection.etSales.getText())));
        request.setCollectionTarget(ValueUtils.toDouble(String.valueOf(row.salesCollection.etCollection.getText())));
        controller.submitDailySelfVelviRen(request);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResultEvent event) {
        if (ValueUtils.isEqual(event.getTag(), DailySelfVelviRenController.LIST_TAG) && event.getResult() instanceof List) {
            targets.clear();
            targets.addAll((List<DailySelfVelviRenRequestDTO>) event.getResult());
            adapter.notifyDataSetChanged();
        } else if (ValueUtils.isEqual(event.getTag(), DailySelfVelviRenController.TAG) && Boolean.TRUE.equals(event.getResult())) {
            UiHelper.showToastRes(requireContext(), R.string.submit_successful);
            controller.loadDailySelfVelviRen();
        }
    }
}
