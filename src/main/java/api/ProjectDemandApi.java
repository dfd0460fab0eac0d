/*
 * Declares the Retrofit calls for project demands: list by criteria, add or edit from a
 * ProjectDemandDTO, and read details by project.
 */
package api;

import com.dalveno.generic.dto.ProjectDemandDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.ProjectDemandDetailsResponse;
import com.dalveno.generic.response.ProjectDemandListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProjectDemandApi {

  @POST("projectDemand/list")
  Call<ProjectDemandListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * Edit and add share the body and reply types and differ only by path.
   */
  @POST("projectDemand/edit")
  Call<BaseAddResponse> edit(@Body ProjectDemandDTO demand);

  @POST("projectDemand/add")
  Call<BaseAddResponse> add(@Body ProjectDemandDTO demand);

  /**
   * The lookup is keyed by the project id, not a demand id, because the path is
   * projectDemand/project/{id}.
   */
  @GET("projectDemand/project/{id}")
  Call<ProjectDemandDetailsResponse> findByProject(@Path(value = "id", encoded = true) Long projectId);
}
