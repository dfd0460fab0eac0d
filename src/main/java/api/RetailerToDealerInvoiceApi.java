package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;
import com.dalveno.generic.response.RetailerToDealerInvoiceDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerInvoiceListResponse;

/**
 * Mirrors the customer invoice calls on the retailerToDealerInvoice path, with its own list and
 * details types.
 */
public interface RetailerToDealerInvoiceApi {

  @fa.o_2("retailerToDealerInvoice/list")
  da.b_2<RetailerToDealerInvoiceListResponse> listRetailerToDealerInvoices(
      @fa.a_2 SearchCriteriaDTO searchCriteria);

  @fa.f_2("retailerToDealerInvoice/{id}")
  da.b_2<RetailerToDealerInvoiceDetailsResponse> getRetailerToDealerInvoiceDetails(
      @fa.s_2(value = "id", encoded = true) Long id);

  @fa.o_2("retailerToDealerInvoice/add")
  da.b_2<BaseAddResponse> addRetailerToDealerInvoice(@fa.a_2 RetailerToDealerInvoiceDTO retailerToDealerInvoiceDTO);

  /**
   * Returns the same InvoiceProductSummaryListResponse as the customer invoice product summary.
   */
  @fa.o_2("retailerToDealerInvoice/productSummary")
  da.b_2<InvoiceProductSummaryListResponse> getRetailerToDealerInvoiceProductSummary(@fa.a_2 SearchCriteriaDTO searchCriteria);

  /**
   * Cancel sends ApproveDisapproveDTO rather than an id in the path.
   */
  @fa.o_2("retailerToDealerInvoice/cancel")
  da.b_2<BaseApproveResponse> cancelRetailerToDealerInvoice(@fa.a_2 ApproveDisapproveDTO approveDisapproveDTO);

  /**
   * The path id is the source order's id, and the created invoice comes back as an add response.
   */
  @fa.f_2("retailerToDealerInvoice/createInvoiceFromOrder/{id}")
  da.b_2<BaseAddResponse> createRetailerToDealerInvoiceFromOrder(@fa.s_2(value = "id", encoded = true) Long id);

}
