/*
 * Retrofit endpoints for customer product deliveries. Lookups and cancellation are GETs keyed by
 * an id in the path. Approval, advice and add all post the same CustomerDeliveryChallanDTO shape
 * and differ only by path and response type.
 */
package api;

import com.dalveno.generic.dto.CustomerDeliveryChallanDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerDeliveryAdviceResponse;
import com.dalveno.generic.response.CustomerDeliveryDetailsResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerProductDeliveryApi {

  /**
   * The path id here is an order id, not a delivery id, yet the call answers with the same
   * response type as getCustomerDelivery.
   */
  @GET("customerProductDelivery/byOrder/{id}")
  Call<CustomerDeliveryDetailsResponse> getCustomerDeliveryByOrder(@Path(value = "id", encoded = true) Long orderId);
  
  @GET("customerProductDelivery/{id}")
  Call<CustomerDeliveryDetailsResponse> getCustomerDelivery(@Path(value = "id", encoded = true) Long customerDeliveryId);
  
  /**
   * Cancellation is a GET with the delivery id in the path and no body.
   */
  @GET("customerProductDelivery/cancel/{id}")
  Call<BaseApproveResponse> cancelCustomerDelivery(@Path(value = "id", encoded = true) Long customerDeliveryId);
  
  @POST("customerProductDelivery/approve")
  Call<BaseApproveResponse> approveCustomerDelivery(@Body CustomerDeliveryChallanDTO customerDeliveryChallanDTO);

  @POST("customerProductDelivery/advice")
  Call<CustomerDeliveryAdviceResponse> getCustomerDeliveryAdvice(@Body CustomerDeliveryChallanDTO customerDeliveryChallanDTO);

  @POST("customerProductDelivery/add")
  Call<BaseAddResponse> addCustomerDelivery(@Body CustomerDeliveryChallanDTO customerDeliveryChallanDTO);
}
