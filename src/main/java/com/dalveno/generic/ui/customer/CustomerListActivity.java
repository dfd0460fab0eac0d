/*
 * Supplies ItemListActivity with the synced customers from CustomerRepository, a CustomerAdapter
 * for the rows, the title and subtitle texts, the key a selection is returned under, and the
 * details screen a tap opens.
 */
package com.dalveno.generic.ui.customer;

import android.content.Intent;
import android.widget.ArrayAdapter;

import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.ui.common.ItemListActivity;

import java.util.List;

import app.customer.CustomerAdapter;
import repository.CustomerRepository;

/**
 * The customers stored by the sync. SELECT_ONLY returns the tapped one as CUSTOMER_DETAILS_KEY;
 * otherwise it opens CustomerDetailsActivity.
 */
public class CustomerListActivity extends ItemListActivity<CustomerDTO> {

    @Override
    protected List<CustomerDTO> loadItems() {
        return new CustomerRepository(this).getCustomers();
    }

    @Override
    protected ArrayAdapter<CustomerDTO> createAdapter(List<CustomerDTO> items) {
        return new CustomerAdapter(this, items, true);
    }

    @Override
    protected String resultKey() {
        // This is also the extra name under which CustomerDetailsActivity and
        // ViewCustomerLocationActivity receive the customer.
        return "CUSTOMER_DETAILS_KEY";
    }

    @Override
    protected String getTitleText(CustomerDTO item) {
        return item.getCustomerName();
    }

    @Override
    protected String getSubtitleText(CustomerDTO item) {
        return item.getCustomerCode();
    }

    @Override
    protected void openItem(CustomerDTO item) {
        Intent intent = new Intent(this, CustomerDetailsActivity.class);
        // The key matches resultKey and the key CustomerDetailsActivity reads, so the details
        // screen receives the tapped customer.
        intent.putExtra("CUSTOMER_DETAILS_KEY", item);
        startActivity(intent);
    }
}
