package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DealerStockListResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

/** Stock Service */
public interface DealerStockService {

  /**
   * list of dealer stock
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("dealerStock/list")
  b_2<DealerStockListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);
}
