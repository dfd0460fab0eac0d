/*
 * Retrofit calls for primary orders: a list filtered by search criteria, and adding one order.
 */
package api;

import com.dalveno.generic.dto.PrimaryOrderDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.PrimaryOrderListResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Primary (distributor) orders.
 */
public interface PrimaryOrderService {

  @POST("primaryOrder/list")
  Call<PrimaryOrderListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * The full order is posted as the JSON body; the result comes back as the generic add response.
   */
  @POST("primaryOrder/add")
  Call<BaseAddResponse> add(@Body PrimaryOrderDTO order);
}
