package api;

import com.dalveno.generic.dto.DealerDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DealerDetailsResponse;
import com.dalveno.generic.response.DealerListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Dealer Service */
public interface DealerService {

  /**
   * list of dealers
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("dealer/list")
  Call<DealerListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * get details of a dealer
   *
   * @param id dealer id
   * @return response
   */
  @GET("dealer/{id}")
  Call<DealerDetailsResponse> getDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * add dealer
   *
   * @param dealer dealer
   * @return response
   */
  @POST("dealer/add")
  Call<BaseAddResponse> add(@Body DealerDTO dealer);

  /**
   * edit dealer
   *
   * @param dealer dealer
   * @return response
   */
  @POST("dealer/edit")
  Call<BaseAddResponse> edit(@Body DealerDTO dealer);
}
