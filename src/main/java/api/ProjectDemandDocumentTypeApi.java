/*
 * Declares one Retrofit call that posts search criteria to projectDemandDocumentType/list and
 * returns the matching document types.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectDemandDocumentTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProjectDemandDocumentTypeApi {

  @POST("projectDemandDocumentType/list")
  Call<ProjectDemandDocumentTypeListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
