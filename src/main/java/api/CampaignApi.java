/*
 * Declares four Retrofit calls, one for each campaign list endpoint. Each posts a
 * SearchCriteriaDTO body and replies with CampaignListResponse.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CampaignListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface CampaignApi {

  @POST("retailerToDealerCampaign/list")
  Call<CampaignListResponse> listRetailerToDealerCampaigns(@Body SearchCriteriaDTO searchDTO);

  @POST("dealerCampaign/list")
  Call<CampaignListResponse> listDealerCampaigns(@Body SearchCriteriaDTO searchCriteria);

  @POST("customerCampaign/list")
  Call<CampaignListResponse> listCustomerCampaigns(@Body SearchCriteriaDTO searchCriteria);

  /**
   * All four lists share one reply type, so the response object alone does not show which endpoint
   * produced it; callers must track that themselves.
   */
  @POST("distributorCampaign/list")
  Call<CampaignListResponse> listDistributorCampaigns(@Body SearchCriteriaDTO searchDTO);
}
