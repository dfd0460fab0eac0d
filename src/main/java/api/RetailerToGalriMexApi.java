/*
 * Retrofit endpoints under the retailerToGalriMex path: listing, details by id, approval, product
 * summary, closing by id, add, edit and preview. Add, edit and preview post the same
 * RetailerToGalriMexDTO. Preview answers with the same details type as the id lookup, while add
 * and edit answer with BaseAddResponse.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.RetailerToGalriMexDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseAddResponse;
import com.dalveno.generic.response.OrderApproveResponse;
import com.dalveno.generic.response.OrderProductSummaryListResponse;
import com.dalveno.generic.response.RetailerToGalriMexDetailsResponse;
import com.dalveno.generic.response.RetailerToGalriMexListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RetailerToGalriMexApi {

  /**
   * The method name differs from its path, and the request goes to retailerToGalriMex/list.
   */
  @POST("retailerToGalriMex/list")
  Call<RetailerToGalriMexListResponse> listRetailerToDealOrders(
      @Body SearchCriteriaDTO searchCriteria);

  @GET("retailerToGalriMex/{id}")
  Call<RetailerToGalriMexDetailsResponse> getRetailerToGalriMexDetails(
      @Path(value = "id", encoded = true) Long id);

  /**
   * Approval answers with OrderApproveResponse, not the BaseApproveResponse used by the other
   * approval endpoints in this package.
   */
  @POST("retailerToGalriMex/approve")
  Call<OrderApproveResponse> approveRetailerToGalriMex(@Body ApproveDisapproveDTO approval);

  @POST("retailerToGalriMex/productSummary")
  Call<OrderProductSummaryListResponse> getRetailerToGalriMexProductSummary(
      @Body SearchCriteriaDTO criteria);

  /**
   * Closing is a GET that carries only the path id.
   */
  @GET("retailerToGalriMex/close/{id}")
  Call<BaseAddResponse> closeRetailerToGalriMex(@Path(value = "id", encoded = true) Long id);

  @POST("retailerToGalriMex/add")
  Call<BaseAddResponse> addRetailerToGalriMex(@Body RetailerToGalriMexDTO retailerToGalriMexDTO);

  @POST("retailerToGalriMex/edit")
  Call<BaseAddResponse> editRetailerToGalriMex(@Body RetailerToGalriMexDTO retailerToGalriMexDTO);

  @POST("retailerToGalriMex/preview")
  Call<RetailerToGalriMexDetailsResponse> previewRetailerToGalriMex(
      @Body RetailerToGalriMexDTO retailerToGalriMexDTO);
}
