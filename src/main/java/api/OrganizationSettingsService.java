package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationSettingsListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Organization Settings Service */
public interface OrganizationSettingsService {

  /**
   * search organization settings
   *
   * @param searchCriteria search criteria
   * @return response
   */
  @POST("organizationSettings/list")
  Call<OrganizationSettingsListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
