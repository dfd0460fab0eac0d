/*
 * Declares two Retrofit product calls: a list that posts criteria to product/list, and a lookup
 * that places the product id in the product/{id} path.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductDetailsResponse;
import com.dalveno.generic.response.ProductListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProductApi {

  @POST("product/list")
  Call<ProductListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  @GET("product/{id}")
  Call<ProductDetailsResponse> findById(@Path(value = "id", encoded = true) Long productId);
}
