/*
 * Declares the Retrofit calls for distributor returned products. They list records, fetch one by
 * id, approve, add and refund. Three criteria-based lookups support building a return: advice
 * drawn from return stock, advice drawn from main stock, and a serial lookup. Each lookup posts a
 * SearchCriteriaDTO and has its own reply type, except the serial lookup, whose reply type is also
 * used elsewhere. Add and refund take the same ReturnedProductDTO body but reply with different
 * types.
 */
package api;

import com.dalveno.generic.dto.ApproveDisapproveDTO;
import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.DistributorReturnedProductDetailsResponse;
import com.dalveno.generic.response.ProductAdviceForReturnFromMainStockListResponse;
import com.dalveno.generic.response.ProductAdviceForReturnFromReturnStockListResponse;
import com.dalveno.generic.response.ProductAndSerialListResponse;
import com.dalveno.generic.response.ReturnedProductListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface DistributorReturnedProductApi {

  @POST("distributorReturnedProduct/list")
  Call<ReturnedProductListResponse> list(@Body SearchCriteriaDTO searchCriteria);

  @GET("distributorReturnedProduct/{id}")
  Call<DistributorReturnedProductDetailsResponse> findById(
      @Path(value = "id", encoded = true) Long returnedId);

  @POST("distributorReturnedProduct/approve")
  Call<BaseApproveResponse> approve(@Body ApproveDisapproveDTO approval);

  /**
   * Add replies with BaseSuccessResponse while refund replies with BaseMultipleAddResponse, so
   * code handling these results must read the two differently.
   */
  @POST("distributorReturnedProduct/add")
  Call<BaseSuccessResponse> add(@Body ReturnedProductDTO returnedProductDto);

  @POST("distributorReturnedProduct/refund")
  Call<BaseMultipleAddResponse> refund(@Body ReturnedProductDTO refund);

  /**
   * This advice list and the main-stock one below post the same criteria type. They differ in the
   * stock their paths name and in their response types.
   */
  @POST("distributorReturnedProduct/productAdviceForReturnFromReturnStock")
  Call<ProductAdviceForReturnFromReturnStockListResponse> listProductAdviceFromReturnStock(
      @Body SearchCriteriaDTO searchCriteria);

  /**
   * Reply type is shared with ProductSerialInfoApi.findBySerialForFenroBex.
   */
  @POST("distributorReturnedProduct/findBySerialForDistributorReturn")
  Call<ProductAndSerialListResponse> findBySerialForReturn(@Body SearchCriteriaDTO searchCriteria);

  /**
   * Main-stock counterpart of listProductAdviceFromReturnStock; its results come back in
   * ProductAdviceForReturnFromMainStockListResponse.
   */
  @POST("distributorReturnedProduct/productAdviceForReturnFromMainStock")
  Call<ProductAdviceForReturnFromMainStockListResponse> listProductAdviceFromMainStock(
      @Body SearchCriteriaDTO searchCriteria);
}
