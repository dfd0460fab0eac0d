/*
 * Offers three entries that all open PaymentListActivity, with the flag pairs true/false,
 * true/true and false/false beside the distributor, dealer and customer labels.
 */
package com.dalveno.generic.ui.payment;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.common.OptionListActivity;

import java.util.Arrays;
import java.util.List;

import model.MenuItem2;

/**
 * Chooses whose payments to list: distributor, dealer or customer.
 */
public class PaymentOptionActivity extends OptionListActivity {

    @Override
    protected List<MenuItem2> buildOptions() {
        return Arrays.asList(
                option(R.string.option_distributor, PaymentListActivity.class, true, false),
                option(R.string.option_dealer, PaymentListActivity.class, true, true),
                option(R.string.option_customer, PaymentListActivity.class, false, false));
    }
}
