/*
 * Declares the Retrofit calls for customer engagements: list by search criteria, look up by id,
 * approve with an ApproveDisapproveDTO, and create from an EngagementDTO. It mirrors
 * DistributorEngagementApi and shares EngagementDetailsResponse and both DTO types with it. It
 * differs only in the customerEngagement paths and its own list response type.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerEngagementListResponse;
import com.dalveno.generic.response.EngagementDetailsResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerEngagementApi {

  @POST("customerEngagement/list")
  Call<CustomerEngagementListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  @GET("customerEngagement/{id}")
  Call<EngagementDetailsResponse> findById(
      @Path(value = "id", encoded = true) Long engagementId);

  @POST("customerEngagement/approve")
  Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approval);

  /**
   * Add returns only a BaseAddResponse, the same type other add calls use, rather than the full
   * engagement.
   */
  @POST("customerEngagement/add")
  Call<BaseAddResponse> add(@Body EngagementDTO engagement);
}
