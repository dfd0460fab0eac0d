package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProjectStatusListResponse;

public interface ProjectStatusApi {

  /**
   * Lookup list, filtered by the shared search criteria body.
   */
  @fa.o_2("projectStatus/list")
  da.b_2<ProjectStatusListResponse> listProjectStatuses(@fa.a_2 SearchCriteriaDTO searchCriteria);

}
