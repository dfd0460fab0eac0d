/*
 * Lists expense claims for the current calendar month through ExpenseClaimApi. The TYPE extra,
 * read first, decides both the pending filter and whether subordinates' claims are asked for.
 * fillCriteria then turns those flags into the search criteria that createCall sends. readItems
 * unwraps the page content for the rows.
 */
package com.dalveno.generic.ui.expenseClaim;

import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseClaimListResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.Calendar;
import java.util.List;

import api.ExpenseClaimApi;
import common.AmountFormatter;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * This month's expense claims: the user's own (TYPE MY_EXPENSE_CLAIM) or the team's pending ones
 * (FIELD_FORCE_PENDING_EXPENSE_CLAIM).
 */
public class ExpenseClaimMonthlyActivity extends RemoteListActivity<ExpenseClaimDTO, ExpenseClaimListResponse> {
    /**
     * Set together with pendingOnly, so the team view and the pending-only view always go
     * together.
     */
    private boolean forTeam;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        String type = getIntent().getStringExtra("TYPE");
        // Whatever isPendingType reports for TYPE, including a missing TYPE, drives both
        // pendingOnly and forTeam.
        pendingOnly = isPendingType(type);
        forTeam = pendingOnly;
    }

    @Override
    protected void fillCriteria(SearchCriteriaDTO criteria) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from zero, so one is added. For example, March gives 2, and 3 is
        // sent.
        criteria.setMonth(now.get(Calendar.MONTH) + 1);
        criteria.setYear(now.get(Calendar.YEAR));
        criteria.setSubordinatesOnly(forTeam);
        // The approve filter is set only for the pending view. The user's own list is not filtered
        // by approval state here.
        if (pendingOnly) criteria.setApproveFilter("PENDING");
    }

    @Override
    protected Call<ExpenseClaimListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(ExpenseClaimApi.class).listExpenseClaims(criteria);
    }

    @Override
    protected List<ExpenseClaimDTO> readItems(ExpenseClaimListResponse response) {
        // A response without a data part gives null instead of failing on getContent.
        return response.getData() == null ? null : response.getData().getContent();
    }

    @Override
    protected String getTitleText(ExpenseClaimDTO item) {
        return joinNonEmpty(AmountFormatter.format(item.getAmount()), item.getNote());
    }

    @Override
    protected String getSubtitleText(ExpenseClaimDTO item) {
        return periodStatusAndMaker(item.getMonth(), item.getYear(), item);
    }
}
