package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.GalriMexDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.GalriMexDetailsResponse;
import com.dalveno.generic.response.GalriMexListResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Dealer Order Service */
public interface GalriMexService {

  /**
   * list of dealer orders
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("galriMex/list")
  Call<GalriMexListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * get details of a dealer order
   *
   * @param id dealer order id
   * @return response
   */
  @GET("galriMex/{id}")
  Call<GalriMexDetailsResponse> getDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * approve/disapprove an item
   *
   * @param approveDisapprove approve/disapprove
   * @return response
   */
  @POST("galriMex/approve")
  Call<OrderApproveResponse> approve(@Body ApproveDisapproveDTO approveDisapprove);

  /**
   * get dealer order product summary
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("galriMex/productSummary")
  Call<OrderProductSummaryListResponse> productSummary(@Body SearchCriteriaDTO searchCriteria);

  /**
   * closes a dealer order
   *
   * @param id dealer order id
   * @return response
   */
  @GET("galriMex/close/{id}")
  Call<BaseAddResponse> close(@Path(encoded = true, value = "id") Long id);

  /**
   * edit dealer order
   *
   * @param order dealer order
   * @return response
   */
  @POST("galriMex/edit")
  Call<BaseAddResponse> edit(@Body GalriMexDTO order);

  /**
   * get dealer order preview
   *
   * @param order dealer order
   * @return response
   */
  @POST("galriMex/preview")
  Call<GalriMexDetailsResponse> preview(@Body GalriMexDTO order);

  /**
   * add dealer order
   *
   * @param order dealer order
   * @return response
   */
  @POST("galriMex/add")
  Call<BaseAddResponse> add(@Body GalriMexDTO order);
}
