package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectPropertiesValueListResponse;

public interface ProjectPropertiesValueApi {

  /**
   * Lookup list, filtered by the shared search criteria body.
   */
  @fa.o_2("projectPropertiesValue/list")
  da.b_2<ProjectPropertiesValueListResponse> listProjectPropertiesValues(
      @fa.a_2 SearchCriteriaDTO searchCriteria);
}
