package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseSubTypeListResponse;

public interface ExpenseSubTypeApi {

  /**
   * Lookup list, filtered by the shared search criteria body.
   */
  @fa.o_2("expenseSubType/list")
  da.b_2<ExpenseSubTypeListResponse> listExpenseSubTypes(@fa.a_2 SearchCriteriaDTO searchCriteria);
}
