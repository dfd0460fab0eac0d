/*
 * Reads the project flag, the pending type and an optional site from the intent. createCall then
 * either returns a ProjectEngagementApi call for projects or starts a presenter or loader that
 * reports to this activity, returning no call. Distributor visits use EngagementListPresenter and
 * customer visits use CustomerEngagementLoader; both cover startDate() to now and filter to
 * PENDING when pendingOnly is set.
 */
package com.dalveno.generic.ui.engagement;

import android.widget.ArrayAdapter;

import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectEngagementListResponse;
import com.dalveno.generic.ui.common.RemoteListActivity;

import java.util.Calendar;
import java.util.List;

import api.ProjectEngagementApi;
import app.engagement.EngagementAdapter;
import engagement.CustomerEngagementLoader;
import engagement2.EngagementListPresenter;
import model.Site;
import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * Visits of customers, distributors (IS_PRIMARY) or projects (IS_FOR_PROJECT; of the given "site" only);
 * VISIT_TYPE PENDING_VISIT_LIST lists the pending ones. A tap opens EngagementDetailsActivity.
 */
public class EngagementListActivity extends RemoteListActivity<EngagementDTO, ProjectEngagementListResponse> {
    private boolean forProject;
    private Site site;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        forProject = getIntent().getBooleanExtra("IS_FOR_PROJECT", false);
        pendingOnly = isPendingType(getIntent().getStringExtra("VISIT_TYPE"));
        // site may be absent, in which case it is null and no project id is added.
        site = (Site) getIntent().getSerializableExtra("site");
    }

    @Override
    protected void fillCriteria(SearchCriteriaDTO criteria) {
        super.fillCriteria(criteria);
        // Only the Retrofit project call uses these criteria; the presenter and loader get their
        // dates and filter set directly.
        if (site != null) criteria.setProjectId(site.getId());
    }

    @Override
    protected Call<ProjectEngagementListResponse> createCall(Retrofit client, SearchCriteriaDTO criteria) {
        // The project branch comes first, so IS_FOR_PROJECT takes precedence over isPrimary.
        if (forProject) return client.create(ProjectEngagementApi.class).listProjectEngagements(criteria);
        if (isPrimary) {
            EngagementListPresenter presenter = new EngagementListPresenter(this, this);
            presenter.setFromDate(startDate());
            presenter.setToDate(Calendar.getInstance());
            // A null approve filter is passed when pending visits are not asked for.
            presenter.setApproveFilter(pendingOnly ? "PENDING" : null);
            presenter.loadList();
        } else {
            CustomerEngagementLoader loader = new CustomerEngagementLoader(this, this);
            loader.setFromDate(startDate());
            loader.setToDate(Calendar.getInstance());
            loader.setApproveFilter(pendingOnly ? "PENDING" : null);
            loader.load();
        }
        return null;
    }

    @Override
    protected List<EngagementDTO> readItems(ProjectEngagementListResponse response) {
        return response.getContent();
    }

    @Override
    protected ArrayAdapter<EngagementDTO> createAdapter(List<EngagementDTO> items) {
        EngagementAdapter adapter = new EngagementAdapter(this, items, true, false);
        // The adapter is told the list's kind: project from IS_FOR_PROJECT and distributor from
        // isPrimary.
        adapter.setProjectMode(forProject);
        adapter.setDistributorMode(isPrimary);
        return adapter;
    }

    @Override
    protected void openItem(EngagementDTO item) {
        openDetails(EngagementDetailsActivity.class, "VISIT_DETAILS_KEY", item);
    }
}
