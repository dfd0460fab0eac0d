/*
 * Fills the shared details screen with a distributor's name, code and address, sets its visit
 * purpose and permission, and adds a stock adjustment button. updateVisibility turns the location
 * button off after the base class has set it.
 */
package com.dalveno.generic.ui.distributor;

import android.content.Intent;
import android.view.View;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.common.EntityDetailsActivity;
import com.dalveno.generic.ui.stock.StockAdjustActivity;

import visit.Permission;
import visit.VisitPurpose;

/**
 * A distributor (DISTRIBUTOR_DETAILS_KEY): its details, its visit and its stock adjustment.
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
        // The third slot, which holds the mobile in CustomerDetailsActivity, stays null.
        return new String[]{item.getName(), item.getCode(), null, item.getAddress()};
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        View adjust = findViewById(R.id.btn_stock_adjust);
        // StockAdjustActivity receives TYPE STOCK_ADJUST and the distributor under its details
        // key.
        adjust.setOnClickListener(v -> startActivity(new Intent(this, StockAdjustActivity.class)
                .putExtra("TYPE", "STOCK_ADJUST").putExtra("DISTRIBUTOR_DETAILS_KEY", item)));
        adjust.setVisibility(View.VISIBLE);
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        // Runs after super, so the location button stays hidden whatever the base class decided.
        setViewVisible(locationButton, false);
    }
}
