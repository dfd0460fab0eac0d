package api;

import com.dalveno.generic.dto.DailyTaDaClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.DailyTaDaClaimListResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

/** Daily Ta Da Claim Service */
public interface DailyTaDaClaimService {

  /**
   * list of daily ta da claim
   *
   * @param searchCriteria search criteria
   * @return response
   */
  @o_2("dailyTaDaClaim/list")
  b_2<DailyTaDaClaimListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * manage a daily ta da claim
   *
   * @param dailyTaDaClaim daily ta da claim
   * @return response
   */
  @o_2("dailyTaDaClaim/manage")
  b_2<BaseAddResponse> manage(@a_2 DailyTaDaClaimDTO dailyTaDaClaim);
}
