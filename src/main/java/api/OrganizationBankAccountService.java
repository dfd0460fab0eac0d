package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.OrganizationBankAccountListResponse;
import da.b_2;
import fa.a_2;
import fa.o_2;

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
  @o_2("organizationBankAccount/list")
  b_2<OrganizationBankAccountListResponse> list(
          @a_2 SearchCriteriaDTO searchCriteria);
}
