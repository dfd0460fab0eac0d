package com.dalveno.generic.ui.expenseClaim;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.ui.common.ItemListActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.dashboard.UserSessionStore;
import app.filter.IdDateFilter;
import base.ResultEvent;
import base.ResultListener;
import common.ValueUtils;
import expenseclaim.ExpenseClaimHandler;
import visit.ApprovalStatus;

/**
 * The expense claims of the current month for the session user: all of them (TYPE MY_EXPENSE_CLAIM)
 * or the pending ones (TYPE FIELD_FORCE_PENDING_EXPENSE_CLAIM, as ExpenseClaimNotifier counts them).
 */
public class ExpenseClaimMonthlyActivity extends ItemListActivity<ExpenseClaimDTO> implements ResultListener {
    private List<ExpenseClaimDTO> claims = new ArrayList<>();
    private boolean pendingOnly;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        pendingOnly = "FIELD_FORCE_PENDING_EXPENSE_CLAIM".equals(getIntent().getStringExtra("TYPE"));
        setTitle(R.string.report_menu_expense_claim);
    }

    @Override
    protected List<ExpenseClaimDTO> loadItems() {
        return claims;
    }

    @Override
    protected String resultKey() {
        return "EXPENSE_CLAIM_DETAILS_KEY";
    }

    @Override
    protected String getTitleText(ExpenseClaimDTO item) {
        return joinNonEmpty("#" + item.getId(), item.getCreatedBy() == null ? null : item.getCreatedBy().getUserName());
    }

    @Override
    protected String getSubtitleText(ExpenseClaimDTO item) {
        return joinNonEmpty(item.getCreatedAt(), item.getStatus());
    }

    @Override
    protected void onDataRefresh() {
        super.onDataRefresh();
        IdDateFilter filter = new IdDateFilter();
        filter.setMaxId(UserSessionStore.getUserId(this));
        filter.setText(pendingOnly ? ApprovalStatus.PENDING.getName() : null);
        filter.setDate(Calendar.getInstance());
        ExpenseClaimHandler handler = new ExpenseClaimHandler(this, this);
        handler.setFilter(filter);
        handler.execute();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onResult(ResultEvent event) {
        if (event != null && ValueUtils.isEqual(event.getTag(), ExpenseClaimHandler.taskTag) && event.getResult() instanceof List) {
            claims = (List<ExpenseClaimDTO>) event.getResult();
            updateUI();
        }
    }
}
