/*
 * Single Retrofit endpoint that posts search criteria to projectStatus/list and returns the
 * matching project statuses.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectStatusListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProjectStatusApi {

  @POST("projectStatus/list")
  Call<ProjectStatusListResponse> listProjectStatuses(@Body SearchCriteriaDTO searchCriteria);

}
