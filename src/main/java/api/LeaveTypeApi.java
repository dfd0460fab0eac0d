package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.LeaveTypeListResponse;

public interface LeaveTypeApi {

	/**
	 * Lookup list, filtered by the shared search criteria body.
	 */
	@fa.o_2("leaveType/list")
	da.b_2<LeaveTypeListResponse> listLeaveTypes(@fa.a_2 SearchCriteriaDTO searchCriteria);

}
