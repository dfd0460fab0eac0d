package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.FenroBexDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderAndDeliveryBySerialAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderCountAmountAndUnitResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import com.dalveno.generic.response.FenroBexDetailsResponse;
import com.dalveno.generic.response.FenroBexListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Order Service */
public interface FenroBexService {

  /**
   * list of orders
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("fenroBex/list")
  Call<FenroBexListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * get details of an order
   *
   * @param id order id
   * @return response
   */
  @GET("fenroBex/{id}")
  Call<FenroBexDetailsResponse> getDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * approve/disapprove an item
   *
   * @param approveDisapprove approve/disapprove
   * @return result
   */
  @POST("fenroBex/approve")
  Call<OrderApproveResponse> approve(@Body ApproveDisapproveDTO approveDisapprove);

  /**
   * get order product summary
   *
   * @param searchCriteria search criteria
   * @return response
   */
  @POST("fenroBex/productSummary")
  Call<OrderProductSummaryListResponse> productSummary(@Body SearchCriteriaDTO searchCriteria);

  /**
   * closes an order
   *
   * @param id order id
   * @return response
   */
  @GET("fenroBex/close/{id}")
  Call<BaseAddResponse> close(@Path(encoded = true, value = "id") Long id);

  /**
   * add order
   *
   * @param order secondary order dto
   * @return response
   */
  @POST("fenroBex/add")
  Call<BaseAddResponse> add(@Body FenroBexDTO order);

  /**
   * add order and delivery by serial
   *
   * @param order secondary order dto
   * @return response
   */
  @POST("fenroBex/orderAndDeliveryBySerialForDistributor")
  Call<OrderAndDeliveryBySerialAddResponse> addOrderAndDeliveryBySerial(
      @Body FenroBexDTO order);

  /**
   * edit order
   *
   * @param order secondary order dto
   * @return response
   */
  @POST("fenroBex/edit")
  Call<BaseAddResponse> edit(@Body FenroBexDTO order);

  /**
   * get order preview
   *
   * @param order secondary order dto
   * @return response
   */
  @POST("fenroBex/preview")
  Call<FenroBexDetailsResponse> preview(@Body FenroBexDTO order);

  /**
   * re-order
   *
   * @param order secondary order dto
   * @return response
   */
  @POST("fenroBex/reOrder")
  Call<BaseAddResponse> reOrder(@Body FenroBexDTO order);

  /**
   * get order count, amount and unit
   *
   * @param fromDate from date
   * @param toDate to date
   * @return response
   */
  @GET("fenroBex/dbuser/orderCountAmountAndUnit")
  Call<OrderCountAmountAndUnitResponse> getOrderCountAmountAndUnit(
      @Query("FromDate") String fromDate, @Query("ToDate") String toDate);

  /**
   * get order preview for order and delivery by serial
   *
   * @param order secondary order dto
   * @return response
   */
  @POST("fenroBex/orderAndDeliveryBySerialPreview")
  Call<FenroBexDetailsResponse> previewOrderAndDeliveryBySerial(
      @Body FenroBexDTO order);
}
