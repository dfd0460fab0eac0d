package api;

import com.dalveno.generic.dto.CustomerReturnDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.CustomerReturnDetailsResponse;
import com.dalveno.generic.response.CustomerReturnListResponse;

public interface CustomerReturnApi {

  @fa.o_2("customerReturn/list")
  da.b_2<CustomerReturnListResponse> listCustomerReturns(
      @fa.a_2 SearchCriteriaDTO searchCriteria);

  @fa.f_2("customerReturn/{id}")
  da.b_2<CustomerReturnDetailsResponse> getCustomerReturnDetails(@fa.s_2(value = "id", encoded = true) Long customerReturnId);

  /**
   * Approval sends the whole CustomerReturnDTO rather than ApproveDisapproveDTO.
   */
  @fa.o_2("customerReturn/approve")
  da.b_2<BaseApproveResponse> approveCustomerReturn(@fa.a_2 CustomerReturnDTO customerReturnDTO);

  /**
   * Add and refund both answer with the multiple-add response, unlike the base responses used by
   * other add calls.
   */
  @fa.o_2("customerReturn/add")
  da.b_2<BaseMultipleAddResponse> addCustomerReturn(@fa.a_2 CustomerReturnDTO customerReturnDTO);
  
  @fa.o_2("customerReturn/refund")
  da.b_2<BaseMultipleAddResponse> refundCustomerReturn(@fa.a_2 CustomerReturnDTO customerReturnDTO);

}
