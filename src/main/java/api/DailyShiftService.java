package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailyShiftListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Daily Shift Service */
public interface DailyShiftService {

  /**
   * list of daily shift
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("dailyShift/list")
  Call<DailyShiftListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
