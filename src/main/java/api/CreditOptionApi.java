/*
 * Declares one Retrofit call that posts search criteria to creditOption/list and returns a
 * CreditOptionListResponse.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CreditOptionListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CreditOptionApi {

  @POST("creditOption/list")
  Call<CreditOptionListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
