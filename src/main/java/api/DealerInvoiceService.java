package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DealerInvoiceDetailsResponse;
import com.dalveno.generic.response.DealerInvoiceListResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;
import da.b_2;
import fa.a_2;
import fa.f_2;
import fa.o_2;
import fa.s_2;

/** Invoice Service */
public interface DealerInvoiceService {

  /**
   * list of invoices
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("dealerInvoice/list")
  b_2<DealerInvoiceListResponse> list(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * get details of a invoice
   *
   * @param id invoice id
   * @return response
   */
  @f_2("dealerInvoice/{id}")
  b_2<DealerInvoiceDetailsResponse> getDetails(@s_2(encoded = true, value = "id") Long id);

  /**
   * add invoice
   *
   * @param invoice dealer invoice
   * @return response
   */
  @o_2("dealerInvoice/add")
  b_2<BaseAddResponse> add(@a_2 DealerInvoiceDTO invoice);

  /**
   * get invoice product summary
   *
   * @param searchCriteria criteria
   * @return response
   */
  @o_2("dealerInvoice/productSummary")
  b_2<InvoiceProductSummaryListResponse> productSummary(@a_2 SearchCriteriaDTO searchCriteria);

  /**
   * cancel an invoice
   *
   * @param approveDisapprove approve/disapprove
   * @return response
   */
  @o_2("dealerInvoice/cancel")
  b_2<BaseApproveResponse> cancel(@a_2 ApproveDisapproveDTO approveDisapprove);
}
