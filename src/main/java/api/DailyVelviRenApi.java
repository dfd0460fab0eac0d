package api;

import com.dalveno.generic.dto.DailySelfVelviRenRequestDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DailyVelviRenGetSelfTargetListResponse;
import com.dalveno.generic.response.MarketSalesCollectionPerformanceListResponse;

public interface DailyVelviRenApi {

  @fa.o_2("dailyVelviRen/marketSalesCollectionPerformance")
  da.b_2<MarketSalesCollectionPerformanceListResponse> listMarketSalesCollectionPerformance(@fa.a_2 SearchCriteriaDTO searchCriteria);
  
  /**
   * Reads self targets by criteria; setSelfTarget writes them with its own request body and
   * reports only success.
   */
  @fa.o_2("dailyVelviRen/getSelfTarget")
  da.b_2<DailyVelviRenGetSelfTargetListResponse> getSelfVelviRen(@fa.a_2 SearchCriteriaDTO searchCriteria);
  
  @fa.o_2("dailyVelviRen/setSelfTarget")
  da.b_2<BaseSuccessResponse> setSelfVelviRen(@fa.a_2 DailySelfVelviRenRequestDTO targetRequestDTO);
}
