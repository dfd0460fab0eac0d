/*
 * Shows the user's own tour allowance claims in a RecyclerView. onCreateView binds the layout,
 * attaches the adapter and starts an ActiveListLoader whose criteria turn subordinatesOnly off.
 * The loader reports to this fragment, as ResultListener, under TAG. onResult passes any List
 * result to the adapter, which binds each claim into a row of the item layout.
 */
package com.dalveno.generic.ui.tourAllowance;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourAllowanceClaimDTO;
import com.dalveno.generic.response.TourAllowanceClaimListResponse;
import com.dalveno.generic.ui.common.BindingListAdapter;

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
    /**
     * This tag is derived from the class name's hash and marks the load results meant for this
     * fragment.
     */
    private static final Integer TAG = TourAllowanceClaimListFragment.class.getName().hashCode();
    /**
     * The adapter is kept as a field so that onResult can replace the rows the RecyclerView
     * already shows.
     */
    private final BindingListAdapter<TourAllowanceClaimDTO, TourAllowanceClaimItemBinding> adapter = new BindingListAdapter<>(R.layout.tour_allowance_claim_list_item) {
        @Override
        protected void bind(TourAllowanceClaimItemBinding row, TourAllowanceClaimDTO claim) {
            // The item layout's binding expressions read the row's fields from the claim.
            row.setClaim(claim);
        }
    };

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TourAllowanceClaimListFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.tour_allowance_claim_list_fragment, container, false);
        // A linear layout manager gives one vertical column of rows.
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        // The loader gets the context, this fragment as its listener, TAG and the response class.
        // load() is called at once, so each new view fetches the claims again.
        new ActiveListLoader<TourAllowanceClaimListResponse>(getContext(), this, TAG, TourAllowanceClaimListResponse.class) {
            @Override
            protected Call<TourAllowanceClaimListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
                // Forced to false so that the list holds the user's own claims whatever the
                // criteria carried before.
                criteria.setSubordinatesOnly(false);
                return client.create(TourAllowanceService.class).claimList(criteria);
            }
        }.load();
        return binding.getRoot();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResultEvent event) {
        // Results that are not a List leave the rows unchanged. The instanceof check covers the
        // list itself, not its element type.
        if (event.getResult() instanceof List) adapter.setItems((List<TourAllowanceClaimDTO>) event.getResult());
    }
}
