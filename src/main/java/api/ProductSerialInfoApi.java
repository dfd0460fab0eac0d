/*
 * Declares three Retrofit calls that each post a SearchCriteriaDTO to a productSerialInfo
 * endpoint: distributor main stock, a lookup by serial, and retailer stock. Each call has its own
 * reply type.
 */
package api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductAndSerialListResponse;
import com.dalveno.generic.response.ProductSerialInfoDistributorMainStockListResponse;
import com.dalveno.generic.response.RetailerSerializedProductStockListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ProductSerialInfoApi {

  @POST("productSerialInfo/distributorMainStock")
  Call<ProductSerialInfoDistributorMainStockListResponse> distributorMainStock(
      @Body SearchCriteriaDTO searchCriteria);

  /**
   * The reply type is ProductAndSerialListResponse, so one handler can process results from this
   * call and from the distributor-return serial lookup.
   */
  @POST("productSerialInfo/findBySerialForFenroBex")
  Call<ProductAndSerialListResponse> findBySerialForFenroBex(
      @Body SearchCriteriaDTO searchCriteria);

  @POST("productSerialInfo/retailerStock")
  Call<RetailerSerializedProductStockListResponse> retailerStock(
      @Body SearchCriteriaDTO searchCriteria);
}
