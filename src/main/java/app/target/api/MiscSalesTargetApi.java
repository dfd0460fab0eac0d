package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.MiscSalesTargetListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductBrandListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductGroupListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductLineListResponse;
import com.dalveno.generic.response.MiscSalesTargetProductTypeListResponse;

import da.b_2;

import fa.a_2;
import fa.o_2;

/**
 * Miscellaneous sales target lists; these paths carry no v2 prefix. Each method has its own
 * response type, so adding another breakdown means adding another response class.
 */
public interface MiscSalesTargetApi {
    @o_2("miscSalesTarget/list")
    b_2<MiscSalesTargetListResponse> list(@a_2 SearchCriteriaDTO criteria);

    /**
     * The brand, line, group and type methods mirror the plain list above, each breaking targets
     * down by one product dimension.
     */
    @o_2("miscSalesTarget/productBrandSalesTargetList")
    b_2<MiscSalesTargetProductBrandListResponse> productBrandSalesTargetList(@a_2 SearchCriteriaDTO criteria);

    @o_2("miscSalesTarget/productLineSalesTargetList")
    b_2<MiscSalesTargetProductLineListResponse> productLineSalesTargetList(@a_2 SearchCriteriaDTO criteria);

    @o_2("miscSalesTarget/productGroupSalesTargetList")
    b_2<MiscSalesTargetProductGroupListResponse> productGroupSalesTargetList(@a_2 SearchCriteriaDTO criteria);

    @o_2("miscSalesTarget/productTypeSalesTargetList")
    b_2<MiscSalesTargetProductTypeListResponse> productTypeSalesTargetList(@a_2 SearchCriteriaDTO criteria);
}
