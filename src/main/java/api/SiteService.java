package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ProjectDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.SiteDetailsResponse;
import com.dalveno.generic.response.SiteListResponse;
import da.b_2;
import fa.a_2;
import fa.f_2;
import fa.o_2;
import fa.s_2;

/** Site Service */
public interface SiteService {

  /**
   * list of all site
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("project/list")
  b_2<SiteListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get details of a site
   *
   * @param id site id
   * @return response
   */
  @f_2("project/{id}")
  b_2<SiteDetailsResponse> getDetails(@s_2(encoded = true, value = "id") Long id);

  /**
   * approve an item
   *
   * @param approveDisapprove approve/disapprove
   * @return response
   */
  @o_2("project/approve")
  b_2<BaseApproveResponse> approve(@a_2 ApproveDisapproveDTO approveDisapprove);

  /**
   * add site
   *
   * @param project project
   * @return response
   */
  @o_2("project/add")
  b_2<BaseAddResponse> add(@a_2 ProjectDTO project);

  /**
   * update location
   *
   * @param project project
   * @return response
   */
  @o_2("project/updateLocation")
  b_2<BaseAddResponse> updateLocation(@a_2 ProjectDTO project);

  /**
   * edit site
   *
   * @param project project
   * @return response
   */
  @o_2("project/edit")
  b_2<BaseAddResponse> edit(@a_2 ProjectDTO project);
}
