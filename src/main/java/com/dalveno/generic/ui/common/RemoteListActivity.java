package com.dalveno.generic.ui.common;

import android.content.Intent;

import com.dalveno.generic.dto.ApproveDTO;
import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.dashboard.ApiClientProvider;
import base.ApiCallback;
import common.DateUtils;
import common.ValueUtils;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * An ItemListActivity whose items come from one server list endpoint, active records of the last 30 days
 * (PENDING ones when the screen is opened from the pending menu).
 */
public abstract class RemoteListActivity<T extends Serializable, R extends BaseResponse> extends ItemListActivity<T> {
    private List<T> items = new ArrayList<>();
    protected boolean pendingOnly;
    /** IS_PRIMARY and FOR_DEALER_ORDER: the kind of record, for the screens that list several kinds. */
    protected boolean isPrimary;
    protected boolean forDealer;
    /** SubordinatesOnly of the request, left out while null: the team's records rather than the user's. */
    protected Boolean subordinatesOnly;

    protected abstract Call<R> createCall(Retrofit client, SearchCriteriaDTO criteria);

    protected abstract List<T> readItems(R response);

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        isPrimary = getIntent().getBooleanExtra("IS_PRIMARY", false);
        forDealer = getIntent().getBooleanExtra("FOR_DEALER_ORDER", false);
    }

    protected void fillCriteria(SearchCriteriaDTO criteria) {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -30);
        criteria.setFromDate(DateUtils.formatDate(start));
        criteria.setToDate(DateUtils.formatDate(Calendar.getInstance()));
        if (pendingOnly) criteria.setApproveFilter("PENDING");
        if (subordinatesOnly != null) criteria.setSubordinatesOnly(subordinatesOnly);
    }

    /** Opens detailsClass with the item under detailsKey plus the extras this screen got. */
    protected void openDetails(Class<?> detailsClass, String detailsKey, T item) {
        Intent intent = new Intent(this, detailsClass);
        if (getIntent().getExtras() != null) intent.putExtras(getIntent().getExtras());
        intent.putExtra(detailsKey, item);
        startActivity(intent);
    }

    @Override
    protected List<T> loadItems() {
        return items;
    }

    @Override
    protected String resultKey() {
        return "ITEM";
    }

    @Override
    protected String getTitleText(T item) {
        if (!(item instanceof BaseEntityDTO)) return String.valueOf(item);
        BaseEntityDTO entity = (BaseEntityDTO) item;
        String by = entity.getCreatedBy() == null ? null : entity.getCreatedBy().getUserName();
        return joinNonEmpty("#" + entity.getId(), by);
    }

    @Override
    protected String getSubtitleText(T item) {
        if (!(item instanceof BaseEntityDTO)) return "";
        String status = item instanceof ApproveDTO ? ((ApproveDTO) item).getStatus() : null;
        return joinNonEmpty(((BaseEntityDTO) item).getCreatedAt(), status);
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        SearchCriteriaDTO criteria = new SearchCriteriaDTO();
        criteria.setActive(true);
        fillCriteria(criteria);
        Call<R> call = createCall(ApiClientProvider.get(this), criteria);
        if (call == null) return;
        showProgress();
        call.enqueue(new ApiCallback<R>(this) {
            @Override
            public void onSuccess(Response<R> response) {
                hideProgress();
                try {
                    checkResponse(response.body());
                    List<T> list = readItems(response.body());
                    items = list == null ? new ArrayList<>() : list;
                    updateUI();
                } catch (Exception ex) {
                    showAlertText(com.dalveno.distributor.R.string.dialog_title_error, ex.getMessage());
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideProgress();
                showAlertText(com.dalveno.distributor.R.string.dialog_title_error, t.getMessage());
            }
        });
    }

    protected void setItems(List<T> items) {
        this.items = items;
        updateUI();
    }

    protected static boolean isPendingType(String type) {
        return ValueUtils.containsText(type, "PENDING");
    }
}
