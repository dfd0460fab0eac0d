/*
 * Declares one Retrofit call that posts search criteria to projectConsultant/list and returns a
 * ProjectConsultantListResponse.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectConsultantListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProjectConsultantApi {

  @POST("projectConsultant/list")
  Call<ProjectConsultantListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
