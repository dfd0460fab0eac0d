/*
 * Retrofit interface that POSTs a SearchCriteriaDTO body to list product sales targets.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductSalesTargetListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;



public interface ProductSalesTargetApi {
    @POST("productSalesTarget/list")
    Call<ProductSalesTargetListResponse> list(@Body SearchCriteriaDTO criteria);
}
