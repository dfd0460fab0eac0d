/*
 * Retrofit call that lists transport modes matching the posted search criteria.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.TransportModeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TransportModeApi {

  @POST("transportMode/list")
  Call<TransportModeListResponse> list(@Body SearchCriteriaDTO searchCriteria);
}
