/*
 * Retrofit endpoints for customer returns: listing by search criteria, details by id, and three
 * posts of the same CustomerReturnDTO to the approve, add and refund paths.
 */
package api;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.CustomerReturnDetailsResponse;
import com.dalveno.generic.response.CustomerReturnListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerReturnApi {

  @POST("customerReturn/list")
  Call<CustomerReturnListResponse> listCustomerReturns(
      @Body SearchCriteriaDTO searchCriteria);

  @GET("customerReturn/{id}")
  Call<CustomerReturnDetailsResponse> getCustomerReturnDetails(@Path(value = "id", encoded = true) Long customerReturnId);

  @POST("customerReturn/approve")
  Call<BaseApproveResponse> approveCustomerReturn(@Body CustomerReturnDTO customerReturnDTO);

  /**
   * Add and refund answer with BaseMultipleAddResponse rather than BaseAddResponse, while approve
   * answers with BaseApproveResponse, so callers must read the result type that matches each path.
   */
  @POST("customerReturn/add")
  Call<BaseMultipleAddResponse> addCustomerReturn(@Body CustomerReturnDTO customerReturnDTO);
  
  @POST("customerReturn/refund")
  Call<BaseMultipleAddResponse> refundCustomerReturn(@Body CustomerReturnDTO customerReturnDTO);

}
