package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Market Service */
public interface MarketService {

  /**
   * list of markets
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("market/list")
  Call<MarketListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
