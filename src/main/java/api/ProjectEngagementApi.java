package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.EngagementDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.EngagementDetailsResponse;
import com.dalveno.generic.response.ProjectEngagementListResponse;

/**
 * Project engagement endpoints: list, approve and add send bodies, and details take the id in the
 * path.
 */
public interface ProjectEngagementApi {

  @fa.o_2("projectEngagement/list")
  da.b_2<ProjectEngagementListResponse> listProjectEngagements(
      @fa.a_2 SearchCriteriaDTO searchCriteria);

  @fa.f_2("projectEngagement/{id}")
  da.b_2<EngagementDetailsResponse> getEngagementDetails(@fa.s_2(value = "id", encoded = true) Long id);

  /**
   * Approval and disapproval both go through this one path with the ApproveDisapproveDTO body.
   */
  @fa.o_2("projectEngagement/approve")
  da.b_2<BaseApproveResponse> approveProjectEngagement(@fa.a_2 ApproveDisapproveDTO approveDisapprove);

  @fa.o_2("projectEngagement/add")
  da.b_2<BaseAddResponse> addProjectEngagement(@fa.a_2 EngagementDTO engagementDTO);
}
