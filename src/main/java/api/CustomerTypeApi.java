package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.CustomerTypeListResponse;

public interface CustomerTypeApi {

  /**
   * Lookup list, filtered by the shared search criteria body.
   */
  @fa.o_2("customerType/list")
  da.b_2<CustomerTypeListResponse> listCustomerTypes(@fa.a_2 SearchCriteriaDTO searchCriteria);
}
