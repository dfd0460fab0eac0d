package com.dalveno.generic.ui.invoice;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.common.OptionListActivity;

import java.util.Arrays;
import java.util.List;

import model.MenuItem2;

/**
 * Chooses whose invoices to list: distributor, dealer, customer or retailer-to-dealer.
 */
public class InvoiceOptionActivity extends OptionListActivity {

    @Override
    protected List<MenuItem2> buildOptions() {
        return Arrays.asList(
                option(R.string.option_distributor, InvoiceListActivity.class, true, false),
                option(R.string.option_dealer, InvoiceListActivity.class, true, true),
                option(R.string.option_customer, InvoiceListActivity.class, false, false),
                option(R.string.option_retailer_to_dealer, InvoiceListActivity.class, false, true));
    }
}
