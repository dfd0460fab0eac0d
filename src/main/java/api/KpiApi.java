/*
 * Single Retrofit endpoint that posts search criteria to kpi/personWiseMonthlyKpi and returns a
 * PersonWiseMonthlyKpiResponse.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PersonWiseMonthlyKpiResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface KpiApi {

	@POST("kpi/personWiseMonthlyKpi")
	Call<PersonWiseMonthlyKpiResponse> getPersonWiseMonthlyKpi(@Body SearchCriteriaDTO searchCriteria);

}
