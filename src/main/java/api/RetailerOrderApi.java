/*
 * Single Retrofit endpoint that posts search criteria to retailerOrder/productSummary and returns
 * a product summary list for retailer orders.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.RetailerOrderProductSummaryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RetailerOrderApi {

	@POST("retailerOrder/productSummary")
	Call<RetailerOrderProductSummaryListResponse> getRetailerOrderProductSummary(
			@Body SearchCriteriaDTO criteria);

}
