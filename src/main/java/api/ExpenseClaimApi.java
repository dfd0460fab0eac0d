/*
 * Retrofit endpoints for expense claims: listing by search criteria, details by id, add and edit
 * of an ExpenseClaimDTO, and approval. Approval goes through a BulkApprovalDTO on a bulkApprove
 * path rather than through a single-item approve call.
 */
package api;

import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.ExpenseClaimDetailsResponse;
import com.dalveno.generic.response.ExpenseClaimListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ExpenseClaimApi {

  @POST("expenseClaim/list")
  Call<ExpenseClaimListResponse> listExpenseClaims(
      @Body SearchCriteriaDTO searchCriteria);

  /**
   * A null claim id makes Retrofit throw while it builds the request, so nothing reaches the
   * server.
   */
  @GET("expenseClaim/{id}")
  Call<ExpenseClaimDetailsResponse> getExpenseClaimDetails(@Path(value = "id", encoded = true) Long expenseClaimId);

  @POST("expenseClaim/bulkApprove")
  Call<BaseApproveResponse> bulkApproveExpenseClaims(@Body BulkApprovalDTO bulkApprovalDTO);

  @POST("expenseClaim/edit")
  Call<BaseAddResponse> editExpenseClaim(@Body ExpenseClaimDTO expenseClaimDTO);

  @POST("expenseClaim/add")
  Call<BaseAddResponse> addExpenseClaim(@Body ExpenseClaimDTO expenseClaimDTO);
  
  
}
