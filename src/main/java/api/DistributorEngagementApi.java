/*
 * Declares the Retrofit calls for distributor engagements: list by search criteria, look up by id,
 * approve with an ApproveDisapproveDTO, and create from an EngagementDTO. Apart from the
 * distributorEngagement paths and the list response type, it matches CustomerEngagementApi call
 * for call.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorEngagementListResponse;
import com.dalveno.generic.response.EngagementDetailsResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorEngagementApi {

  @POST("distributorEngagement/list")
  Call<DistributorEngagementListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * The details reply type is shared with customer engagements, so one parser can handle both.
   */
  @GET("distributorEngagement/{id}")
  Call<EngagementDetailsResponse> findById(
      @Path(value = "id", encoded = true) Long engagementId);

  @POST("distributorEngagement/approve")
  Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approval);

  @POST("distributorEngagement/add")
  Call<BaseAddResponse> add(@Body EngagementDTO engagement);
}
