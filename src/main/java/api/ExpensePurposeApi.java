/*
 * Single Retrofit endpoint that posts search criteria to expensePurpose/list and returns the
 * matching expense purposes.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ExpensePurposeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExpensePurposeApi {

	@POST("expensePurpose/list")
    Call<ExpensePurposeListResponse> listExpensePurposes(@Body SearchCriteriaDTO searchCriteria);

}
