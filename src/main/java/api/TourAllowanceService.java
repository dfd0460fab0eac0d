package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourAllowanceClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.TourAllowanceClaimListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Tour Allowance Service */
public interface TourAllowanceService {

  /**
   * claim tour allowance
   *
   * @param tourAllowanceClaim tour allowance claim
   * @return response
   */
  @POST("tourAllowance/claim")
  Call<BaseAddResponse> claim(@Body TourAllowanceClaimDTO tourAllowanceClaim);

  /**
   * get claim list
   *
   * @param searchCriteria search criteria
   * @return response
   */
  @POST("tourAllowance/claim/list")
  Call<TourAllowanceClaimListResponse> claimList(@Body SearchCriteriaDTO searchCriteria);
}
