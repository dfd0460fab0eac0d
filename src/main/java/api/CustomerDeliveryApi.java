/*
 * Declares the Retrofit calls for customer delivery challans. They list challans by search
 * criteria, fetch or cancel one by id, and post a CustomerDeliveryChallanDTO to get advice,
 * approve or add. The last three calls take the same DTO type, so one built object can go to any
 * of them. The code itself does not enforce an order between these calls.
 */
package api;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;
import com.dalveno.generic.response.CustomerDeliveryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerDeliveryApi {

  @POST("customerDelivery/list")
  Call<CustomerDeliveryListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * encoded = true inserts the id into the path without escaping, which is harmless because a Long
   * contains only digits and a minus sign.
   */
  @GET("customerDelivery/{id}")
  Call<CustomerDeliveryDetailsResponse> findById(
      @Path(value = "id", encoded = true) Long deliveryId);

  /**
   * Cancel is sent as a GET with only the id in the path and no body. It returns the same response
   * type as approve.
   */
  @GET("customerDelivery/cancel/{id}")
  Call<BaseApproveResponse> cancel(@Path(value = "id", encoded = true) Long deliveryId);

  @POST("customerDelivery/approve")
  Call<BaseApproveResponse> approve(@Body CustomerDeliveryChallanDTO delivery);

  /**
   * Advice has its own reply type, CustomerDeliveryAdviceResponse, while add and approve use the
   * shared base responses.
   */
  @POST("customerDelivery/advice")
  Call<CustomerDeliveryAdviceResponse> advice(@Body CustomerDeliveryChallanDTO delivery);

  @POST("customerDelivery/add")
  Call<BaseAddResponse> add(@Body CustomerDeliveryChallanDTO delivery);
}
