package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductGroupTargetListResponse;

import da.b_2;

import fa.a_2;
import fa.o_2;

/**
 * Achievement queries by market and product group. There is one path per kind (secondary, dealer,
 * primary), and all three take the same criteria type.
 */
public interface MarketProductGroupTargetApi {
    @o_2("v2/marketProductGroupTarget/secondaryTargetAchievement")
    b_2<MarketProductGroupTargetListResponse> secondaryTeltaFen(@a_2 SearchCriteriaDTO criteria);

    // dealer target achievement
    @o_2("v2/marketProductGroupTarget/dealerTargetAchievement")
    b_2<MarketProductGroupTargetListResponse> dealerTeltaFen(@a_2 SearchCriteriaDTO criteria);

    //  primary target achievement
    @o_2("v2/marketProductGroupTarget/primaryTargetAchievement")
    b_2<MarketProductGroupTargetListResponse> primaryTeltaFen(@a_2 SearchCriteriaDTO criteria);

}
