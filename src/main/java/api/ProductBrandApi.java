/*
 * Retrofit call that lists product brands matching the posted search criteria.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductBrandListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductBrandApi {

  @POST("productBrand/list")
  Call<ProductBrandListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
