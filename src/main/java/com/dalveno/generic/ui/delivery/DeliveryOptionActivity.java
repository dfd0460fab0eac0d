/*
 * Offers three options that all open DeliveryListActivity and differ only in their two flags.
 */
package com.dalveno.generic.ui.delivery;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.common.OptionListActivity;

import java.util.Arrays;
import java.util.List;

import model.MenuItem2;

/**
 * Chooses whose delivery challans to list: customer, dealer or retailer-to-dealer.
 */
public class DeliveryOptionActivity extends OptionListActivity {

    @Override
    protected List<MenuItem2> buildOptions() {
        // The flags match DeliveryListActivity's kinds: both true for dealer, only the second for
        // retailer to dealer, and neither for customer.
        return Arrays.asList(
                option(R.string.option_customer, DeliveryListActivity.class, false, false),
                option(R.string.option_dealer, DeliveryListActivity.class, true, true),
                option(R.string.option_retailer_to_dealer, DeliveryListActivity.class, false, true));
    }
}
