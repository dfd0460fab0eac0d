package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.SalesTargetListResponse;

import da.b_2;

import fa.a_2;
import fa.o_2;

/**
 * Single list endpoint; the criteria object is its only input.
 */
public interface SalesTargetApi {
    @o_2("salesTarget/list")
    b_2<SalesTargetListResponse> list(@a_2 SearchCriteriaDTO criteria);
}
