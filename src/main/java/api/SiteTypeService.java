package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteTypeListResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

/** Site Type Service */
public interface SiteTypeService {

  /**
   * list of all site type
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("projectType/list")
  b_2<SiteTypeListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);
}
