package com.dalveno.generic.ui.distributor;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.common.EntityDetailsActivity;

import visit.Permission;
import visit.VisitPurpose;

/**
 * A distributor (DISTRIBUTOR_DETAILS_KEY): its details and its visit.
 */
public class DistributorDetailsActivity extends EntityDetailsActivity<DistributorDTO> {

    @Override
    protected String detailsKey() {
        return "DISTRIBUTOR_DETAILS_KEY";
    }

    @Override
    protected VisitPurpose visitPurpose() {
        return VisitPurpose.VISIT_FOR_DISTRIBUTOR;
    }

    @Override
    protected Permission visitPermission() {
        return Permission.CREATE_DISTRIBUTOR_ENGAGEMENT;
    }

    @Override
    protected String[] texts(DistributorDTO item) {
        return new String[]{item.getName(), item.getCode(), null, item.getAddress()};
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        setViewVisible(locationButton, false);
    }
}
