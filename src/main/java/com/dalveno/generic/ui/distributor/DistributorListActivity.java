/*
 * Supplies ItemListActivity with the synced distributors, their title and subtitle texts, the key
 * a selection is returned under, and the details screen a tap opens.
 */
package com.dalveno.generic.ui.distributor;

import android.content.Intent;

import com.dalveno.generic.dto.DistributorDTO;
import com.dalveno.generic.ui.common.ItemListActivity;

import java.util.List;

import repository.DistributorRepository;

/**
 * The distributors stored by the sync. SELECT_ONLY returns the tapped one as
 * DISTRIBUTOR_DETAILS_KEY; otherwise it opens DistributorDetailsActivity.
 */
public class DistributorListActivity extends ItemListActivity<DistributorDTO> {

    @Override
    protected List<DistributorDTO> loadItems() {
        return new DistributorRepository(this).getDistributors();
    }

    @Override
    protected String resultKey() {
        return "DISTRIBUTOR_DETAILS_KEY";
    }

    @Override
    protected String getTitleText(DistributorDTO item) {
        return item.getName();
    }

    @Override
    protected String getSubtitleText(DistributorDTO item) {
        // Code and address are passed to the base class's joinNonEmpty.
        return joinNonEmpty(item.getCode(), item.getAddress());
    }

    @Override
    protected void openItem(DistributorDTO item) {
        Intent intent = new Intent(this, DistributorDetailsActivity.class);
        // The key matches resultKey and the key DistributorDetailsActivity reads, so the details
        // screen gets the tapped distributor.
        intent.putExtra("DISTRIBUTOR_DETAILS_KEY", item);
        startActivity(intent);
    }
}
