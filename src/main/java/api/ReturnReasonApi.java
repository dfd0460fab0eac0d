/*
 * Lists return reasons for either distributors or customers. Both methods post search criteria and
 * share ReturnReasonListResponse, and they differ only in the path they call.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ReturnReasonListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ReturnReasonApi {

  @POST("distributorReturnReason/list")
  Call<ReturnReasonListResponse> listDistributorReturnReasons(@Body SearchCriteriaDTO searchCriteria);

  @POST("customerReturnReason/list")
  Call<ReturnReasonListResponse> listCustomerReturnReasons(@Body SearchCriteriaDTO searchCriteria);
}
