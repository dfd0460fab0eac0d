package api;

import com.dalveno.generic.dto.BulkApprovalDTO;
import com.dalveno.generic.dto.ExpenseClaimDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.ExpenseClaimDetailsResponse;
import com.dalveno.generic.response.ExpenseClaimListResponse;

public interface ExpenseClaimApi {

  /**
   * Claim list filtered by the shared search criteria body.
   */
  @fa.o_2("expenseClaim/list")
  da.b_2<ExpenseClaimListResponse> listExpenseClaims(
      @fa.a_2 SearchCriteriaDTO searchCriteria);

  @fa.f_2("expenseClaim/{id}")
  da.b_2<ExpenseClaimDetailsResponse> getExpenseClaimDetails(@fa.s_2(value = "id", encoded = true) Long expenseClaimId);

  /**
   * Approves many claims in one call through BulkApprovalDTO; no single-claim approve path is
   * declared here.
   */
  @fa.o_2("expenseClaim/bulkApprove")
  da.b_2<BaseApproveResponse> bulkApproveExpenseClaims(@fa.a_2 BulkApprovalDTO bulkApprovalDTO);

  /**
   * Edit and add share both body and response type; only the path differs.
   */
  @fa.o_2("expenseClaim/edit")
  da.b_2<BaseAddResponse> editExpenseClaim(@fa.a_2 ExpenseClaimDTO expenseClaimDTO);

  @fa.o_2("expenseClaim/add")
  da.b_2<BaseAddResponse> addExpenseClaim(@fa.a_2 ExpenseClaimDTO expenseClaimDTO);
  
  
}
