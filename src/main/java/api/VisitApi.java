/*
 * Declares the Retrofit calls for visits: list by criteria, fetch one by id, approve a single
 * visit with an ApproveDisapproveDTO, and approve in bulk with a BulkApprovalDTO.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.VisitDetailsResponse;
import com.dalveno.generic.response.VisitListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Visit related retrofit APIs
 */
public interface VisitApi {

  @POST("visit/list")
  Call<VisitListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  @GET("visit/{id}")
  Call<VisitDetailsResponse> findById(@Path(value = "id", encoded = true) Long visitId);

  @POST("visit/approve")
  Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approveDisapproveDTO);

  /**
   * Bulk approval returns the same BaseApproveResponse as single approve, so one reply handler can
   * serve both calls.
   */
  @POST("visit/bulkApprove")
  Call<BaseApproveResponse> bulkApprove(@Body BulkApprovalDTO bulkApprovalDTO);
}
