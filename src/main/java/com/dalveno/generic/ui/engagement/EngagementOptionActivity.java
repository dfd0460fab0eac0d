/*
 * Builds the three visit-list entries, which all open EngagementListActivity and differ only in
 * the flags and bundle each one carries.
 */
package com.dalveno.generic.ui.engagement;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.common.OptionListActivity;

import java.util.Arrays;
import java.util.List;

import model.MenuItem2;

/**
 * Chooses whose visits to list: customers', distributors' or projects'.
 */
public class EngagementOptionActivity extends OptionListActivity {

    @Override
    protected List<MenuItem2> buildOptions() {
        // The project entry takes the same two flags as the customer entry. Only the
        // IS_FOR_PROJECT extra, added to the bundle it carries, tells the two apart in
        // EngagementListActivity.
        MenuItem2 project = option(R.string.option_project, EngagementListActivity.class, false, false);
        project.getBundle().putBoolean("IS_FOR_PROJECT", true);
        return Arrays.asList(
                option(R.string.option_customer, EngagementListActivity.class, false, false),
                option(R.string.option_distributor, EngagementListActivity.class, true, false),
                project);
    }
}
