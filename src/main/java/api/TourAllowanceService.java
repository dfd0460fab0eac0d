package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.dto.TourAllowanceClaimDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.TourAllowanceClaimListResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

/** Tour Allowance Service */
public interface TourAllowanceService {

  /**
   * claim tour allowance
   *
   * @param tourAllowanceClaim tour allowance claim
   * @return response
   */
  @o_2("tourAllowance/claim")
  b_2<BaseAddResponse> claim(@a_2 TourAllowanceClaimDTO tourAllowanceClaim);

  /**
   * get claim list
   *
   * @param searchCriteria search criteria
   * @return response
   */
  @o_2("tourAllowance/claim/list")
  b_2<TourAllowanceClaimListResponse> claimList(@a_2 SearchCriteriaDTO searchCriteria);
}
