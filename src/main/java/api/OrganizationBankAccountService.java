package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Organization Bank Account Service
 */
public interface OrganizationBankAccountService {

  /**
   * list of organization bank accounts
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("organizationBankAccount/list")
  Call<OrganizationBankAccountListResponse> list(
          @Body SearchCriteriaDTO searchCriteria);
}
