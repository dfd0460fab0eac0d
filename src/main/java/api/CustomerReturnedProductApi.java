/*
 * Retrofit endpoints for products returned by customers: listing, details by id, and add, refund
 * and approve of a ReturnedProductDTO. Three more lookup posts take search criteria and return
 * product advice, products with their serials for a customer return, and serial advice. Every
 * method that carries a body is a POST, and only the details lookup uses a path id.
 */
package api;

import com.dalveno.generic.dto.ReturnedProductDTO;
import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.BaseApproveResponse;
import com.dalveno.generic.response.BaseMultipleAddResponse;
import com.dalveno.generic.response.BaseSuccessResponse;
import com.dalveno.generic.response.CustomerReturnedProductDetailsResponse;
import com.dalveno.generic.response.CustomerReturnedProductSerialAdviceResponse;
import com.dalveno.generic.response.ProductAdviceListResponse;
import com.dalveno.generic.response.ProductAndSerialListResponse;
import com.dalveno.generic.response.ReturnedProductListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface CustomerReturnedProductApi {

  @POST("customerReturnedProduct/list")
  Call<ReturnedProductListResponse>listCustomerReturnedProducts(
      @Body SearchCriteriaDTO searchCriteria);
  
  @GET("customerReturnedProduct/{id}")
  Call<CustomerReturnedProductDetailsResponse> getCustomerReturnedProductDetails(
      @Path(value = "id", encoded = true) Long id);

  /**
   * Add answers with a plain BaseSuccessResponse, while refund, given the same DTO, answers with
   * BaseMultipleAddResponse.
   */
  @POST("customerReturnedProduct/add")
  Call<BaseSuccessResponse> addCustomerReturnedProduct(@Body ReturnedProductDTO returnedProductDTO);

  @POST("customerReturnedProduct/refund")
  Call<BaseMultipleAddResponse> refundCustomerReturnedProduct(@Body ReturnedProductDTO returnedProductDTO);
  
  @POST("customerReturnedProduct/productAdvice")
  Call<ProductAdviceListResponse> getProductAdvice(@Body SearchCriteriaDTO searchCriteria);
  
  /**
   * Takes the same SearchCriteriaDTO as the listing call, and the path names a serial-based search
   * made for customer returns.
   */
  @POST("customerReturnedProduct/findBySerialForCustomerReturn")
  Call<ProductAndSerialListResponse> findProductAndSerialForCustomerReturn(@Body SearchCriteriaDTO searchCriteria);
  
  @POST("customerReturnedProduct/approve")
  Call<BaseApproveResponse> approveCustomerReturnedProduct(@Body ReturnedProductDTO returnedProductDTO);
  
  @POST("customerReturnedProduct/serialAdvice")
  Call<CustomerReturnedProductSerialAdviceResponse> getCustomerReturnedProductSerialAdvice(@Body SearchCriteriaDTO searchCriteria);
  
  
}
