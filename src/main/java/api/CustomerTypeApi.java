/*
 * Single Retrofit endpoint that posts search criteria to list customer types and returns them in a
 * CustomerTypeListResponse.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CustomerTypeApi {

  @POST("customerType/list")
  Call<CustomerTypeListResponse> listCustomerTypes(@Body SearchCriteriaDTO searchCriteria);
}
