package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DailyShiftListResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

/** Daily Shift Service */
public interface DailyShiftService {

  /**
   * list of daily shift
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("dailyShift/list")
  b_2<DailyShiftListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);
}
