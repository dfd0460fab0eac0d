/*
 * Declares the Retrofit calls for distributor invoices: list by search criteria, fetch by id, add
 * from a DistributorInvoiceDTO, summarise products, and cancel. The list and productSummary calls
 * take the same criteria type but reply with different response types.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.DistributorInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.DistributorInvoiceListResponse;
import com.dalveno.generic.response.DistributorInvoiceResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Interface for distributor invoice related APIs
 */
public interface DistributorInvoiceApi {

  @POST("distributorInvoice/list")
  Call<DistributorInvoiceListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  /**
   * encoded = true passes the id into the path unescaped, which is harmless for a Long.
   */
  @GET("distributorInvoice/{id}")
  Call<DistributorInvoiceResponse> findById(
      @Path(value = "id", encoded = true) Long invoiceId);

  @POST("distributorInvoice/add")
  Call<BaseAddResponse> add(@Body DistributorInvoiceDTO invoice);

  /**
   * Posts criteria just as list does, but replies with an InvoiceProductSummaryListResponse
   * instead of invoice records.
   */
  @POST("distributorInvoice/productSummary")
  Call<InvoiceProductSummaryListResponse> productSummary(
      @Body SearchCriteriaDTO criteria);

  /**
   * Unlike the delivery cancels, which put the id in the path, invoice cancel is a POST whose
   * request is an ApproveDisapproveDTO body.
   */
  @POST("distributorInvoice/cancel")
  Call<BaseApproveResponse> cancel(@Body ApproveDisapproveDTO cancelAction);
}
