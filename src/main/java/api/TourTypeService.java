package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TourTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Tour Type Service */
public interface TourTypeService {

  /**
   * list of tour types
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("tourType/list")
  Call<TourTypeListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
