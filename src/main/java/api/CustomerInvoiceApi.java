package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoiceResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;

/**
 * Customer invoice endpoints; reads and actions either carry a request body or put a Long id into
 * the path.
 */
public interface CustomerInvoiceApi {

  @fa.o_2("customerInvoice/list")
  da.b_2<CustomerInvoiceListResponse> listCustomerInvoices(@fa.a_2 SearchCriteriaDTO searchCriteria);

  /**
   * The id fills {id}, and a Long's text is only digits and an optional minus sign.
   */
  @fa.f_2("customerInvoice/{id}")
  da.b_2<CustomerInvoiceResponse> getCustomerInvoice(@fa.s_2(value = "id", encoded = true) Long id);

  @fa.o_2("customerInvoice/productSummary")
  da.b_2<InvoiceProductSummaryListResponse> getCustomerInvoiceProductSummary(@fa.a_2 SearchCriteriaDTO searchCriteria);

  /**
   * Cancellation sends ApproveDisapproveDTO rather than a path id, and answers with the same
   * response type as approvals.
   */
  @fa.o_2("customerInvoice/cancel")
  da.b_2<BaseApproveResponse> cancelCustomerInvoice(@fa.a_2 ApproveDisapproveDTO approveDisapproveDTO);

  /**
   * The path id is the source order's id, not an invoice id; the result comes back as an add
   * response.
   */
  @fa.f_2("customerInvoice/createInvoiceFromOrder/{id}")
  da.b_2<BaseAddResponse> createInvoiceFromOrder(@fa.s_2(value = "id", encoded = true) Long id);

  @fa.o_2("customerInvoice/add")
  da.b_2<BaseAddResponse> addCustomerInvoice(@fa.a_2 CustomerInvoiceDTO customerInvoiceDTO);


}
