package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerStockListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Stock Service */
public interface DealerStockService {

  /**
   * list of dealer stock
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("dealerStock/list")
  Call<DealerStockListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
