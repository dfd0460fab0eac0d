package com.dalveno.generic.ui.kpi;

import com.dalveno.generic.dto.BaseEntityDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PersonWiseMonthlyKpiResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.Calendar;
import java.util.List;

import api.KpiApi;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * The user's KPI rows of this month.
 */
public class KpiActivity extends RemoteListActivity<BaseEntityDTO, PersonWiseMonthlyKpiResponse> {

    @Override
    protected void fillCriteria(SearchCriteriaDTO criteria) {
        Calendar now = Calendar.getInstance();
        criteria.setMonth(now.get(Calendar.MONTH) + 1);
        criteria.setYear(now.get(Calendar.YEAR));
    }

    @Override
    protected Call<PersonWiseMonthlyKpiResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(KpiApi.class).getPersonWiseMonthlyKpi(criteria);
    }

    @Override
    protected List<BaseEntityDTO> readItems(PersonWiseMonthlyKpiResponse response) {
        return response.getContent();
    }
}
