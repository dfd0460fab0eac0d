/*
 * Retrofit endpoints for retailer-to-dealer deliveries. Listing posts search criteria, and details
 * and cancellation are GETs keyed by a path id. Add, approve and advice all post the same
 * RetailerToDealerDeliveryChallanDTO and differ only by path and response type.
 */
package api;

import com.dalveno.generic.dto.RetailerToDealerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryAdviceResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerDeliveryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetailerToDealerDeliveryApi {

  @POST("retailerToDealerDelivery/list")
  Call<RetailerToDealerDeliveryListResponse> listRetailerToDealerDeliveries(
      @Body SearchCriteriaDTO searchCriteria);

  @GET("retailerToDealerDelivery/{id}")
  Call<RetailerToDealerDeliveryDetailsResponse> getRetailerToDealerDeliveryDetails(
      @Path(value = "id", encoded = true) Long id);

  /**
   * Cancellation is a GET with the delivery id in the path and no body, and a null id fails inside
   * Retrofit before any request is sent.
   */
  @GET("retailerToDealerDelivery/cancel/{id}")
  Call<BaseApproveResponse> cancelRetailerToDealerDelivery(
      @Path(value = "id", encoded = true) Long id);

  @POST("retailerToDealerDelivery/add")
  Call<BaseAddResponse> addRetailerToDealerDelivery(@Body RetailerToDealerDeliveryChallanDTO retailerToDealerDeliveryChallanDTO);

  @POST("retailerToDealerDelivery/approve")
  Call<BaseApproveResponse> approveRetailerToDealerDelivery(@Body RetailerToDealerDeliveryChallanDTO retailerToDealerDeliveryChallanDTO);

  /**
   * Advice takes the same challan DTO as add and approve but answers with its own advice response
   * type.
   */
  @POST("retailerToDealerDelivery/advice")
  Call<RetailerToDealerDeliveryAdviceResponse> getRetailerToDealerDeliveryAdvice(@Body RetailerToDealerDeliveryChallanDTO retailerToDealerDeliveryChallanDTO);
}
