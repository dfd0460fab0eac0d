package com.dalveno.generic.ui.tourAllowance;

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
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourAllowanceClaimDTO;
import com.dalveno.generic.response.TourAllowanceClaimListResponse;

import java.util.ArrayList;
import java.util.List;

import api.TourAllowanceService;
import app.binding.TourAllowanceClaimItemBinding;
import app.binding.TourAllowanceClaimListFragmentBinding;
import base.ActiveListLoader;
import base.ResultEvent;
import base.ResultListener;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The user's own tour allowance claims (tourAllowance/claim/list), a row each with its amount, date
 * and approval status.
 */
public class TourAllowanceClaimListFragment extends Fragment implements ResultListener {
    private static final Integer TAG = TourAllowanceClaimListFragment.class.getName().hashCode();
    private final List<TourAllowanceClaimDTO> claims = new ArrayList<>();
    private final RecyclerView.Adapter<Row> adapter = new RecyclerView.Adapter<Row>() {
        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.tour_allowance_claim_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Row holder, int position) {
            holder.binding.setClaim(claims.get(position));
            holder.binding.executePendingBindings();
        }

        @Override
        public int getItemCount() {
            return claims.size();
        }
    };

    private static class Row extends RecyclerView.ViewHolder {
        final TourAllowanceClaimItemBinding binding;

        Row(TourAllowanceClaimItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TourAllowanceClaimListFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.tour_allowance_claim_list_fragment, container, false);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        new ActiveListLoader<TourAllowanceClaimListResponse>(getContext(), this, TAG, TourAllowanceClaimListResponse.class) {
            @Override
            protected Call<TourAllowanceClaimListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
                criteria.setSubordinatesOnly(false);
                return client.create(TourAllowanceService.class).claimList(criteria);
            }
        }.load();
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResultEvent event) {
        if (event.getResult() instanceof List) {
            claims.clear();
            claims.addAll((List<TourAllowanceClaimDTO>) event.getResult());
            adapter.notifyDataSetChanged();
        }
    }
}
