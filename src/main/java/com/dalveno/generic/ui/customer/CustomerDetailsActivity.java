package com.dalveno.generic.ui.customer;

import android.content.Intent;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.common.EntityDetailsActivity;

import visit.Permission;
import visit.VisitPurpose;

/**
 * A customer (CUSTOMER_DETAILS_KEY): its details, its visit and its location on the map.
 */
public class CustomerDetailsActivity extends EntityDetailsActivity<CustomerDTO> {

    @Override
    protected String detailsKey() {
        return "CUSTOMER_DETAILS_KEY";
    }

    @Override
    protected VisitPurpose visitPurpose() {
        return VisitPurpose.VISIT_FOR_CUSTOMER;
    }

    @Override
    protected Permission visitPermission() {
        return Permission.CREATE_CUSTOMER_ENGAGEMENT;
    }

    @Override
    protected String[] texts(CustomerDTO item) {
        return new String[]{item.getCustomerName(), item.getCustomerCode(), item.getMobile(), item.getAddress()};
    }

    @Override
    protected void setupListeners() {
        super.setupListeners();
        locationButton.setOnClickListener(v -> startActivity(new Intent(this, ViewCustomerLocationActivity.class).putExtra("CUSTOMER_DETAILS_KEY", item)));
    }

    @Override
    protected void updateVisibility() {
        super.updateVisibility();
        setViewVisible(locationButton, item != null && item.getLatitude() != null && item.getLongitude() != null);
    }
}
