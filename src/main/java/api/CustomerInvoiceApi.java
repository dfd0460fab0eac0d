/*
 * Retrofit endpoints for customer invoices: listing and product summaries driven by a
 * search-criteria body, fetch by id, cancellation, and creation from either a full invoice body or
 * an order id. Request and response bodies pass through whatever converter the Retrofit instance
 * was built with.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.CustomerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.CustomerInvoiceListResponse;
import com.dalveno.generic.response.CustomerInvoiceResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerInvoiceApi {

  @POST("customerInvoice/list")
  Call<CustomerInvoiceListResponse> listCustomerInvoices(@Body SearchCriteriaDTO searchCriteria);

  @GET("customerInvoice/{id}")
  Call<CustomerInvoiceResponse> getCustomerInvoice(@Path(value = "id", encoded = true) Long id);

  @POST("customerInvoice/productSummary")
  Call<InvoiceProductSummaryListResponse> getCustomerInvoiceProductSummary(@Body SearchCriteriaDTO searchCriteria);

  @POST("customerInvoice/cancel")
  Call<BaseApproveResponse> cancelCustomerInvoice(@Body ApproveDisapproveDTO approveDisapproveDTO);

  /**
   * Creation here is a GET that carries only the order id in the path and sends no body, unlike
   * addCustomerInvoice, which posts the full invoice DTO.
   */
  @GET("customerInvoice/createInvoiceFromOrder/{id}")
  Call<BaseAddResponse> createInvoiceFromOrder(@Path(value = "id", encoded = true) Long id);

  @POST("customerInvoice/add")
  Call<BaseAddResponse> addCustomerInvoice(@Body CustomerInvoiceDTO customerInvoiceDTO);


}
