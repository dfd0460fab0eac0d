package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpensePurposeListResponse;

public interface ExpensePurposeApi {

	/**
	 * Lookup list, filtered by the shared search criteria body.
	 */
	@fa.o_2("expensePurpose/list")
    da.b_2<ExpensePurposeListResponse> listExpensePurposes(@fa.a_2 SearchCriteriaDTO searchCriteria);

}
