package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ReturnReasonListResponse;

/**
 * Distributor and customer return reasons use separate paths but return the same response type.
 */
public interface ReturnReasonApi {

  @fa.o_2("distributorReturnReason/list")
  da.b_2<ReturnReasonListResponse> listDistributorReturnReasons(@fa.a_2 SearchCriteriaDTO searchCriteria);

  @fa.o_2("customerReturnReason/list")
  da.b_2<ReturnReasonListResponse> listCustomerReturnReasons(@fa.a_2 SearchCriteriaDTO searchCriteria);
}
