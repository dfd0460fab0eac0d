/*
 * Single Retrofit endpoint that posts search criteria to expenseType/list and returns the matching
 * expense types.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExpenseTypeApi {

  @POST("expenseType/list")
  Call<ExpenseTypeListResponse> listExpenseTypes(@Body SearchCriteriaDTO searchCriteria);
}
