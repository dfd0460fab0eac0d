package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerAddResponse;
import com.dalveno.generic.response.CustomerDetailsResponse;
import com.dalveno.generic.response.CustomerListResponse;
import com.dalveno.generic.response.PendingRetailerCountResponse;

public interface CustomerApi {

  @fa.o_2("customer/list")
  da.b_2<CustomerListResponse> listCustomers(@fa.a_2 SearchCriteriaDTO searchCriteria);

  @fa.f_2("customer/{id}")
  da.b_2<CustomerDetailsResponse> getCustomerDetails(@fa.s_2(value = "id", encoded = true) Long id);

  /**
   * Approval and disapproval share this path and the ApproveDisapproveDTO body.
   */
  @fa.o_2("customer/approve")
  da.b_2<BaseApproveResponse> approveCustomer(@fa.a_2 ApproveDisapproveDTO approveDisapprove);

  @fa.o_2("customer/edit")
  da.b_2<BaseAddResponse> editCustomer(@fa.a_2 CustomerDTO customerDTO);

  /**
   * Location updates reuse the full CustomerDTO body on their own path.
   */
  @fa.o_2("customer/updateLocation")
  da.b_2<BaseAddResponse> updateCustomerLocation(@fa.a_2 CustomerDTO customerDTO);

  /**
   * Takes no criteria and no id; the request carries nothing beyond the path.
   */
  @fa.f_2("customer/pendingRetailerCount")
  da.b_2<PendingRetailerCountResponse> getPendingRetailerCount();

  /**
   * Add returns CustomerAddResponse, unlike edit and updateLocation, which return BaseAddResponse.
   */
  @fa.o_2("customer/add")
  da.b_2<CustomerAddResponse> addCustomer(@fa.a_2 CustomerDTO customerDTO);
}
