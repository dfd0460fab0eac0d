/*
 * Declares the Retrofit calls for distributor returns. They list returns by criteria, fetch one by
 * id, approve with an ApproveDisapproveDTO, and add or refund from a DistributorReturnDTO.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DistributorReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.DistributorReturnDetailsResponse;
import com.dalveno.generic.response.DistributorReturnListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorReturnApi {

  @POST("distributorReturn/list")
  Call<DistributorReturnListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  @GET("distributorReturn/{id}")
  Call<DistributorReturnDetailsResponse> findById(
      @Path(value = "id", encoded = true) Long returnId);

  @POST("distributorReturn/approve")
  Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approval);

  /**
   * Add replies with BaseMultipleAddResponse, the same type as refund, not the BaseAddResponse
   * that most add calls in these interfaces use.
   */
  @POST("distributorReturn/add")
  Call<BaseMultipleAddResponse> add(@Body DistributorReturnDTO returnDto);

  /**
   * Refund takes the same DistributorReturnDTO body as add, so one object shape serves both calls.
   */
  @POST("distributorReturn/refund")
  Call<BaseMultipleAddResponse> refund(@Body DistributorReturnDTO refund);
}
