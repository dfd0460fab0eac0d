package api;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DailyTaDaClaimListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Daily Ta Da Claim Service */
public interface DailyTaDaClaimService {

  /**
   * list of daily ta da claim
   *
   * @param searchCriteria search criteria
   * @return response
   */
  @POST("dailyTaDaClaim/list")
  Call<DailyTaDaClaimListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * manage a daily ta da claim
   *
   * @param dailyTaDaClaim daily ta da claim
   * @return response
   */
  @POST("dailyTaDaClaim/manage")
  Call<BaseAddResponse> manage(@Body DailyTaDaClaimDTO dailyTaDaClaim);
}
