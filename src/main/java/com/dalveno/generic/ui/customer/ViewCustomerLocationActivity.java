/*
 * Shows one customer's location on a map: setupViews reads the customer passed under
 * "CUSTOMER_DETAILS_KEY" and puts a MapFragment, built from its latitude and longitude, into the
 * fragment container.
 */
package com.dalveno.generic.ui.customer;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import base.BaseDetailActivity;

import com.dalveno.distributor.R;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.map.MapFragment;

public class ViewCustomerLocationActivity extends BaseDetailActivity {
    private CustomerDTO customer;

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_view_customer_location);
    }

    @Override
    protected void initializeScreen() {
        super.initializeScreen();
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            customer =
                    (CustomerDTO) bundle.getSerializable("CUSTOMER_DETAILS_KEY");
        }
        // With no extras or no customer in them, an empty CustomerDTO is used so the map is still
        // built, from that object's default coordinates.
        if (customer == null) {
            customer = new CustomerDTO();
        }

        showLocationMap();
    }

    private void showLocationMap() {
        MapFragment fragment = MapFragment.newInstance(customer.getLatitude(), customer.getLongitude());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // Lets the commit go through even after state has been saved, at the cost of losing the
        // transaction if the activity is later restored.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
