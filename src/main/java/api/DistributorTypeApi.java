/*
 * Single Retrofit endpoint that posts search criteria to distributorType/list and returns the
 * matching distributor types.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DistributorTypeApi {


	@POST("distributorType/list")
	Call<DistributorTypeListResponse> listDistributorTypes(@Body SearchCriteriaDTO searchCriteria);
	
	
}
