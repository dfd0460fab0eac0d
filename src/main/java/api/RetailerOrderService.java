package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrderProductSummaryListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Merged retailer orders; the summary has the order-summary shape the summary tasks read.
 */
public interface RetailerOrderService {

  @POST("retailerOrder/productSummary")
  Call<OrderProductSummaryListResponse> productSummary(@Body SearchCriteriaDTO searchCriteria);
}
