/*
 * Declares one Retrofit call that posts search criteria to productLine/list and returns a
 * ProductLineListResponse.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductLineListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductLineApi {

  @POST("productLine/list")
  Call<ProductLineListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
