/*
 * Retrofit interface with three POST endpoints for product-group target achievement, at secondary,
 * dealer and primary level. Each one sends a SearchCriteriaDTO as the body and returns the same
 * list response type.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MarketProductGroupTargetListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;



public interface MarketProductGroupTargetApi {
    /**
     * The relative v2 path is resolved against the base URL of the Retrofit instance that creates
     * this interface.
     */
    @POST("v2/marketProductGroupTarget/secondaryTargetAchievement")
    Call<MarketProductGroupTargetListResponse> secondaryTeltaFen(@Body SearchCriteriaDTO criteria);

    // dealer target achievement
    @POST("v2/marketProductGroupTarget/dealerTargetAchievement")
    Call<MarketProductGroupTargetListResponse> dealerTeltaFen(@Body SearchCriteriaDTO criteria);

    //  primary target achievement
    @POST("v2/marketProductGroupTarget/primaryTargetAchievement")
    Call<MarketProductGroupTargetListResponse> primaryTeltaFen(@Body SearchCriteriaDTO criteria);

}
