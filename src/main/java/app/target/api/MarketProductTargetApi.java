package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductTargetListResponse;

import da.b_2;

import fa.a_2;
import fa.o_2;

/**
 * Same three achievement kinds as the product-group interface, but by market and product. Paths
 * differ only in their last segment.
 */
public interface MarketProductTargetApi {
    // dealer target achievement
    @o_2("v2/marketProductTarget/dealerTargetAchievement")
    b_2<MarketProductTargetListResponse> dealerTeltaFen(@a_2 SearchCriteriaDTO criteria);

    @o_2("v2/marketProductTarget/secondaryTargetAchievement")
    b_2<MarketProductTargetListResponse> secondaryTeltaFen(@a_2 SearchCriteriaDTO criteria);

    //  primary target achievement
    @o_2("v2/marketProductTarget/primaryTargetAchievement")
    b_2<MarketProductTargetListResponse> primaryTeltaFen(@a_2 SearchCriteriaDTO criteria);
}
