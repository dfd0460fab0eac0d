/*
 * Narrows the requisition list to one site by putting the site id into the criteria as the project
 * id. It also appends each row's product count to the subtitle built by the parent.
 */
package com.dalveno.generic.ui.requisition;

import com.dalveno.generic.dto.SampleRequisitionDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;

import model.Site;

/**
 * The sample requisitions of one site (extra "site").
 */
public class SampleRequisitionListActivity extends RequisitionOptionActivity {
    private Site site;

    @Override
    protected void readIntentExtras() {
        super.readIntentExtras();
        site = (Site) getIntent().getSerializableExtra("site");
    }

    @Override
    protected void fillCriteria(SearchCriteriaDTO criteria) {
        super.fillCriteria(criteria);
        // Without a site extra, no project id is added and the criteria stay as the parent filled
        // them.
        if (site != null) criteria.setProjectId(site.getId());
    }

    @Override
    protected String getSubtitleText(SampleRequisitionDTO item) {
        // A null product list counts as 0. The count both selects the plural form and fills it,
        // e.g. 3 gives the "many" wording with 3.
        int count = item.getProductList() == null ? 0 : item.getProductList().size();
        return joinNonEmpty(super.getSubtitleText(item), getResources().getQuantityString(
                com.dalveno.distributor.R.plurals.sample_requisition_products, count, count));
    }
}
