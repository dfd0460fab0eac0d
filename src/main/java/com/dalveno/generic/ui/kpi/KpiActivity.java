/*
 * Lists this month's per-person KPI figures from KpiApi. fillCriteria sets the month and year that
 * createCall sends, and the title and subtitle format each person's row.
 */
package com.dalveno.generic.ui.kpi;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.PersonWiseMonthlyKpiDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PersonWiseMonthlyKpiResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.Calendar;
import java.util.List;

import api.KpiApi;
import common.AmountFormatter;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * This month's KPI, one row a person: orders (count and amount), visits and payments.
 */
public class KpiActivity extends RemoteListActivity<PersonWiseMonthlyKpiDTO, PersonWiseMonthlyKpiResponse> {

    @Override
    protected void fillCriteria(SearchCriteriaDTO criteria) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so one is added. For example, January gives 0, and 1 is
        // sent.
        criteria.setMonth(now.get(Calendar.MONTH) + 1);
        criteria.setYear(now.get(Calendar.YEAR));
    }

    @Override
    protected Call<PersonWiseMonthlyKpiResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(KpiApi.class).getPersonWiseMonthlyKpi(criteria);
    }

    @Override
    protected List<PersonWiseMonthlyKpiDTO> readItems(PersonWiseMonthlyKpiResponse response) {
        return response.getContent();
    }

    @Override
    protected String getTitleText(PersonWiseMonthlyKpiDTO item) {
        // A row with no user gets an empty title rather than failing. Otherwise the name and code
        // are joined, with empty parts left out.
        return item.getUser() == null ? "" : joinNonEmpty(item.getUser().getUserName(), item.getUser().getUserCode());
    }

    @Override
    protected String getSubtitleText(PersonWiseMonthlyKpiDTO item) {
        // The four figures are passed in the order the kpi_figures string uses: order count, order
        // amount, visit count, payment amount. The two amounts go through AmountFormatter first.
        return getString(R.string.kpi_figures, item.getOrderCount(), AmountFormatter.format(item.getOrderAmount()),
                item.getVisitCount(), AmountFormatter.format(item.getPaymentAmount()));
    }
}
