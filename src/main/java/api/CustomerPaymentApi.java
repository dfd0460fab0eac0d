/*
 * Retrofit endpoints for customer payments: listing by search criteria, details by id, and add and
 * edit. Add and edit post the same CustomerPaymentDTO type to different paths and both answer with
 * BaseAddResponse.
 */
package api;

import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CustomerPaymentDetailsResponse;
import com.dalveno.generic.response.CustomerPaymentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerPaymentApi {

  @POST("customerPayment/list")
  Call<CustomerPaymentListResponse> listCustomerPayments(
      @Body SearchCriteriaDTO searchCriteria);

  /**
   * A null id makes Retrofit reject the call while it builds the request, before anything is sent.
   */
  @GET("customerPayment/{id}")
  Call<CustomerPaymentDetailsResponse> getCustomerPaymentDetails(
      @Path(value = "id", encoded = true) Long id);

  @POST("customerPayment/edit")
  Call<BaseAddResponse> editCustomerPayment(@Body CustomerPaymentDTO customerPaymentDTO);

  @POST("customerPayment/add")
  Call<BaseAddResponse> addCustomerPayment(@Body CustomerPaymentDTO customerPaymentDTO);
}
