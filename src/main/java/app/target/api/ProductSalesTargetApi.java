package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.ProductSalesTargetListResponse;

import da.b_2;

import fa.a_2;
import fa.o_2;

/**
 * Single list endpoint; the criteria object is its only input.
 */
public interface ProductSalesTargetApi {
    @o_2("productSalesTarget/list")
    b_2<ProductSalesTargetListResponse> list(@a_2 SearchCriteriaDTO criteria);
}
