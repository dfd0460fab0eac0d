/*
 * Declares one Retrofit call that posts search criteria to visitStatus/list and returns the visit
 * statuses.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VisitStatusListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VisitStatusApi {

  @POST("visitStatus/list")
  Call<VisitStatusListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
