/*
 * Declares one Retrofit call that posts search criteria to productGroup/list and returns a
 * ProductGroupListResponse.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductGroupListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductGroupApi {

  @POST("productGroup/list")
  Call<ProductGroupListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
