package api;

import com.dalveno.generic.dto.DealerDeliveryChallanDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DealerDeliveryAdviceResponse;
import com.dalveno.generic.response.DealerDeliveryDetailsResponse;
import com.dalveno.generic.response.DealerDeliveryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Delivery Service
 */
public interface DealerDeliveryService {

  /**
   * list of deliveries
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("dealerDelivery/list")
  Call<DealerDeliveryListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * get details of a delivery
   *
   * @param id delivery id
   * @return response
   */
  @GET("dealerDelivery/{id}")
  Call<DealerDeliveryDetailsResponse> getDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * cancel a delivery
   *
   * @param id delivery id
   * @return response
   */
  @GET("dealerDelivery/cancel/{id}")
  Call<BaseApproveResponse> cancel(@Path(encoded = true, value = "id") Long id);

  /**
   * get delivery advice
   *
   * @param delivery dealer delivery
   * @return response
   */
  @POST("dealerDelivery/advice")
  Call<DealerDeliveryAdviceResponse> advice(
          @Body DealerDeliveryChallanDTO delivery);

  /**
   * approve a delivery
   *
   * @param dealerDeliveryChallan dealer delivery
   * @return response
   */
  @POST("dealerDelivery/approve")
  Call<BaseApproveResponse> approve(@Body DealerDeliveryChallanDTO dealerDeliveryChallan);

  /**
   * add delivery
   *
   * @param dealerDeliveryChallan dealer delivery
   * @return response
   */
  @POST("dealerDelivery/add")
  Call<BaseAddResponse> add(@Body DealerDeliveryChallanDTO dealerDeliveryChallan);
}
