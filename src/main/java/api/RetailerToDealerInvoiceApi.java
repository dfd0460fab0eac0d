/*
 * Retrofit endpoints for retailer-to-dealer invoices: listing and product summary by search
 * criteria, details by id, adding from a full invoice DTO, cancellation, and creation from an
 * order id. It uses the same path suffixes as CustomerInvoiceApi under its own prefix and shares
 * InvoiceProductSummaryListResponse for the product summary.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.RetailerToDealerInvoiceDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.InvoiceProductSummaryListResponse;
import com.dalveno.generic.response.RetailerToDealerInvoiceDetailsResponse;
import com.dalveno.generic.response.RetailerToDealerInvoiceListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetailerToDealerInvoiceApi {

  @POST("retailerToDealerInvoice/list")
  Call<RetailerToDealerInvoiceListResponse> listRetailerToDealerInvoices(
      @Body SearchCriteriaDTO searchCriteria);

  @GET("retailerToDealerInvoice/{id}")
  Call<RetailerToDealerInvoiceDetailsResponse> getRetailerToDealerInvoiceDetails(
      @Path(value = "id", encoded = true) Long id);

  @POST("retailerToDealerInvoice/add")
  Call<BaseAddResponse> addRetailerToDealerInvoice(@Body RetailerToDealerInvoiceDTO retailerToDealerInvoiceDTO);

  @POST("retailerToDealerInvoice/productSummary")
  Call<InvoiceProductSummaryListResponse> getRetailerToDealerInvoiceProductSummary(@Body SearchCriteriaDTO searchCriteria);

  /**
   * Cancellation posts an ApproveDisapproveDTO body instead of a path id, unlike
   * retailer-to-dealer delivery cancellation, which is a GET by id.
   */
  @POST("retailerToDealerInvoice/cancel")
  Call<BaseApproveResponse> cancelRetailerToDealerInvoice(@Body ApproveDisapproveDTO approveDisapproveDTO);

  /**
   * Creation from an order is a GET that carries only the order id in the path and sends no body.
   */
  @GET("retailerToDealerInvoice/createInvoiceFromOrder/{id}")
  Call<BaseAddResponse> createRetailerToDealerInvoiceFromOrder(@Path(value = "id", encoded = true) Long id);

}
