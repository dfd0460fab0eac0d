package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketListResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

/** Market Service */
public interface MarketService {

  /**
   * list of markets
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("market/list")
  b_2<MarketListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);
}
