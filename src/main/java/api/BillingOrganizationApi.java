/*
 * Declares one Retrofit call that posts search criteria to billingOrganization/listForUser and
 * returns the matching billing organizations.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BillingOrganizationListForUserResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BillingOrganizationApi {

  @POST("billingOrganization/listForUser")
  Call<BillingOrganizationListForUserResponse> listForUser(
      @Body SearchCriteriaDTO searchCriteria);
}
