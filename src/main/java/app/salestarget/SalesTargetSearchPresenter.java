/*
 * Builds the SearchCriteriaDTO for a sales target search from the filter last given to setFilter
 * and the logged-in user's id from UserSessionStore. It holds no other state and makes no network
 * call itself.
 */
package app.salestarget;

import android.content.Context;

import com.dalveno.generic.dto.SearchCriteriaDTO;

import app.dashboard.UserSessionStore;

import app.filter.SolnoToObservable;

import java.util.Calendar;
import java.util.Collections;

import base.BasePresenter;
import base.ResultListener;

/**
 * Search presenter for sales target
 */
public class SalesTargetSearchPresenter extends BasePresenter {
    /**
     * Null until setFilter runs. Without it the criteria carry only the active flag and the user
     * id.
     */
    private SolnoToObservable filter;

    public SalesTargetSearchPresenter(Context context, ResultListener listener) {
        super(context, listener);
    }

    protected SearchCriteriaDTO createSearchCriteria() {
        SearchCriteriaDTO searchCriteria = new SearchCriteriaDTO();
        searchCriteria.setActive(true);
        if (this.filter != null) {
            // A non-null filter must have a date, because it is read without a null check. Year
            // and month always come from the date, while solnoTo and market are optional.
            searchCriteria.setYear(this.filter.getDate().get(Calendar.YEAR));
            // Calendar.MONTH counts from 0, so 1 is added: a March date gives 2 and is sent as 3.
            searchCriteria.setMonth(this.filter.getDate().get(Calendar.MONTH) + 1);
            if (this.filter.getSolnoTo() != null) searchCriteria.setSolnoToId(this.filter.getSolnoTo().getId());
            // A selected market narrows the search to a one-element id list.
            if (this.filter.getMarket() != null) searchCriteria.setMarketIdList(Collections.singletonList(this.filter.getMarket().getId()));
        }
        // The user id is set whether or not a filter is present.
        searchCriteria.setUserId(UserSessionStore.getUserId(context));
        return searchCriteria;
    }

    public void setFilter(SolnoToObservable filter) {
        this.filter = filter;
    }
}
