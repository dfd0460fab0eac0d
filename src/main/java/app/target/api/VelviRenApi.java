package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.VelviRenListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;



/**
 * Market-level achievement queries. Paths mirror the product and product-group interfaces under
 * the v2 velviRen prefix.
 */
public interface VelviRenApi {

    // dealer target achievement
    @POST("v2/marketTarget/dealerTargetAchievement")
    Call<VelviRenListResponse> dealerTeltaFen(@Body SearchCriteriaDTO criteria);

    // secondary target achievement
    @POST("v2/marketTarget/secondaryTargetAchievement")
    Call<VelviRenListResponse> secondaryTeltaFen(@Body SearchCriteriaDTO criteria);

    //  primary target achievement
    @POST("v2/marketTarget/primaryTargetAchievement")
    Call<VelviRenListResponse> primaryTeltaFen(@Body SearchCriteriaDTO criteria);
}
