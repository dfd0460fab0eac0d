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

/**
 * Returned product endpoints; lookups send search criteria, while add, refund and approve send
 * ReturnedProductDTO.
 */
public interface CustomerReturnedProductApi {

  @fa.o_2("customerReturnedProduct/list")
  da.b_2<ReturnedProductListResponse>listCustomerReturnedProducts(
      @fa.a_2 SearchCriteriaDTO searchCriteria);
  
  @fa.f_2("customerReturnedProduct/{id}")
  da.b_2<CustomerReturnedProductDetailsResponse> getCustomerReturnedProductDetails(
      @fa.s_2(value = "id", encoded = true) Long id);

  /**
   * Add answers with a plain success response, while refund on the same body returns the
   * multiple-add response.
   */
  @fa.o_2("customerReturnedProduct/add")
  da.b_2<BaseSuccessResponse> addCustomerReturnedProduct(@fa.a_2 ReturnedProductDTO returnedProductDTO);

  @fa.o_2("customerReturnedProduct/refund")
  da.b_2<BaseMultipleAddResponse> refundCustomerReturnedProduct(@fa.a_2 ReturnedProductDTO returnedProductDTO);
  
  /**
   * Product advice is driven by search criteria, not by a returned-product body.
   */
  @fa.o_2("customerReturnedProduct/productAdvice")
  da.b_2<ProductAdviceListResponse> getProductAdvice(@fa.a_2 SearchCriteriaDTO searchCriteria);
  
  /**
   * The path reads findBySerialForCustomerReturn, which differs from the method name.
   */
  @fa.o_2("customerReturnedProduct/findBySerialForCustomerReturn")
  da.b_2<ProductAndSerialListResponse> findProductAndSerialForCustomerReturn(@fa.a_2 SearchCriteriaDTO searchCriteria);
  
  /**
   * Approval sends the full ReturnedProductDTO rather than ApproveDisapproveDTO.
   */
  @fa.o_2("customerReturnedProduct/approve")
  da.b_2<BaseApproveResponse> approveCustomerReturnedProduct(@fa.a_2 ReturnedProductDTO returnedProductDTO);
  
  /**
   * Serial advice takes search criteria and has its own response type, separate from product
   * advice.
   */
  @fa.o_2("customerReturnedProduct/serialAdvice")
  da.b_2<CustomerReturnedProductSerialAdviceResponse> getCustomerReturnedProductSerialAdvice(@fa.a_2 SearchCriteriaDTO searchCriteria);
  
  
}
