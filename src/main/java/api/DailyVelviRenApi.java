/*
 * Retrofit endpoints under the dailyVelviRen path: a market sales and collection performance
 * listing, reading a self target by search criteria, and setting it with a
 * DailySelfVelviRenRequestDTO. getSelfVelviRen and setSelfVelviRen map to the getSelfTarget and
 * setSelfTarget paths, so the method names and server paths differ.
 */
package api;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DailyVelviRenGetSelfTargetListResponse;
import com.dalveno.generic.response.MarketSalesCollectionPerformanceListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DailyVelviRenApi {

  @POST("dailyVelviRen/marketSalesCollectionPerformance")
  Call<MarketSalesCollectionPerformanceListResponse> listMarketSalesCollectionPerformance(@Body SearchCriteriaDTO searchCriteria);
  
  @POST("dailyVelviRen/getSelfTarget")
  Call<DailyVelviRenGetSelfTargetListResponse> getSelfVelviRen(@Body SearchCriteriaDTO searchCriteria);
  
  @POST("dailyVelviRen/setSelfTarget")
  Call<BaseSuccessResponse> setSelfVelviRen(@Body DailySelfVelviRenRequestDTO targetRequestDTO);
}
