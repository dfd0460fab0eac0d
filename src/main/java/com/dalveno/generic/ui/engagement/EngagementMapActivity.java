/*
 * Picks a location from the engagement passed in the intent and places a MapFragment for it in
 * fragment_container. The check-out point is used when the check-in point is absent or has no
 * latitude. With no engagement or no location, the map opens without a marker.
 */
package com.dalveno.generic.ui.engagement;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.LocationDTO;
import com.dalveno.generic.ui.map.MapFragment;

import base.BaseDetailActivity;

/**
 * Shows where an engagement (extra "ENGAGEMENT") was checked in, or checked out when no check-in
 * point was recorded.
 */
public class EngagementMapActivity extends BaseDetailActivity {
    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_engagement_map);
    }

    @Override
    protected void setupViews() {
        super.setupViews();
        EngagementDTO engagement = (EngagementDTO) getIntent().getSerializableExtra("ENGAGEMENT");
        LocationDTO location = engagement == null ? null : engagement.getCheckInLocation();
        // The fallback runs only when an engagement exists. Only the latitude is checked here;
        // MapFragment.newInstance decides whether the latitude/longitude pair is usable.
        if (engagement != null && (location == null || location.getLatitude() == null)) location = engagement.getCheckOutLocation();
        MapFragment fragment = location == null ? MapFragment.newInstance(null, null)
                : MapFragment.newInstance(location.getLatitude(), location.getLongitude());
        // commitAllowingStateLoss lets the replace go through even after the activity's state was
        // saved, at the cost of the transaction not being kept in that saved state.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commitAllowingStateLoss();
    }
}
