package com.dalveno.generic.ui.tourPlan;

/**
 * The user's own tour plans of this month.
 */
public class TourPlanManageActivity extends TourPlanListActivity {

    @Override
    protected boolean subordinatesOnly() {
        return false;
    }
}
