/*
 * Declares the Retrofit calls for distributor product deliveries: fetch or cancel one by id, and
 * approve or add one from a DistributorDeliveryChallanDTO. There is no list call here, unlike
 * CustomerDeliveryApi, so delivery ids must be obtained some other way.
 */
package api;

import com.dalveno.generic.dto.DistributorDeliveryChallanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorDeliveryDetailsResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorDeliveryApi {

  @GET("distributorProductDelivery/{id}")
  Call<DistributorDeliveryDetailsResponse> findById(
      @Path(value = "id", encoded = true) Long deliveryId);

  /**
   * Cancel is sent as a GET that carries only the id in its path.
   */
  @GET("distributorProductDelivery/cancel/{id}")
  Call<BaseApproveResponse> cancel(@Path(value = "id", encoded = true) Long deliveryId);

  @POST("distributorProductDelivery/approve")
  Call<BaseApproveResponse> approve(@Body DistributorDeliveryChallanDTO delivery);

  @POST("distributorProductDelivery/add")
  Call<BaseAddResponse> add(@Body DistributorDeliveryChallanDTO delivery);
}
