/*
 * Retrofit endpoints for project engagements: listing by search criteria, details by id, approval
 * through an ApproveDisapproveDTO, and adding an EngagementDTO. The list call answers with
 * ProjectEngagementListResponse and the id lookup with EngagementDetailsResponse, so the list and
 * detail shapes are separate types.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.EngagementDetailsResponse;
import com.dalveno.generic.response.ProjectEngagementListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ProjectEngagementApi {

  @POST("projectEngagement/list")
  Call<ProjectEngagementListResponse> listProjectEngagements(
      @Body SearchCriteriaDTO searchCriteria);

  @GET("projectEngagement/{id}")
  Call<EngagementDetailsResponse> getEngagementDetails(@Path(value = "id", encoded = true) Long id);

  @POST("projectEngagement/approve")
  Call<BaseApproveResponse> approveProjectEngagement(@Body ApproveDisapproveDTO approveDisapprove);

  @POST("projectEngagement/add")
  Call<BaseAddResponse> addProjectEngagement(@Body EngagementDTO engagementDTO);
}
