package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TourTypeListResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

/** Tour Type Service */
public interface TourTypeService {

  /**
   * list of tour types
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("tourType/list")
  b_2<TourTypeListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);
}
