/*
 * Offers two entries opening ReturnListActivity: distributor returns with flags true/false and
 * customer returns with false/false.
 */
package com.dalveno.generic.ui.productReturn;

import com.dalveno.distributor.R;
import com.dalveno.generic.ui.common.OptionListActivity;

import java.util.Arrays;
import java.util.List;

import model.MenuItem2;

/**
 * Chooses whose returns to list: the distributor's or its customers'.
 */
public class ReturnOptionActivity extends OptionListActivity {

    @Override
    protected List<MenuItem2> buildOptions() {
        return Arrays.asList(
                option(R.string.option_distributor, ReturnListActivity.class, true, false),
                option(R.string.option_customer, ReturnListActivity.class, false, false));
    }
}
