package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseTypeListResponse;

public interface ExpenseTypeApi {

  /**
   * Lookup list, filtered by the shared search criteria body.
   */
  @fa.o_2("expenseType/list")
  da.b_2<ExpenseTypeListResponse> listExpenseTypes(@fa.a_2 SearchCriteriaDTO searchCriteria);
}
