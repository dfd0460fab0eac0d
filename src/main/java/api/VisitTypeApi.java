/*
 * Declares one Retrofit call that posts search criteria to visitType/list and returns the visit
 * types.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VisitTypeApi {

  @POST("visitType/list")
  Call<VisitTypeListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
