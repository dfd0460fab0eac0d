package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerOrderProductSummaryListResponse;

public interface RetailerOrderApi {

	/**
	 * Product summary, filtered by the shared search criteria body.
	 */
	@fa.o_2("retailerOrder/productSummary")
	da.b_2<RetailerOrderProductSummaryListResponse> getRetailerOrderProductSummary(
			@fa.a_2 SearchCriteriaDTO criteria);

}
