package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

/** Organization Settings Service */
public interface OrganizationSettingsService {

  /**
   * search organization settings
   *
   * @param searchCriteria search criteria
   * @return response
   */
  @o_2("organizationSettings/list")
  b_2<OrganizationSettingsListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);
}
