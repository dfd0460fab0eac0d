package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VelviRenListResponse;

import da.b_2;

import fa.a_2;
import fa.o_2;

/**
 * Market-level achievement queries. Paths mirror the product and product-group interfaces under
 * the v2 velviRen prefix.
 */
public interface VelviRenApi {

    // dealer target achievement
    @o_2("v2/marketTarget/dealerTargetAchievement")
    b_2<VelviRenListResponse> dealerTeltaFen(@a_2 SearchCriteriaDTO criteria);

    // secondary target achievement
    @o_2("v2/marketTarget/secondaryTargetAchievement")
    b_2<VelviRenListResponse> secondaryTeltaFen(@a_2 SearchCriteriaDTO criteria);

    //  primary target achievement
    @o_2("v2/marketTarget/primaryTargetAchievement")
    b_2<VelviRenListResponse> primaryTeltaFen(@a_2 SearchCriteriaDTO criteria);
}
