package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.PersonWiseMonthlyKpiResponse;

public interface KpiApi {

	/**
	 * Monthly figures per person, filtered by the shared search criteria body.
	 */
	@fa.o_2("kpi/personWiseMonthlyKpi")
	da.b_2<PersonWiseMonthlyKpiResponse> getPersonWiseMonthlyKpi(@fa.a_2 SearchCriteriaDTO searchCriteria);

}
