package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorBankAccountListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Bank accounts of a distributor (SearchCriteria distributorId, productLineId); the twin of
 * OrganizationBankAccountService for customer and dealer payments.
 */
public interface DistributorBankAccountService {

  @POST("distributorBankAccount/list")
  Call<DistributorBankAccountListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
