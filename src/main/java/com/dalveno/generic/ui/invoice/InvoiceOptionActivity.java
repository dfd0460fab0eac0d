/*
 * Builds the invoice-list entries, all opening InvoiceListActivity with different flag pairs. When
 * TYPE is INVOICE_HISTORY_FROM_SUMMARY, a matching InvoiceSummaryActivity entry is appended for
 * each list entry.
 */
package com.dalveno.generic.ui.invoice;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.common.OptionListActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.MenuItem2;

/**
 * Chooses whose invoices to list: distributor, dealer, customer or retailer-to-dealer; with TYPE
 * INVOICE_HISTORY_FROM_SUMMARY also whose invoice product summary to open.
 */
public class InvoiceOptionActivity extends OptionListActivity {

    @Override
    protected List<MenuItem2> buildOptions() {
        // The list is copied into an ArrayList because Arrays.asList has a fixed size, and summary
        // entries may be appended below.
        List<MenuItem2> options = new ArrayList<>(Arrays.asList(
                option(R.string.option_distributor, InvoiceListActivity.class, true, false),
                option(R.string.option_dealer, InvoiceListActivity.class, true, true),
                option(R.string.option_customer, InvoiceListActivity.class, false, false),
                option(R.string.option_retailer_to_dealer, InvoiceListActivity.class, false, true)));
        if ("INVOICE_HISTORY_FROM_SUMMARY".equals(getIntent().getStringExtra("TYPE"))) {
            // The loop iterates over an array snapshot, so adding to options inside it neither
            // throws ConcurrentModificationException nor visits the new entries. Four entries
            // become eight.
            for (MenuItem2 list : options.toArray(new MenuItem2[0])) {
                // Each summary entry reuses its list entry's icon and the same bundle object, so
                // both screens read the same flags.
                options.add(new MenuItem2(getString(R.string.invoice_option_summary, list.getTitle(this)), list.getIconRes(),
                        InvoiceSummaryActivity.class, list.getBundle()));
            }
        }
        return options;
    }
}
