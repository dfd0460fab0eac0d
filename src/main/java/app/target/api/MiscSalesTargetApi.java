/*
 * Retrofit interface for miscellaneous sales targets: a general list plus lists split by product
 * brand, product line, product group and product type. Each one is a POST with a SearchCriteriaDTO
 * body, and each split has its own response type.
 */
package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MiscSalesTargetListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductBrandListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductGroupListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductLineListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductTypeListResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;



public interface MiscSalesTargetApi {
    /**
     * Unlike the target achievement interfaces, these paths have no v2 prefix, so they resolve
     * directly under the client's base URL.
     */
    @POST("miscSalesTarget/list")
    Call<MiscSalesTargetListResponse> list(@Body SearchCriteriaDTO criteria);

    @POST("miscSalesTarget/productBrandSalesTargetList")
    Call<MiscSalesTargetProductBrandListResponse> productBrandSalesTargetList(@Body SearchCriteriaDTO criteria);

    @POST("miscSalesTarget/productLineSalesTargetList")
    Call<MiscSalesTargetProductLineListResponse> productLineSalesTargetList(@Body SearchCriteriaDTO criteria);

    @POST("miscSalesTarget/productGroupSalesTargetList")
    Call<MiscSalesTargetProductGroupListResponse> productGroupSalesTargetList(@Body SearchCriteriaDTO criteria);

    @POST("miscSalesTarget/productTypeSalesTargetList")
    Call<MiscSalesTargetProductTypeListResponse> productTypeSalesTargetList(@Body SearchCriteriaDTO criteria);
}
