/*
 * Supplies ItemListActivity with the synced dealers from DealerRepository, the DEALER_DETAILS_KEY
 * result key, and each row's title and subtitle. openItem is not overridden here.
 */
package com.dalveno.generic.ui.dealer;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.ui.common.ItemListActivity;

import java.util.List;

import storage.DealerRepository;

/**
 * The dealers stored by the sync. SELECT_ONLY returns the tapped one as DEALER_DETAILS_KEY.
 */
public class DealerListActivity extends ItemListActivity<DealerDTO> {

    @Override
    protected List<DealerDTO> loadItems() {
        return new DealerRepository(this).getDealers();
    }

    @Override
    protected String resultKey() {
        return "DEALER_DETAILS_KEY";
    }

    @Override
    protected String getTitleText(DealerDTO item) {
        return item.getName();
    }

    @Override
    protected String getSubtitleText(DealerDTO item) {
        // Code and address go through the base class's joinNonEmpty.
        return joinNonEmpty(item.getCode(), item.getAddress());
    }
}
