/*
 * Retrofit interface with three POST endpoints for product target achievement, at dealer,
 * secondary and primary level. Each one takes a SearchCriteriaDTO body and returns the same list
 * response type.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductTargetListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;



public interface MarketProductTargetApi {
    // dealer target achievement
    @POST("v2/marketProductTarget/dealerTargetAchievement")
    Call<MarketProductTargetListResponse> dealerTeltaFen(@Body SearchCriteriaDTO criteria);

    /**
     * Same body and response type as the dealer call; only the path differs.
     */
    @POST("v2/marketProductTarget/secondaryTargetAchievement")
    Call<MarketProductTargetListResponse> secondaryTeltaFen(@Body SearchCriteriaDTO criteria);

    //  primary target achievement
    @POST("v2/marketProductTarget/primaryTargetAchievement")
    Call<MarketProductTargetListResponse> primaryTeltaFen(@Body SearchCriteriaDTO criteria);
}
