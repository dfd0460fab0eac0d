package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SiteOwnerTypeListResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

/** Project Owner Type Service */
public interface ProjectOwnerTypeService {

  /**
   * list of project owner types
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("projectOwnerType/list")
  b_2<SiteOwnerTypeListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);
}
