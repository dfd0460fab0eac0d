/*
 * Retrofit calls on one distributor delivery, chosen by id in the path: fetch its details, cancel
 * it, or receive it.
 */
package api;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Distributor delivery challans by quantity; the by-serial twin is DistributorDeliveryApi.
 */
public interface DistributorDeliveryChallanApi {

  @GET("distributorDelivery/{id}")
  Call<DistributorDeliveryDetailsResponse> getDetails(@Path(value = "id", encoded = true) Long deliveryId);

  /**
   * Cancelling is a GET with only the id, so it sends no body.
   */
  @GET("distributorDelivery/cancel/{id}")
  Call<BaseApproveResponse> cancel(@Path(value = "id", encoded = true) Long deliveryId);

  /**
   * Receiving maps to the approve endpoint and posts the whole challan.
   */
  @POST("distributorDelivery/approve")
  Call<BaseApproveResponse> receive(@Body DistributorDeliveryChallanDTO delivery);
}
