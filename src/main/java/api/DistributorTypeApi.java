package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.DistributorTypeListResponse;

public interface DistributorTypeApi {


	/**
	 * Lookup list, filtered by the shared search criteria body.
	 */
	@fa.o_2("distributorType/list")
	da.b_2<DistributorTypeListResponse> listDistributorTypes(@fa.a_2 SearchCriteriaDTO searchCriteria);
	
	
}
