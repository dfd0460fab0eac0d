package api;

import com.dalveno.generic.dto.CustomerPaymentDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.CustomerPaymentDetailsResponse;
import com.dalveno.generic.response.CustomerPaymentListResponse;

/**
 * Customer payment endpoints; there is no approve or cancel path here.
 */
public interface CustomerPaymentApi {

  @fa.o_2("customerPayment/list")
  da.b_2<CustomerPaymentListResponse> listCustomerPayments(
      @fa.a_2 SearchCriteriaDTO searchCriteria);

  @fa.f_2("customerPayment/{id}")
  da.b_2<CustomerPaymentDetailsResponse> getCustomerPaymentDetails(
      @fa.s_2(value = "id", encoded = true) Long id);

  /**
   * Edit and add send the same body type to different paths, and both return the add response.
   */
  @fa.o_2("customerPayment/edit")
  da.b_2<BaseAddResponse> editCustomerPayment(@fa.a_2 CustomerPaymentDTO customerPaymentDTO);

  @fa.o_2("customerPayment/add")
  da.b_2<BaseAddResponse> addCustomerPayment(@fa.a_2 CustomerPaymentDTO customerPaymentDTO);
}
