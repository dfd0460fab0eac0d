/*
 * Single Retrofit endpoint that posts search criteria to projectPropertiesValue/list and returns
 * the matching project property values in one list response.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectPropertiesValueListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProjectPropertiesValueApi {

  @POST("projectPropertiesValue/list")
  Call<ProjectPropertiesValueListResponse> listProjectPropertiesValues(
      @Body SearchCriteriaDTO searchCriteria);
}
