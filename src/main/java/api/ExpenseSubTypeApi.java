/*
 * Single Retrofit endpoint that posts search criteria to expenseSubType/list and returns the
 * matching expense subtypes.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpenseSubTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExpenseSubTypeApi {

  @POST("expenseSubType/list")
  Call<ExpenseSubTypeListResponse> listExpenseSubTypes(@Body SearchCriteriaDTO searchCriteria);
}
