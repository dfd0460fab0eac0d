/*
 * Retrofit interface that POSTs a SearchCriteriaDTO body to list sales targets.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SalesTargetListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;



public interface SalesTargetApi {
    @POST("salesTarget/list")
    Call<SalesTargetListResponse> list(@Body SearchCriteriaDTO criteria);
}
