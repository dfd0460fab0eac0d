package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DealerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DealerInvoiceDetailsResponse;
import com.dalveno.generic.response.DealerInvoiceListResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/** Invoice Service */
public interface DealerInvoiceService {

  /**
   * list of invoices
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("dealerInvoice/list")
  Call<DealerInvoiceListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * get details of a invoice
   *
   * @param id invoice id
   * @return response
   */
  @GET("dealerInvoice/{id}")
  Call<DealerInvoiceDetailsResponse> getDetails(@Path(encoded = true, value = "id") Long id);

  /**
   * add invoice
   *
   * @param invoice dealer invoice
   * @return response
   */
  @POST("dealerInvoice/add")
  Call<BaseAddResponse> add(@Body DealerInvoiceDTO invoice);

  /**
   * get invoice product summary
   *
   * @param searchCriteria criteria
   * @return response
   */
  @POST("dealerInvoice/productSummary")
  Call<InvoiceProductSummaryListResponse> productSummary(@Body SearchCriteriaDTO searchCriteria);

  /**
   * cancel an invoice
   *
   * @param approveDisapprove approve/disapprove
   * @return response
   */
  @POST("dealerInvoice/cancel")
  Call<BaseApproveResponse> cancel(@Body ApproveDisapproveDTO approveDisapprove);
}
