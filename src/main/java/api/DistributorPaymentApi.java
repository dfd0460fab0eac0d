/*
 * Declares the Retrofit calls for distributor payments: list by search criteria, fetch by id, and
 * add or edit from a DistributorPaymentDTO.
 */
package api;

import com.dalveno.generic.dto.DistributorPaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DistributorPaymentDetailsResponse;
import com.dalveno.generic.response.DistributorPaymentListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorPaymentApi {

  @POST("distributorPayment/list")
  Call<DistributorPaymentListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  @GET("distributorPayment/{id}")
  Call<DistributorPaymentDetailsResponse> findById(@Path(value = "id", encoded = true) Long paymentId);

  @POST("distributorPayment/add")
  Call<BaseAddResponse> add(@Body DistributorPaymentDTO payment);

  /**
   * Add and edit share both the body type and the reply type and differ only by path, so choosing
   * the endpoint is what decides between creating a payment and changing one.
   */
  @POST("distributorPayment/edit")
  Call<BaseAddResponse> edit(@Body DistributorPaymentDTO payment);
}
