/*
 * Lists the tour plans of the current month. fillCriteria takes the month and year from the device
 * clock and subordinatesOnly from an overridable hook, which is true here, so the list shows the
 * team's plans. Each row shows the plan's note as the title, and its period, status and maker as
 * the subtitle.
 */
package com.dalveno.generic.ui.tourPlan;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourPlanDTO;
import com.dalveno.generic.response.TourPlanUserListResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.Calendar;
import java.util.List;

import api.TourPlanService;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * This month's tour plans of the user's team.
 */
public class TourPlanListActivity extends RemoteListActivity<TourPlanDTO, TourPlanUserListResponse> {

    /**
     * fillCriteria reads this hook; TourPlanManageActivity returns false to list the user's own
     * plans.
     */
    protected boolean subordinatesOnly() {
        return true;
    }

    @Override
    protected void fillCriteria(SearchCriteriaDTO criteria) {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, so adding 1 gives 1 to 12: March is 2, which is sent as 3.
        criteria.setMonth(now.get(Calendar.MONTH) + 1);
        criteria.setYear(now.get(Calendar.YEAR));
        criteria.setSubordinatesOnly(subordinatesOnly());
    }

    @Override
    protected Call<TourPlanUserListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        return client.create(TourPlanService.class).userList(criteria);
    }

    @Override
    protected List<TourPlanDTO> readItems(TourPlanUserListResponse response) {
        return response.getContent();
    }

    @Override
    protected String getTitleText(TourPlanDTO item) {
        return item.getNote();
    }

    @Override
    protected String getSubtitleText(TourPlanDTO item) {
        // The plan's own month and year are passed, so the subtitle shows its period.
        return periodStatusAndMaker(item.getMonth(), item.getYear(), item);
    }
}
