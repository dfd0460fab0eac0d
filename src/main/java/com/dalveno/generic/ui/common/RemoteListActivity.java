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
import base.ResultEvent;
import base.ResultListener;
import common.DateUtils;
import common.ValueUtils;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * An ItemListActivity whose items come from one server list endpoint, active records of the last 30 days
 * (PENDING ones when the screen is opened from the pending menu), or from a listener-based loader that
 * hands its list to onResult.
 */
public abstract class RemoteListActivity<T extends Serializable, R extends BaseResponse> extends ItemListActivity<T> implements ResultListener {
    private List<T> items = new ArrayList<>();
    protected boolean pendingOnly;
    /** IS_PRIMARY and FOR_DEALER_ORDER: the kind of record, for the screens that list several kinds. */
    protected boolean isPrimary;
    protected boolean forDealer;
    /** SubordinatesOnly of the request, left out while null: the team's records rather than the user's. */
    protected Boolean subordinatesOnly;

    /** Null where the screen starts a loader instead. */
    protected abstract Call<R> createCall(Retrofit client, SearchCriteriaDTO criteria);

    protected abstract List<T> readItems(R response);

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        isPrimary = getIntent().getBooleanExtra("IS_PRIMARY", false);
        forDealer = getIntent().getBooleanExtra("FOR_DEALER_ORDER", false);
    }

    /** The first day listed: 30 days ago. */
    protected static Calendar startDate() {
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, -30);
        return start;
    }

    protected void fillCriteria(SearchCriteriaDTO criteria) {
        criteria.setFromDate(DateUtils.formatDate(startDate()));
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
        if (call != null) sendCall(call, null, body -> setItems(readItems(body)));
    }

    /** Pending, Approved or Rejected, as the item's IsApproved says. */
    protected String approvalText(ApproveDTO item) {
        Boolean approved = item.getIsApproved();
        return getString(approved == null ? com.dalveno.distributor.R.string.common_pending
                : approved ? com.dalveno.distributor.R.string.common_approved : com.dalveno.distributor.R.string.common_rejected);
    }

    /** Month/year, the item's approval state and its maker's name. */
    protected String periodStatusAndMaker(Integer month, Integer year, ApproveDTO item) {
        String period = month == null || year == null ? null : String.format(java.util.Locale.US, "%02d/%d", month, year);
        return joinNonEmpty(period, approvalText(item), item.getCreatedBy() == null ? null : item.getCreatedBy().getUserName());
    }

    protected void setItems(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        updateUI();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResultEvent event) {
        if (event.getResult() instanceof List) setItems((List<T>) event.getResult());
    }

    protected static boolean isPendingType(String type) {
        return ValueUtils.containsText(type, "PENDING");
    }
}
