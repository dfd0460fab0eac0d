package app.target.api;

import com.dalveno.generic.dto.SearchCriteriaDTO;
import com.dalveno.generic.response.UserProductTargetListResponse;

import da.b_2;

import fa.a_2;
import fa.o_2;

/**
 * Single list endpoint; the criteria object is its only input.
 */
public interface UserProductTargetApi {
    @o_2("userProductTarget/list")
    b_2<UserProductTargetListResponse> list(@a_2 SearchCriteriaDTO criteria);
}
